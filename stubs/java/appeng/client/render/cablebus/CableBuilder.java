// Stand-in for AE2's CableBuilder.
package appeng.client.render.cablebus;

import appeng.block.networking.CableCoreType;
import appeng.client.render.CubeBuilder;

import java.util.EnumMap;
import java.util.Locale;
import java.util.function.Consumer;

import net.minecraft.client.resources.model.geometry.BakedQuad;
import net.minecraft.client.resources.model.sprite.Material;
import net.minecraft.client.resources.model.sprite.MaterialBaker;
import net.minecraft.resources.Identifier;

class CableBuilder {
    private final EnumMap<CableCoreType, Material.Baked> coreTextures = new EnumMap<>(CableCoreType.class);

    CableBuilder(MaterialBaker materials) {
        for (CableCoreType type : CableCoreType.values()) {
            String path = "part/cable/core/" + type.name().toLowerCase(Locale.ROOT);
            coreTextures.put(type, materials.get(new Material(Identifier.fromNamespaceAndPath("ae2", path)),
                    () -> "ae2:cable_bus"));
        }
    }

    Material.Baked getCoreTexture(CableCoreType type) {
        return coreTextures.get(type);
    }

    void addCableCore(CableCoreType type, Consumer<BakedQuad> quadsOut) {
        CubeBuilder cube = new CubeBuilder(quadsOut);
        cube.setTexture(getCoreTexture(type));
        cube.addCube(5, 5, 5, 11, 11, 11);
    }
}
