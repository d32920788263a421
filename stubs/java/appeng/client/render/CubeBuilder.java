// Stand-in for AE2's CubeBuilder.
package appeng.client.render;

import java.util.EnumSet;
import java.util.function.Consumer;

import net.minecraft.client.resources.model.geometry.BakedQuad;
import net.minecraft.client.resources.model.sprite.Material;
import net.minecraft.core.Direction;

public class CubeBuilder {
    private final Consumer<BakedQuad> output;
    private Material.Baked texture;
    private EnumSet<Direction> drawFaces = EnumSet.allOf(Direction.class);

    public CubeBuilder(Consumer<BakedQuad> output) {
        this.output = output;
    }

    public void setTexture(Material.Baked texture) {
        this.texture = texture;
    }

    public void setDrawFaces(EnumSet<Direction> drawFaces) {
        this.drawFaces = drawFaces;
    }

    public void addCube(float x1, float y1, float z1, float x2, float y2, float z2) {
        for (Direction face : drawFaces) {
            float[] from = {x1, y1, z1};
            float[] to = {x2, y2, z2};
            switch (face) {
                case DOWN -> to[1] = y1;
                case UP -> from[1] = y2;
                case NORTH -> to[2] = z1;
                case SOUTH -> from[2] = z2;
                case WEST -> to[0] = x1;
                case EAST -> from[0] = x2;
            }
            // Each face becomes one quad that holds only its texture and box corners, whereas
            // AE2's CubeBuilder bakes full vertex data with UVs.
            output.accept(new BakedQuad(face, texture, from, to));
        }
    }
}
