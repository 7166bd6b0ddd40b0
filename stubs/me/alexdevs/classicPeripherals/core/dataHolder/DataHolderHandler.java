// Stand-in for Classic Peripherals' DataHolderHandler: the data and private key an item (e.g. an NFC card) holds, as data components.
package me.alexdevs.classicPeripherals.core.dataHolder;

import com.mojang.serialization.Codec;
import java.util.Optional;
import net.minecraft.*;

public final class DataHolderHandler {
    public static final class_9331<String> DATA = register("data");
    public static final class_9331<String> PRIVATE_KEY = register("private_key");

    /** Called at the mod's start so the components exist before items load; class initialisation registers them. */
    public static void register() {
    }

    private static class_9331<String> register(String name) {
        class_9331<String> type = class_9331.<String>method_57873().method_57881(Codec.STRING).method_57880();
        return class_2378.method_10230(class_7923.field_49658, class_2960.method_60655("classicperipherals", name), type);
    }

    public static Optional<String> getData(class_1799 stack) {
        return Optional.ofNullable(stack.method_57824(DATA));
    }

    public static Optional<String> getPrivateKey(class_1799 stack) {
        return Optional.ofNullable(stack.method_57824(PRIVATE_KEY));
    }
}
