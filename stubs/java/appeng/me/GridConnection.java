// Stand-in for AE2's GridConnection.
package appeng.me;

import appeng.api.networking.IGridNode;
import appeng.me.pathfinding.IPathItem;

import net.minecraft.core.Direction;

public class GridConnection implements IPathItem {
    private final GridNode a;
    private final GridNode b;
    private final Direction fromAtoB;
    GridNode controllerRoute;
    int usedChannels;

    private GridConnection(GridNode a, GridNode b, Direction fromAtoB) {
        this.a = a;
        this.b = b;
        this.fromAtoB = fromAtoB;
    }

    // connects two created nodes, joins their grids and re-paths
    public static GridConnection create(IGridNode aNode, IGridNode bNode, Direction fromAtoB) {
        // Nothing here rejects two nodes that are already linked, whereas AE2's create throws for
        // such a pair.
        GridNode a = (GridNode) aNode;
        GridNode b = (GridNode) bNode;
        GridConnection connection = new GridConnection(a, b, fromAtoB);
        a.connections.add(connection);
        b.connections.add(connection);
        Grid grid = a.grid;
        if (b.grid != grid) {
            for (GridNode node : b.grid.nodes) {
                node.grid = grid;
                grid.nodes.add(node);
            }
        }
        grid.repath();
        return connection;
    }

    public GridNode getOtherSide(GridNode node) {
        return node == a ? b : a;
    }

    public Direction getDirection(GridNode side) {
        return side == a ? fromAtoB : fromAtoB.getOpposite();
    }

    public int getUsedChannels() {
        return usedChannels;
    }

    @Override
    public IPathItem getControllerRoute() {
        return controllerRoute;
    }
}
