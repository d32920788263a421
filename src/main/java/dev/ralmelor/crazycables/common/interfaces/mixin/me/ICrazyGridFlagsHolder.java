/*
 * Gives a grid node a set of cable flags, which CrazyGridHelper reads and replaces through these
 * two accessors.
 */
package dev.ralmelor.crazycables.common.interfaces.mixin.me;

import dev.ralmelor.crazycables.common.me.CrazyGridFlags;

import java.util.Set;

public interface ICrazyGridFlagsHolder {
    Set<CrazyGridFlags> crazyae2cables$getCrazyGridFlags();

    void crazyae2cables$setCrazyGridFlags(Set<CrazyGridFlags> value);
}
