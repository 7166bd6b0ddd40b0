// Stand-in for CC: Tweaked's ComputerSide: the six sides of a computer, named as in Lua ("bottom", "top", ...).
package dan200.computercraft.core.computer;

import java.util.Locale;

public enum ComputerSide {
    BOTTOM, TOP, BACK, FRONT, RIGHT, LEFT;

    public String getName() {
        return name().toLowerCase(Locale.ROOT);
    }
}
