// Stand-in for AE2's CableBusRenderState.
package appeng.block.networking;

import appeng.api.util.AECableType;
import appeng.api.util.AEColor;

import java.util.EnumMap;
import java.util.EnumSet;
import java.util.List;

import net.minecraft.core.Direction;

public class CableBusRenderState {
    private AECableType cableType = AECableType.NONE;
    private AEColor cableColor = AEColor.TRANSPARENT;
    private final EnumMap<Direction, AECableType> connectionTypes = new EnumMap<>(Direction.class);
    private final EnumSet<Direction> cableBusAdjacent = EnumSet.noneOf(Direction.class);
    private final EnumMap<Direction, Integer> attachmentConnections = new EnumMap<>(Direction.class);

    public AECableType getCableType() {
        return cableType;
    }

    public void setCableType(AECableType cableType) {
        this.cableType = cableType;
    }

    public AEColor getCableColor() {
        return cableColor;
    }

    public void setCableColor(AEColor cableColor) {
        this.cableColor = cableColor;
    }

    public EnumMap<Direction, AECableType> getConnectionTypes() {
        return connectionTypes;
    }

    public EnumSet<Direction> getCableBusAdjacent() {
        return cableBusAdjacent;
    }

    // how far in from the block's edge the attachment on each side reaches
    public EnumMap<Direction, Integer> getAttachmentConnections() {
        return attachmentConnections;
    }

    private List<Object> key() {
        return List.of(cableType, cableColor, connectionTypes, cableBusAdjacent, attachmentConnections);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CableBusRenderState that && key().equals(that.key());
    }

    @Override
    public int hashCode() {
        return key().hashCode();
    }
}
