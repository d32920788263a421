// Stand-in for AE2's CablePart.
package appeng.parts.networking;

import appeng.api.networking.IGridNode;
import appeng.api.networking.IManagedGridNode;
import appeng.api.parts.IPart;
import appeng.api.parts.IPartHost;
import appeng.api.util.AEColor;
import appeng.items.parts.ColoredPartItem;
import appeng.me.GridConnection;
import appeng.me.GridNode;
import appeng.me.ManagedGridNode;

import javax.annotation.Nullable;

import net.minecraft.core.Direction;
import net.minecraft.world.entity.player.Player;

public abstract class CablePart implements IPart {
    private final ManagedGridNode mainNode = new ManagedGridNode(this);
    private ColoredPartItem<?> partItem;
    private IPartHost host;

    protected CablePart(ColoredPartItem<?> partItem) {
        this.partItem = partItem;
        mainNode.setGridColor(partItem.getColor());
    }

    public ColoredPartItem<?> getPartItem() {
        return partItem;
    }

    public void setPartItem(ColoredPartItem<?> partItem) {
        this.partItem = partItem;
    }

    public AEColor getCableColor() {
        return partItem.getColor();
    }

    public boolean changeColor(AEColor newColor, Player who) {
        // Always false in this stub; AE2's cable switches to the part item of the new colour when
        // it can.
        return false;
    }

    public IPartHost getHost() {
        return host;
    }

    public boolean isClientSide() {
        return host.isClientSide();
    }

    public IManagedGridNode getMainNode() {
        return mainNode;
    }

    @Nullable
    public IGridNode getGridNode() {
        return mainNode.getNode();
    }

    // the host places the part: its node is created
    public void addToWorld(IPartHost host) {
        this.host = host;
        mainNode.createNode();
    }

    // the lights on a side: those of the channels that its connection carries
    public int getChannelsOnSide(Direction side) {
        GridNode node = mainNode.getNode();
        if (node != null) {
            for (GridConnection connection : node.getConnections()) {
                if (connection.getDirection(node) == side) {
                    return getVisualChannels(connection.getUsedChannels());
                }
            }
        }
        return 0;
    }

    private byte getVisualChannels(int channels) {
        int max = getGridNode().getMaxChannels();
        return (byte) (channels <= 0 || max <= 0 ? 0 : Math.max(1, Math.min(8, channels * 8L / max)));
    }
}
