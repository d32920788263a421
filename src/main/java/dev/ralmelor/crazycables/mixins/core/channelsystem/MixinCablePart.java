/*
 * Overrides the visual channel count of creative crazy cables so they report 8 when any channel is
 * in use and 0 when none are, whatever the real count is.
 */
package dev.ralmelor.crazycables.mixins.core.channelsystem;

import appeng.parts.networking.CablePart;

import dev.ralmelor.crazycables.common.parts.cables.CrazyCablePart;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Creative cables show 8 visual channels whenever they carry any channel, and 0 otherwise.
 */
@Mixin(value = CablePart.class, remap = false)
public abstract class MixinCablePart {
    @Inject(method = "getVisualChannels", at = @At("HEAD"), cancellable = true)
    private void crazyae2cables$creativeVisualChannels(int channels, CallbackInfoReturnable<Byte> cir) {
        // The cast to Object lets the instanceof check compile inside the mixin; other cables fall
        // through to the normal calculation.
        if ((Object) this instanceof CrazyCablePart crazy && crazy.getCrazyCableType().isCreative()) {
            cir.setReturnValue((byte) (channels > 0 ? 8 : 0));
        }
    }
}
