/*
 * Static helpers that store cable flags on grid nodes and reduce a flag set to one channel
 * capacity. Writers go through setCrazyGridFlags, and readers use getCrazyGridFlags or
 * hasCrazyGridFlag. getCrazyCapacity then turns the set that was read into a single number.
 */
package dev.ralmelor.crazycables.common.me;

import appeng.api.networking.IGridNode;
import appeng.api.networking.IManagedGridNode;

import dev.ralmelor.crazycables.common.interfaces.mixin.me.ICrazyGridFlagsHolder;

import java.util.Collections;
import java.util.EnumSet;
import java.util.Set;

import javax.annotation.Nullable;

public final class CrazyGridHelper {
    private CrazyGridHelper() {
    }

    /**
     * Replaces the node's whole flag set, and the node must implement ICrazyGridFlagsHolder or the
     * cast throws ClassCastException. Duplicate flags collapse into one, and passing no flags
     * stores an empty set.
     */
    public static void setCrazyGridFlags(IManagedGridNode managedNode, CrazyGridFlags... flags) {
        var set = EnumSet.noneOf(CrazyGridFlags.class);
        Collections.addAll(set, flags);
        ((ICrazyGridFlagsHolder) managedNode).crazyae2cables$setCrazyGridFlags(set);
    }

    public static Set<CrazyGridFlags> getCrazyGridFlags(@Nullable IGridNode node) {
        // A null node or a node that is not a holder falls through to an empty, immutable set.
        if (node instanceof ICrazyGridFlagsHolder holder) {
            return holder.crazyae2cables$getCrazyGridFlags();
        }

        return Collections.emptySet();
    }

    public static boolean hasCrazyGridFlag(@Nullable IGridNode node, CrazyGridFlags flag) {
        return getCrazyGridFlags(node).contains(flag);
    }

    /**
     * Returns the highest channel capacity among the given flags, or -1 if there are none.
     */
    public static int getCrazyCapacity(Set<CrazyGridFlags> flags) {
        if (flags.isEmpty()) {
            return -1;
        }

        // Starting at 0 means a negative configured capacity yields 0. For example, {CABLE_X128,
        // CABLE_CREATIVE} returns Integer.MAX_VALUE.
        int max = 0;

        for (var flag : flags) {
            max = Math.max(max, flag.getChannelCapacity());
        }

        return max;
    }
}
