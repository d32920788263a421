// Stand-in for AE2's SmartCablePart.
package appeng.parts.networking;

import appeng.items.parts.ColoredPartItem;

public class SmartCablePart extends CablePart {
    public SmartCablePart(ColoredPartItem<?> partItem) {
        super(partItem);
    }
}
