// Stand-in for AE2's AEColor.
package appeng.api.util;

import java.util.Locale;

public enum AEColor {
    WHITE, ORANGE, MAGENTA, LIGHT_BLUE, YELLOW, LIME, PINK, GRAY, LIGHT_GRAY, CYAN, PURPLE, BLUE, BROWN, GREEN, RED,
    BLACK, TRANSPARENT("fluix");

    public final String registryPrefix;

    AEColor() {
        this.registryPrefix = name().toLowerCase(Locale.ROOT);
    }

    AEColor(String registryPrefix) {
        this.registryPrefix = registryPrefix;
    }
}
