/*
 * A smart cable part that carries its crazy cable type, sets up its grid node flags from that
 * type, and recolors by swapping in the part item for the same type in the new color. It also
 * reports the node's channel limit, using -1 for an unlimited node.
 */
package dev.ralmelor.crazycables.common.parts.cables;

import appeng.api.networking.GridFlags;
import appeng.api.networking.IGridNode;
import appeng.api.util.AEColor;
import appeng.items.parts.ColoredPartItem;
import appeng.parts.networking.SmartCablePart;

import dev.ralmelor.crazycables.common.me.CrazyGridHelper;
import dev.ralmelor.crazycables.common.registration.CrazyParts;

import net.minecraft.world.entity.player.Player;

public class CrazyCablePart extends SmartCablePart {
    private final CrazyCableType crazyCableType;

    public CrazyCablePart(ColoredPartItem<?> partItem, CrazyCableType type) {
        super(partItem);
        this.crazyCableType = type;

        // The node gets the preferred and dense-capacity flags first, then the type's own grid
        // flag is applied through the helper.
        getMainNode().setFlags(GridFlags.PREFERRED, GridFlags.DENSE_CAPACITY);
        CrazyGridHelper.setCrazyGridFlags(getMainNode(), type.getGridFlag());
    }

    public CrazyCableType getCrazyCableType() {
        return crazyCableType;
    }

    @Override
    public boolean changeColor(AEColor newColor, Player who) {
        if (getCableColor() == newColor) {
            return false;
        }

        var newPart = CrazyParts.cable(crazyCableType, newColor);
        // With no registered item for this type and color, the color change is refused.
        if (newPart == null) {
            return false;
        }

        // The client only reports success; the item, grid color and host updates happen only on
        // the server side.
        if (isClientSide()) {
            return true;
        }

        setPartItem(newPart);
        getMainNode().setGridColor(newColor);
        getHost().partChanged();
        getHost().markForUpdate();
        getHost().markForSave();

        return true;
    }

    /**
     * Returns the node's max channels, 0 without a node, or -1 for unlimited.
     */
    public int getMaxChannelsInfo() {
        IGridNode node = getGridNode();
        if (node == null) {
            return 0;
        }

        var max = node.getMaxChannels();
        // For example, a node reporting Integer.MAX_VALUE yields -1, while 32 is returned as 32.
        return max == Integer.MAX_VALUE ? -1 : max;
    }
}
