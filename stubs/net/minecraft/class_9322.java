// Stand-in for Minecraft's class_9322 (ComponentHolder): read access to data components (ItemStack).
package net.minecraft;

import org.jetbrains.annotations.Nullable;

public interface class_9322 {
    /** get: the component's value, or null. */
    <T> @Nullable T method_57824(class_9331<? extends T> type);

    /** getOrDefault */
    default <T> T method_57825(class_9331<? extends T> type, T fallback) {
        T value = method_57824(type);
        return value != null ? value : fallback;
    }
}
