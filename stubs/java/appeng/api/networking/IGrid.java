// Stand-in for AE2's IGrid.
package appeng.api.networking;

import appeng.api.networking.pathing.IPathingService;

public interface IGrid {
    IPathingService getPathingService();
}
