// Stand-in for CC: Tweaked's WorkMonitor: a computer's monitor of main-thread work (no member is used).
package dan200.computercraft.api.peripheral;

public interface WorkMonitor {
}
