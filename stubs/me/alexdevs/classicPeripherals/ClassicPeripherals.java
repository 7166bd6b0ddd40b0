// Stand-in for the Classic Peripherals mod's main class: its config and its start-up (registering the item data it reads).
package me.alexdevs.classicPeripherals;

import me.alexdevs.classicPeripherals.core.dataHolder.DataHolderHandler;
import net.fabricmc.api.ModInitializer;

public class ClassicPeripherals implements ModInitializer {
    public static final Config CONFIG = new Config();

    @Override
    public void onInitialize() {
        DataHolderHandler.register();
    }

    public static final class Config {
        public boolean antennaCanBroadcast = true;
    }
}
