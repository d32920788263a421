// Stand-in for AE2's IPathItem.
package appeng.me.pathfinding;

import javax.annotation.Nullable;

public interface IPathItem {
    @Nullable
    IPathItem getControllerRoute();
}
