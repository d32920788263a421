/*
 * Exposes the CrazyCableBuilder held by the implementing object.
 */
package dev.ralmelor.crazycables.common.interfaces.mixin.render;

import dev.ralmelor.crazycables.client.rendering.parts.CrazyCableBuilder;

public interface ICrazyCableBuilderHolder {
    CrazyCableBuilder crazyae2cables$getCrazyCableBuilder();
}
