// Stand-in for AE2's CableBusModel: quads cached per render state.
package appeng.client.render.cablebus;

import appeng.api.parts.IPartItem;
import appeng.block.networking.CableBusRenderState;
import appeng.block.networking.CableCoreType;
import appeng.client.api.model.parts.PartModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import net.minecraft.client.resources.model.geometry.BakedQuad;
import net.minecraft.client.resources.model.sprite.Material;
import net.minecraft.client.resources.model.sprite.MaterialBaker;

public class CableBusModel {
    private final CableBuilder cableBuilder;
    private final Material.Baked particleTexture;
    private final Map<CableBusRenderState, List<BakedQuad>> cache = new HashMap<>();

    /**
     * facadeBuilder and partModels are ignored here; AE2's model keeps them to draw facades and
     * parts.
     */
    public CableBusModel(CableBuilder cableBuilder, FacadeBuilder facadeBuilder,
                         Map<IPartItem<?>, PartModel[]> partModels, Material.Baked particleTexture) {
        this.cableBuilder = cableBuilder;
        this.particleTexture = particleTexture;
    }

    public static CableBusModel bake(MaterialBaker materials) {
        CableBuilder cableBuilder = new CableBuilder(materials);
        return new CableBusModel(cableBuilder, new FacadeBuilder(), Map.of(), cableBuilder.getCoreTexture());
    }

    public List<BakedQuad> getQuads(CableBusRenderState renderState) {
        return cache.computeIfAbsent(renderState, state -> {
            List<BakedQuad> quads = new ArrayList<>();
            getCableQuads(state, quads::add);
            return quads;
        });
    }

    private void getCableQuads(CableBusRenderState renderState, Consumer<BakedQuad> quadsOut) {
        // Only the core is drawn in this stub; AE2 also draws connections, straight pieces and
        // attachments.
        if (CableCoreType.fromCableType(renderState.getCableType()) != null) {
            cableBuilder.addCableCore(quadsOut);
        }
    }

    private boolean canAllAttachmentsRenderOnStraightCable(CableBusRenderState renderState) {
        return renderState.getAttachmentConnections().isEmpty();
    }

    public List<Material.Baked> getParticleMaterials(CableBusRenderState renderState) {
        boolean core = CableCoreType.fromCableType(renderState.getCableType()) != null;
        return new ArrayList<>(List.of(core ? cableBuilder.getCoreTexture() : particleTexture));
    }
}
