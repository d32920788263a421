/*
 * Makes AE2's cable bus baked model draw crazy cables. At construction it takes a
 * CrazyCableBuilder from the cable builder argument, if that builder implements
 * ICrazyCableBuilderHolder. Later, for any render state that carries a crazy cable type,
 * CrazyCableRenderer produces the cable quads instead of the stock code. The first particle
 * texture is also swapped for the builder's core texture. Render states without a crazy type, and
 * models built without a holder, keep the stock behaviour.
 */
package dev.ralmelor.crazycables.mixins.core.client.parts;

import appeng.client.render.cablebus.CableBusBakedModel;
import appeng.client.render.cablebus.CableBusRenderState;
import appeng.client.render.cablebus.CableCoreType;
import appeng.client.render.cablebus.FacadeBuilder;

import dev.ralmelor.crazycables.client.rendering.parts.CrazyCableBuilder;
import dev.ralmelor.crazycables.client.rendering.parts.CrazyCableRenderer;
import dev.ralmelor.crazycables.common.interfaces.mixin.render.ICrazyCableBuilderHolder;
import dev.ralmelor.crazycables.common.interfaces.mixin.render.ICrazyCableBusRenderState;
import dev.ralmelor.crazycables.common.parts.cables.CrazyCableType;

import java.util.List;
import java.util.Map;

import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.resources.ResourceLocation;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Coerce;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = CableBusBakedModel.class, remap = false)
public abstract class MixinCableBusBakedModel {

    /**
     * Set only by the constructor hook; while it stays null, both rendering hooks return without
     * changing anything.
     */
    @Unique
    private CrazyCableBuilder crazyae2cables$crazyCableBuilder;

    @Inject(method = "<init>", at = @At("RETURN"))
    private void crazyae2cables$init(@Coerce Object cableBuilder, FacadeBuilder facadeBuilder,
                                     Map<ResourceLocation, BakedModel> partModels,
                                     TextureAtlasSprite particleTexture, CallbackInfo ci) {
        // The builder parameter is taken as a coerced Object, so this runtime check decides
        // whether a crazy builder is available.
        if (cableBuilder instanceof ICrazyCableBuilderHolder h) {
            this.crazyae2cables$crazyCableBuilder = h.crazyae2cables$getCrazyCableBuilder();
        }
    }

    /**
     * Injecting at HEAD lets the cancel below skip the whole stock cable quad path; returning
     * early lets it run normally.
     */
    @Inject(method = "addCableQuads", at = @At("HEAD"), cancellable = true)
    private void crazyae2cables$addCrazyCableQuads(CableBusRenderState renderState,
                                                   List<BakedQuad> quadsOut,
                                                   CallbackInfo ci) {
        // The cast throws ClassCastException for any render state that does not implement
        // ICrazyCableBusRenderState.
        CrazyCableType crazyType = ((ICrazyCableBusRenderState) renderState).crazyae2cables$getCrazyCableType();
        if (crazyType == null || crazyae2cables$crazyCableBuilder == null) return;

        CrazyCableRenderer.addCableQuads(crazyae2cables$crazyCableBuilder, crazyType, renderState, quadsOut);
        // Cancelling after adding the crazy quads keeps the stock cable quads from being appended
        // as well.
        ci.cancel();
    }

    /**
     * Runs at RETURN and edits the list the original method built in place, so that list must be
     * mutable.
     */
    @Inject(method = "getParticleTextures", at = @At("RETURN"))
    private void crazyae2cables$particleTextures(CableBusRenderState renderState,
                                                 CallbackInfoReturnable<List<TextureAtlasSprite>> cir) {
        CrazyCableType crazyType = ((ICrazyCableBusRenderState) renderState).crazyae2cables$getCrazyCableType();
        if (crazyType == null || crazyae2cables$crazyCableBuilder == null) return;

        // Replace the first entry (the core texture) only when the cable type has a core
        CableCoreType coreType = CableCoreType.fromCableType(renderState.getCableType());
        if (coreType == null) return;

        List<TextureAtlasSprite> result = cir.getReturnValue();
        // Guards set(0), which would throw on an empty list.
        if (!result.isEmpty()) {
            result.set(0, crazyae2cables$crazyCableBuilder.getCoreTexture(crazyType, renderState.getCableColor()));
        }
    }
}
