// Stand-in for AE2's IManagedGridNode.
package appeng.api.networking;

import appeng.api.util.AEColor;

public interface IManagedGridNode {
    IManagedGridNode setFlags(GridFlags... requiredFlags);

    IManagedGridNode setGridColor(AEColor gridColor);
}
