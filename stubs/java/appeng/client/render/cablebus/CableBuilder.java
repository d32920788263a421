// Stand-in for AE2's CableBuilder.
package appeng.client.render.cablebus;

import appeng.client.render.CubeBuilder;

import java.util.function.Consumer;

import net.minecraft.client.resources.model.geometry.BakedQuad;
import net.minecraft.client.resources.model.sprite.Material;
import net.minecraft.client.resources.model.sprite.MaterialBaker;
import net.minecraft.resources.Identifier;

class CableBuilder {
    private final Material.Baked coreTexture;

    CableBuilder(MaterialBaker materials) {
        coreTexture = materials.get(new Material(Identifier.fromNamespaceAndPath("ae2", "part/cable/core/covered")),
                () -> "ae2:cable_bus");
    }

    Material.Baked getCoreTexture() {
        return coreTexture;
    }

    /**
     * Unlike AE2, which takes a core type and colour, this stub always draws the one covered core
     * texture.
     */
    void addCableCore(Consumer<BakedQuad> quadsOut) {
        CubeBuilder cube = new CubeBuilder(quadsOut);
        cube.setTexture(coreTexture);
        cube.addCube(5, 5, 5, 11, 11, 11);
    }
}
