// Stand-in for CC: Tweaked's WorkMonitor: whether a computer may run main-thread work now.
package dan200.computercraft.api.peripheral;

public interface WorkMonitor {
    boolean canWork();
}
