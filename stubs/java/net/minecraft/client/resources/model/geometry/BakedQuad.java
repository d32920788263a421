// Stand-in for Minecraft's BakedQuad.
package net.minecraft.client.resources.model.geometry;

import net.minecraft.client.resources.model.sprite.Material;
import net.minecraft.core.Direction;

public record BakedQuad(Direction direction, Material.Baked material, float[] from, float[] to) {
}
