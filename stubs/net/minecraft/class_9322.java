// Stand-in for class_9322 (ComponentHolder).
package net.minecraft;

import org.jetbrains.annotations.Nullable;

public interface class_9322 {
    <T> @Nullable T method_57824(class_9331<? extends T> type);

    default <T> T method_57825(class_9331<? extends T> type, T fallback) {
        T value = method_57824(type);
        return value != null ? value : fallback;
    }
}
