/*
 * Builds baked quads for crazy cable cores and connection arms, textured per cable tier and
 * colour. The constructor fetches a core texture and a connection texture for each tier and colour
 * and stores them under the key that path() builds. The drawing methods rebuild that key to look
 * the textures up. Arm methods go through connectionCube, which sets the connection texture and
 * skips faces, and addBox, which maps a span measured in from one block edge to block coordinates.
 */
package dev.ralmelor.crazycables.client.rendering.parts;

import appeng.api.util.AEColor;
import appeng.client.render.CubeBuilder;

import dev.ralmelor.crazycables.common.parts.cables.CrazyCableType;
import dev.ralmelor.crazycables.core.CrazyAE2Cables;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Consumer;

import net.minecraft.client.resources.model.geometry.BakedQuad;
import net.minecraft.client.resources.model.sprite.Material;
import net.minecraft.client.resources.model.sprite.MaterialBaker;
import net.minecraft.core.Direction;
import net.minecraft.resources.Identifier;

/**
 * Draws the cores and connections of crazy cables with each tier's own textures.
 * Geometry is in 1/16 of a block.
 */
public final class CrazyCableBuilder {
    private static final String CORE = "part/cable/core/";
    private static final String CONNECTION = "part/cable/";

    private final Map<String, Material.Baked> textures = new HashMap<>();

    /**
     * Each tier and colour pair is baked here, since the getters only look keys up in the map.
     */
    public CrazyCableBuilder(MaterialBaker materials) {
        for (CrazyCableType type : CrazyCableType.values()) {
            for (AEColor color : AEColor.values()) {
                for (String kind : List.of(CORE, CONNECTION)) {
                    String path = path(kind, type, color);
                    Material material = new Material(Identifier.fromNamespaceAndPath(CrazyAE2Cables.MODID, path));
                    textures.put(path, materials.get(material, () -> CrazyAE2Cables.MODID + ":cable"));
                }
            }
        }
    }

    private static String path(String kind, CrazyCableType type, AEColor color) {
        // Locale.ROOT keeps keys the same under any default locale; e.g. CORE, a texture folder f
        // and AEColor.WHITE give part/cable/core/f/white.
        return kind + type.getTextureFolder() + "/" + color.name().toLowerCase(Locale.ROOT);
    }

    public Material.Baked getCoreTexture(CrazyCableType type, AEColor color) {
        return textures.get(path(CORE, type, color));
    }

    public void addCableCore(CrazyCableType type, AEColor color, Consumer<BakedQuad> quadsOut) {
        CubeBuilder cube = new CubeBuilder(quadsOut);
        cube.setTexture(getCoreTexture(type, color));
        // A 6-unit cube centred in the block, 5 to 11 on each axis.
        cube.addCube(5, 5, 5, 11, 11, 11);
    }

    // an arm from the core to the block's edge, with an end cap where the neighbour is no cable bus
    public void addCoveredConnection(Direction facing, CrazyCableType type, AEColor color,
                                     boolean cableBusAdjacent, Consumer<BakedQuad> quadsOut) {
        CubeBuilder cube = connectionCube(type, color, EnumSet.of(facing), quadsOut);
        // From the edge (0) to the core's face (5), 4 wide across (6 to 10).
        addBox(cube, facing, 0, 5, 6, 10);
        if (!cableBusAdjacent) {
            // A cap 4 deep and 6 wide (5 to 11), sharing this builder's texture and skipped face.
            addBox(cube, facing, 0, 4, 5, 11);
        }
    }

    // an arm from an attachment, distanceFromEdge into the block, to the core
    public void addConstrainedCoveredConnection(CrazyCableType type, Direction facing, AEColor color,
                                                int distanceFromEdge, Consumer<BakedQuad> quadsOut) {
        // From 5 on, the attachment reaches the core's face, so the span to 5 would be empty.
        if (distanceFromEdge >= 5) {
            return;
        }
        addBox(connectionCube(type, color, EnumSet.of(facing), quadsOut), facing, distanceFromEdge, 5, 6, 10);
    }

    // one piece through the whole block, in place of a core and two arms
    public void addStraightCoveredConnection(CrazyCableType type, Direction facing, AEColor color,
                                             Consumer<BakedQuad> quadsOut) {
        CubeBuilder cube = connectionCube(type, color, EnumSet.of(facing, facing.getOpposite()), quadsOut);
        // The 0 to 16 span mirrors to itself, so facing or its opposite gives the same box.
        addBox(cube, facing, 0, 16, 5, 11);
    }

    private CubeBuilder connectionCube(CrazyCableType type, AEColor color, EnumSet<Direction> hiddenFaces,
                                       Consumer<BakedQuad> quadsOut) {
        CubeBuilder cube = new CubeBuilder(quadsOut);
        cube.setTexture(textures.get(path(CONNECTION, type, color)));
        cube.setDrawFaces(EnumSet.complementOf(hiddenFaces));
        return cube;
    }

    // a box from..to in from the facing edge, min..max across
    private static void addBox(CubeBuilder cube, Direction facing, float from, float to, float min, float max) {
        // DOWN, NORTH and WEST have their edge at 0; the others have it at 16, so the span is
        // mirrored, e.g. EAST with 0 to 5 gives x 11 to 16.
        boolean negative = facing == Direction.DOWN || facing == Direction.NORTH || facing == Direction.WEST;
        float lo = negative ? from : 16 - to;
        float hi = negative ? to : 16 - from;
        // The span lands on the facing's axis, and min..max on the other two axes.
        switch (facing) {
            case DOWN, UP -> cube.addCube(min, lo, min, max, hi, max);
            case NORTH, SOUTH -> cube.addCube(min, min, lo, max, max, hi);
            case WEST, EAST -> cube.addCube(lo, min, min, hi, max, max);
        }
    }
}
