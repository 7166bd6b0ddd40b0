// Stand-in for CC: Tweaked's Peripherals: the peripheral a block offers on one side, found through PeripheralLookup.
package dan200.computercraft.impl;

import dan200.computercraft.api.peripheral.IPeripheral;
import dan200.computercraft.api.peripheral.PeripheralLookup;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_3218;
import org.jetbrains.annotations.Nullable;

public final class Peripherals {
    private Peripherals() {
    }

    /**
     * The peripheral the block entity at pos offers on its side facing `side`, or null. The
     * stand-in keeps no cache, so invalidate is never called: callers look again when told of a
     * neighbour change (as the rack does).
     */
    public static @Nullable IPeripheral getPeripheral(class_3218 level, class_2338 pos, class_2350 side, Runnable invalidate) {
        return PeripheralLookup.get().find(level, pos, side);
    }
}
