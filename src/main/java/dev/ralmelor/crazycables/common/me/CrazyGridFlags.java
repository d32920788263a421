/*
 * Maps each extended cable tier to its channel capacity, which is looked up through a supplier on
 * every call.
 */
package dev.ralmelor.crazycables.common.me;

import dev.ralmelor.crazycables.core.CrazyCablesConfig;

import java.util.function.IntSupplier;

public enum CrazyGridFlags {
    CABLE_X128(() -> CrazyCablesConfig.improvedCableMaxCapacity),
    CABLE_X512(() -> CrazyCablesConfig.advancedCableMaxCapacity),
    CABLE_X2048(() -> CrazyCablesConfig.perfectCableMaxCapacity),
    CABLE_X8192(() -> CrazyCablesConfig.quantumCableMaxCapacity),
    /**
     * Fixed at Integer.MAX_VALUE and not read from config.
     */
    CABLE_CREATIVE(() -> Integer.MAX_VALUE);

    /**
     * Read on each getChannelCapacity call, so the four tiered values follow the current
     * CrazyCablesConfig fields rather than the values present when the enum loaded.
     */
    private final IntSupplier capacity;

    CrazyGridFlags(IntSupplier capacity) {
        this.capacity = capacity;
    }

    public int getChannelCapacity() {
        return capacity.getAsInt();
    }
}
