/*
 * Stores an optional CrazyCableType on each AE2 CableBusRenderState and folds it into hashCode and
 * equals. As a result, states that differ only in that type are not equal.
 */
package dev.ralmelor.crazycables.mixins.core.client.parts;

import appeng.block.networking.CableBusRenderState;

import dev.ralmelor.crazycables.common.interfaces.mixin.render.ICrazyCableBusRenderState;
import dev.ralmelor.crazycables.common.parts.cables.CrazyCableType;

import java.util.Objects;

import javax.annotation.Nullable;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = CableBusRenderState.class, remap = false)
public abstract class MixinCableBusRenderState implements ICrazyCableBusRenderState {

    /**
     * Null means an ordinary AE2 cable; the value is set through the interface setter.
     */
    @Unique
    @Nullable
    private CrazyCableType crazyae2cables$crazyCableType;

    @Override
    public CrazyCableType crazyae2cables$getCrazyCableType() {
        return crazyae2cables$crazyCableType;
    }

    @Override
    public void crazyae2cables$setCrazyCableType(@Nullable CrazyCableType type) {
        this.crazyae2cables$crazyCableType = type;
    }

    @Inject(method = "hashCode", at = @At("RETURN"), cancellable = true)
    private void crazyae2cables$hashCode(CallbackInfoReturnable<Integer> cir) {
        // Combines the values as 31 * original hash + type hash, where a null type hashes to 0.
        // For example, an original hash of 7 with no type gives 217.
        cir.setReturnValue(31 * cir.getReturnValueI() + Objects.hashCode(crazyae2cables$crazyCableType));
    }

    @Inject(method = "equals", at = @At("RETURN"), cancellable = true)
    private void crazyae2cables$equals(Object o, CallbackInfoReturnable<Boolean> cir) {
        // Only a true result is narrowed, and an identical object needs no further check.
        if (!cir.getReturnValueZ() || o == this) return;

        // An object without the holder interface counts as having no type, so it stays equal only
        // when this state's type is also null. Types are compared by reference.
        CrazyCableType other = (o instanceof ICrazyCableBusRenderState state)
                ? state.crazyae2cables$getCrazyCableType() : null;
        if (other != crazyae2cables$crazyCableType) {
            cir.setReturnValue(false);
        }
    }

}
