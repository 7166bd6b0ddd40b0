// Stand-in for CC: Tweaked's DataComponentUtil: an item's custom name as a plain label.
package dan200.computercraft.shared.util;

import net.minecraft.*;
import org.jetbrains.annotations.Nullable;

public final class DataComponentUtil {
    public static @Nullable String getCustomName(class_1799 stack) {
        class_2561 name = stack.method_57824(class_9334.field_49631);
        return name == null ? null : name.getString();
    }

    /** null removes the name. */
    public static void setCustomName(class_1799 stack, @Nullable String label) {
        if (label == null) stack.method_57381(class_9334.field_49631);
        else stack.method_57379(class_9334.field_49631, class_2561.method_43470(label));
    }
}
