// Stand-in for AE2's ManagedGridNode.
package appeng.me;

import appeng.api.networking.GridFlags;
import appeng.api.networking.IManagedGridNode;
import appeng.api.util.AEColor;

import java.util.Collections;
import java.util.EnumSet;

import javax.annotation.Nullable;

public class ManagedGridNode implements IManagedGridNode {
    private final Object owner;
    private final EnumSet<GridFlags> flags = EnumSet.noneOf(GridFlags.class);
    private AEColor gridColor = AEColor.TRANSPARENT;
    @Nullable
    private GridNode node;

    public ManagedGridNode(Object owner) {
        this.owner = owner;
    }

    @Override
    public IManagedGridNode setFlags(GridFlags... requiredFlags) {
        flags.clear();
        Collections.addAll(flags, requiredFlags);
        return this;
    }

    @Override
    public IManagedGridNode setGridColor(AEColor gridColor) {
        this.gridColor = gridColor;
        if (node != null) {
            node.gridColor = gridColor;
        }
        return this;
    }

    @Nullable
    public GridNode getNode() {
        return node;
    }

    // the host creates the node once the part or block entity is in the world
    public void createNode() {
        node = new GridNode(owner, flags, gridColor);
        node.markReady();
    }
}
