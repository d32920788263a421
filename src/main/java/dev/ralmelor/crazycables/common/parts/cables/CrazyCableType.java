/*
 * Lists the cable tiers and, for each one, the id suffix, texture folder, grid flag and tooltip
 * label it uses. Capacity is not stored here but delegated to the grid flag.
 */
package dev.ralmelor.crazycables.common.parts.cables;

import dev.ralmelor.crazycables.common.me.CrazyGridFlags;

public enum CrazyCableType {
    X128("cable_x128", "x128", CrazyGridFlags.CABLE_X128, "128"),
    X512("cable_x512", "x512", CrazyGridFlags.CABLE_X512, "512"),
    X2048("cable_x2048", "x2048", CrazyGridFlags.CABLE_X2048, "2048"),
    X8192("cable_x8192", "x8192", CrazyGridFlags.CABLE_X8192, "8192"),
    CREATIVE("cable_creative", "creative", CrazyGridFlags.CABLE_CREATIVE, "∞");

    private final String idSuffix;
    private final String textureFolder;
    private final CrazyGridFlags gridFlag;
    private final String displayChannels;

    CrazyCableType(String idSuffix, String textureFolder, CrazyGridFlags gridFlag, String displayChannels) {
        this.idSuffix = idSuffix;
        this.textureFolder = textureFolder;
        this.gridFlag = gridFlag;
        this.displayChannels = displayChannels;
    }

    public String getIdSuffix() {
        return idSuffix;
    }

    public String getTextureFolder() {
        return textureFolder;
    }

    public CrazyGridFlags getGridFlag() {
        return gridFlag;
    }

    /**
     * Delegates to the flag, so the value follows config; for example, CREATIVE gives
     * Integer.MAX_VALUE.
     */
    public int getChannelCapacity() {
        return gridFlag.getChannelCapacity();
    }

    public String getDisplayChannels() {
        return displayChannels;
    }

    /**
     * Identity check against the CREATIVE constant, so no other type returns true.
     */
    public boolean isCreative() {
        return this == CREATIVE;
    }
}
