// Stand-in for AE2's DriveBlockEntity.
package appeng.blockentity.storage;

import appeng.api.networking.GridFlags;
import appeng.api.orientation.BlockOrientation;
import appeng.me.ManagedGridNode;

import java.util.EnumSet;
import java.util.Set;

import net.minecraft.core.Direction;

public class DriveBlockEntity {
    private final ManagedGridNode mainNode = new ManagedGridNode(this);

    public DriveBlockEntity() {
        mainNode.setFlags(GridFlags.REQUIRE_CHANNEL);
    }

    public ManagedGridNode getMainNode() {
        return mainNode;
    }

    public Set<Direction> getGridConnectableSides(BlockOrientation orientation) {
        return EnumSet.complementOf(EnumSet.of(orientation.front()));
    }
}
