// Stand-in for Minecraft's MaterialBaker.
package net.minecraft.client.resources.model.sprite;

import net.minecraft.client.resources.model.ModelDebugName;

public interface MaterialBaker {
    Material.Baked get(Material material, ModelDebugName name);
}
