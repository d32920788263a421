// Stand-in for AE2's CableCoreType.
package appeng.block.networking;

import appeng.api.util.AECableType;

import javax.annotation.Nullable;

public enum CableCoreType {
    GLASS, COVERED, DENSE;

    @Nullable
    public static CableCoreType fromCableType(AECableType cableType) {
        return switch (cableType) {
            case NONE -> null;
            case GLASS -> GLASS;
            case COVERED, SMART -> COVERED;
            case DENSE_COVERED, DENSE_SMART -> DENSE;
        };
    }
}
