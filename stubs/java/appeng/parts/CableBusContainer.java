// Stand-in for AE2's CableBusContainer.
package appeng.parts;

import appeng.api.parts.IPart;
import appeng.api.parts.IPartHost;
import appeng.api.parts.IPartItem;
import appeng.api.util.AECableType;
import appeng.block.networking.CableBusRenderState;
import appeng.parts.networking.CablePart;

import javax.annotation.Nullable;

import net.minecraft.core.Direction;

public class CableBusContainer implements IPartHost {
    private final boolean clientSide;
    private CablePart cable;

    public CableBusContainer(boolean clientSide) {
        this.clientSide = clientSide;
    }

    public CablePart addCable(IPartItem<?> cableItem) {
        cable = (CablePart) cableItem.createPart();
        cable.addToWorld(this);
        return cable;
    }

    @Nullable
    public IPart getPart(@Nullable Direction side) {
        return side == null ? cable : null;
    }

    public CableBusRenderState getRenderState() {
        CableBusRenderState state = new CableBusRenderState();
        if (cable != null) {
            // The type is fixed to SMART and only the colour is set; AE2 takes the cable's own
            // connection type.
            state.setCableType(AECableType.SMART); // the cables here are smart cables
            state.setCableColor(cable.getCableColor());
        }
        return state;
    }

    @Override
    public boolean isClientSide() {
        return clientSide;
    }

    @Override
    public void partChanged() {
    }

    @Override
    public void markForUpdate() {
    }

    @Override
    public void markForSave() {
    }
}
