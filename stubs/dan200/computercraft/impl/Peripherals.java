// Stand-in for CC: Tweaked's Peripherals: the peripheral a block offers on one side, found through PeripheralLookup.
package dan200.computercraft.impl;

import dan200.computercraft.api.peripheral.*;
import net.minecraft.*;
import org.jetbrains.annotations.Nullable;

public final class Peripherals {
    /** The stand-in keeps no cache, so invalidate is never called: callers look again on a neighbour change. */
    public static @Nullable IPeripheral getPeripheral(class_3218 level, class_2338 pos, class_2350 side, Runnable invalidate) {
        return PeripheralLookup.get().find(level, pos, side);
    }
}
