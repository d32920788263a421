// Stand-in for AE2's ControllerBlockEntity.
package appeng.blockentity.networking;

import appeng.me.ManagedGridNode;

public class ControllerBlockEntity {
    private final ManagedGridNode mainNode = new ManagedGridNode(this);

    public ManagedGridNode getMainNode() {
        return mainNode;
    }
}
