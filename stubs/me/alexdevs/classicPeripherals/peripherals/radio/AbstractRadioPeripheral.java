// Stand-in for Classic Peripherals' AbstractRadioPeripheral: the base of a radio peripheral: where it is, its range and whether it may broadcast.
package me.alexdevs.classicPeripherals.peripherals.radio;

import dan200.computercraft.api.peripheral.IPeripheral;
import net.minecraft.*;
import org.jetbrains.annotations.Nullable;

public abstract class AbstractRadioPeripheral implements IPeripheral {
    public abstract boolean isValid();

    public abstract @Nullable class_1937 getLevel();

    public abstract @Nullable class_243 getPosition();

    public abstract double getRange();

    public abstract void ping();

    public abstract boolean canBroadcast();
}
