/*
 * Gives each AE2 CableBuilder a companion CrazyCableBuilder made from the same MaterialBaker, and
 * exposes it through ICrazyCableBuilderHolder so the cable bus model mixin can reach it from a
 * CableBuilder reference.
 */
package dev.ralmelor.crazycables.mixins.core.client.parts;

import dev.ralmelor.crazycables.client.rendering.parts.CrazyCableBuilder;
import dev.ralmelor.crazycables.common.interfaces.mixin.render.ICrazyCableBuilderHolder;

import net.minecraft.client.resources.model.sprite.MaterialBaker;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Attaches a {@link CrazyCableBuilder} to every AE2 {@code CableBuilder}, created
 * from the same {@link MaterialBaker}.
 */
@Mixin(targets = "appeng.client.render.cablebus.CableBuilder", remap = false)
public abstract class MixinCableBuilder implements ICrazyCableBuilderHolder {

    @Unique
    private CrazyCableBuilder crazyae2cables$crazyCableBuilder;

    @Inject(method = "<init>", at = @At("RETURN"))
    private void crazyae2cables$init(MaterialBaker materials, CallbackInfo ci) {
        // Runs when the constructor returns, so the companion exists before any caller can get it
        // through the getter.
        crazyae2cables$crazyCableBuilder = new CrazyCableBuilder(materials);
    }

    @Override
    public CrazyCableBuilder crazyae2cables$getCrazyCableBuilder() {
        return crazyae2cables$crazyCableBuilder;
    }
}
