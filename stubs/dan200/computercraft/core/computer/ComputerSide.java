// Stand-in for CC: Tweaked's ComputerSide: the six sides of a computer, named as in Lua ("bottom", "top", ...).
package dan200.computercraft.core.computer;

public enum ComputerSide {
    BOTTOM("bottom"),
    TOP("top"),
    BACK("back"),
    FRONT("front"),
    RIGHT("right"),
    LEFT("left");

    private final String name;

    ComputerSide(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
