/*
 * Makes every drive block entity connectable to the grid from all six sides, whatever its
 * orientation.
 */
package dev.ralmelor.crazycables.mixins.core.devices;

import appeng.api.orientation.BlockOrientation;
import appeng.blockentity.storage.DriveBlockEntity;

import java.util.EnumSet;
import java.util.Set;

import net.minecraft.core.Direction;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = DriveBlockEntity.class, remap = false)
public abstract class MixinDriveBlockEntity {

    @Inject(method = "getGridConnectableSides", at = @At("HEAD"), cancellable = true)
    private void crazyae2cables$connectOnAllSides(BlockOrientation orientation, CallbackInfoReturnable<Set<Direction>> cir) {
        // The value is set at HEAD with cancellation, so AE2's orientation-based result is never
        // computed. allOf returns a new set on each call.
        cir.setReturnValue(EnumSet.allOf(Direction.class));
    }
}
