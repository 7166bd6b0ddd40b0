// Stand-in for CC: Tweaked's WorkMonitor: whether a computer may run main-thread work now, and running it.
package dan200.computercraft.api.peripheral;

public interface WorkMonitor {
    boolean canWork();

    /** Runs the work if canWork(); returns whether it ran. */
    boolean runWork(Runnable work);
}
