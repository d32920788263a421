// Stand-in for AE2's GridNode.
package appeng.me;

import appeng.api.networking.GridFlags;
import appeng.api.networking.IGrid;
import appeng.api.networking.IGridNode;
import appeng.api.util.AEColor;
import appeng.me.pathfinding.IPathItem;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

public class GridNode implements IGridNode, IPathItem {
    private final Object owner;
    private final EnumSet<GridFlags> flags;
    final List<GridConnection> connections = new ArrayList<>();
    AEColor gridColor;
    Grid grid;
    IPathItem controllerRoute;
    int usedChannels;

    GridNode(Object owner, EnumSet<GridFlags> flags, AEColor gridColor) {
        this.owner = owner;
        this.flags = EnumSet.copyOf(flags);
        this.gridColor = gridColor;
    }

    public IGrid getGrid() {
        return grid;
    }

    public Object getOwner() {
        return owner;
    }

    public boolean hasFlag(GridFlags flag) {
        return flags.contains(flag);
    }

    public AEColor getGridColor() {
        return gridColor;
    }

    public List<GridConnection> getConnections() {
        return connections;
    }

    public void setControllerRoute(IPathItem route) {
        this.controllerRoute = route;
    }

    @Override
    public IPathItem getControllerRoute() {
        return controllerRoute;
    }

    @Override
    public int getMaxChannels() {
        // Fixed at 0, 32 and 8 here; AE2 also scales these by the configured channel mode.
        return hasFlag(GridFlags.CANNOT_CARRY) ? 0 : hasFlag(GridFlags.DENSE_CAPACITY) ? 32 : 8;
    }

    // the node starts out in a grid of its own
    public void markReady() {
        grid = new Grid();
        grid.nodes.add(this);
    }
}
