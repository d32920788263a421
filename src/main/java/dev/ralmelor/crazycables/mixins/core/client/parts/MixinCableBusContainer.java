/*
 * Mixin on the cable bus container that tags each render state it returns with the center part's
 * crazy cable type, or null when the center is not a CrazyCablePart.
 */
package dev.ralmelor.crazycables.mixins.core.client.parts;

import appeng.api.parts.IPart;
import appeng.block.networking.CableBusRenderState;
import appeng.parts.CableBusContainer;

import dev.ralmelor.crazycables.common.interfaces.mixin.render.ICrazyCableBusRenderState;
import dev.ralmelor.crazycables.common.parts.cables.CrazyCablePart;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = CableBusContainer.class, remap = false)
public abstract class MixinCableBusContainer {

    /**
     * Runs at RETURN so the original method fully builds the state before it is tagged.
     */
    @Inject(method = "getRenderState", at = @At("RETURN"))
    private void crazyae2cables$addCrazyCableType(CallbackInfoReturnable<CableBusRenderState> cir) {
        CableBusRenderState state = cir.getReturnValue();
        // With no state there is nothing to tag.
        if (state == null) return;

        // The null side selects the center part; the cast through Object is needed to treat the
        // mixin as a CableBusContainer.
        IPart center = ((CableBusContainer) (Object) this).getPart(null);
        ((ICrazyCableBusRenderState) (Object) state).crazyae2cables$setCrazyCableType(
                (center instanceof CrazyCablePart crazy) ? crazy.getCrazyCableType() : null
        );
    }
}
