// Stand-in for AE2's Grid and its pathing: routes from the controller, breadth-first, and counts channels.
package appeng.me;

import appeng.api.networking.GridFlags;
import appeng.api.networking.IGrid;
import appeng.api.networking.pathing.IPathingService;
import appeng.blockentity.networking.ControllerBlockEntity;
import appeng.me.pathfinding.IPathItem;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.LinkedHashSet;
import java.util.Set;

public class Grid implements IGrid, IPathingService {
    final Set<GridNode> nodes = new LinkedHashSet<>();

    @Override
    public IPathingService getPathingService() {
        return this;
    }

    @Override
    public void repath() {
        Deque<GridNode> queue = new ArrayDeque<>();
        for (GridNode node : nodes) {
            node.controllerRoute = null;
            node.usedChannels = 0;
            node.connections.forEach(connection -> connection.usedChannels = 0);
            if (node.getOwner() instanceof ControllerBlockEntity) {
                queue.add(node);
            }
        }

        Set<GridNode> reached = new LinkedHashSet<>(queue);
        while (!queue.isEmpty()) {
            GridNode node = queue.poll();
            for (GridConnection connection : node.connections) {
                GridNode other = connection.getOtherSide(node);
                if (reached.add(other)) {
                    connection.controllerRoute = node;
                    other.setControllerRoute(connection);
                    queue.add(other);
                }
            }
        }

        // a node that needs a channel uses one on itself and on everything up its route
        for (GridNode node : reached) {
            // Channels are counted here with no cap, while AE2's pathing limits each node and
            // connection to its maximum channels.
            if (node.hasFlag(GridFlags.REQUIRE_CHANNEL)) {
                for (IPathItem item = node; item != null; item = item.getControllerRoute()) {
                    if (item instanceof GridNode pathNode) {
                        pathNode.usedChannels++;
                    } else {
                        ((GridConnection) item).usedChannels++;
                    }
                }
            }
        }
    }
}
