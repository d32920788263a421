/*
 * Lets the cable bus model draw crazy cables. The constructor hook takes the CrazyCableBuilder
 * carried by the incoming cable builder. When the render state carries a CrazyCableType, the
 * getCableQuads hook replaces AE2's cable geometry with CrazyCableRenderer output, and the
 * particle hook swaps the first particle material for the crazy core texture. Both hooks keep
 * AE2's behaviour when the state has no type or no builder was found.
 */
package dev.ralmelor.crazycables.mixins.core.client.parts;

import appeng.api.parts.IPartItem;
import appeng.block.networking.CableBusRenderState;
import appeng.block.networking.CableCoreType;
import appeng.client.api.model.parts.PartModel;
import appeng.client.render.cablebus.CableBusModel;
import appeng.client.render.cablebus.FacadeBuilder;

import dev.ralmelor.crazycables.client.rendering.parts.CrazyCableBuilder;
import dev.ralmelor.crazycables.client.rendering.parts.CrazyCableRenderer;
import dev.ralmelor.crazycables.common.interfaces.mixin.render.ICrazyCableBuilderHolder;
import dev.ralmelor.crazycables.common.interfaces.mixin.render.ICrazyCableBusRenderState;
import dev.ralmelor.crazycables.common.parts.cables.CrazyCableType;

import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import net.minecraft.client.resources.model.geometry.BakedQuad;
import net.minecraft.client.resources.model.sprite.Material;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Coerce;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = CableBusModel.class, remap = false)
public abstract class MixinCableBusModel {

    /**
     * Stays null when the constructor's cable builder lacks the holder interface, and then both
     * rendering hooks are disabled.
     */
    @Unique
    private CrazyCableBuilder crazyae2cables$crazyCableBuilder;

    /**
     * Mixin links this to CableBusModel's own private method, so the body does not run once
     * applied. Its result is passed unchanged to CrazyCableRenderer.
     */
    @Shadow
    private boolean canAllAttachmentsRenderOnStraightCable(CableBusRenderState renderState) {
        throw new AssertionError();
    }

    @Inject(method = "<init>", at = @At("RETURN"))
    private void crazyae2cables$init(
            @Coerce Object cableBuilder,
            FacadeBuilder facadeBuilder,
            Map<IPartItem<?>, PartModel[]> partModels,
            Material.Baked particleTexture,
            CallbackInfo ci
    ) {
        // The builder parameter is taken as Object and is recognised only through the holder
        // interface that MixinCableBuilder adds.
        if (cableBuilder instanceof ICrazyCableBuilderHolder holder) {
            crazyae2cables$crazyCableBuilder = holder.crazyae2cables$getCrazyCableBuilder();
        }
    }

    @Inject(method = "getCableQuads", at = @At("HEAD"), cancellable = true)
    private void crazyae2cables$addCrazyCableQuads(
            CableBusRenderState renderState,
            Consumer<BakedQuad> quadsOut,
            CallbackInfo ci
    ) {
        CrazyCableType type = ((ICrazyCableBusRenderState) (Object) renderState).crazyae2cables$getCrazyCableType();
        // Without a crazy type or builder, the hook returns without cancelling, so AE2 builds its
        // normal cable quads.
        if (type == null || crazyae2cables$crazyCableBuilder == null) return;

        CrazyCableRenderer.addCableQuads(
                crazyae2cables$crazyCableBuilder,
                type,
                renderState,
                canAllAttachmentsRenderOnStraightCable(renderState),
                quadsOut
        );
        // Cancelling at HEAD skips AE2's own cable quads, so only the crazy geometry is emitted
        // for this cable.
        ci.cancel();
    }

    @Inject(method = "getParticleMaterials", at = @At("RETURN"))
    private void crazyae2cables$particleTextures(
            CableBusRenderState renderState,
            CallbackInfoReturnable<List<Material.Baked>> cir
    ) {
        CrazyCableType type = ((ICrazyCableBusRenderState) (Object) renderState).crazyae2cables$getCrazyCableType();
        // The hook is also skipped when AE2 maps the cable type to no core type, which leaves
        // AE2's particle list as it was returned.
        if (type == null || crazyae2cables$crazyCableBuilder == null
                || CableCoreType.fromCableType(renderState.getCableType()) == null) return;

        List<Material.Baked> result = cir.getReturnValue();
        // Only index 0 is overwritten, so AE2's other particle materials are kept, and an empty
        // list stays empty.
        if (!result.isEmpty()) {
            result.set(0, crazyae2cables$crazyCableBuilder.getCoreTexture(type, renderState.getCableColor()));
        }
    }

}
