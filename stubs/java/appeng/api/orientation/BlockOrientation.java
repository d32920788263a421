// Stand-in for AE2's BlockOrientation.
package appeng.api.orientation;

import net.minecraft.core.Direction;

public record BlockOrientation(Direction front) {
}
