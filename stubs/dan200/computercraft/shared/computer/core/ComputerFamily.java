// Stand-in for CC: Tweaked's ComputerFamily: the kind of computer (normal or advanced).
package dan200.computercraft.shared.computer.core;

public enum ComputerFamily {
    NORMAL,
    ADVANCED
}
