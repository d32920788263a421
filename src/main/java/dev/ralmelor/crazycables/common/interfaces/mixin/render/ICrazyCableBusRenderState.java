/*
 * Stores an optional CrazyCableType on a cable bus render state, where null means no type is set.
 */
package dev.ralmelor.crazycables.common.interfaces.mixin.render;

import dev.ralmelor.crazycables.common.parts.cables.CrazyCableType;

import javax.annotation.Nullable;

public interface ICrazyCableBusRenderState {
    @Nullable
    CrazyCableType crazyae2cables$getCrazyCableType();

    void crazyae2cables$setCrazyCableType(@Nullable CrazyCableType type);
}
