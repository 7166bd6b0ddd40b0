// Stand-in for CC: Tweaked's IComputerAccess: a peripheral's handle on one computer it is attached to (mounts, events, names).
package dan200.computercraft.api.peripheral;

import dan200.computercraft.api.filesystem.*;
import java.util.Map;
import org.jetbrains.annotations.Nullable;

public interface IComputerAccess {
    /** Returns the location used, or null if it is taken. */
    default @Nullable String mount(String desiredLocation, Mount mount) {
        return mount(desiredLocation, mount, getAttachmentName());
    }

    @Nullable String mount(String desiredLocation, Mount mount, String driveName);

    default @Nullable String mountWritable(String desiredLocation, WritableMount mount) {
        return mountWritable(desiredLocation, mount, getAttachmentName());
    }

    @Nullable String mountWritable(String desiredLocation, WritableMount mount, String driveName);

    /** Throws IllegalStateException for a location this access did not mount. */
    void unmount(@Nullable String location);

    int getID();

    void queueEvent(String event, @Nullable Object... arguments);

    String getAttachmentName();

    Map<String, IPeripheral> getAvailablePeripherals();

    @Nullable IPeripheral getAvailablePeripheral(String name);

    WorkMonitor getMainThreadMonitor();
}
