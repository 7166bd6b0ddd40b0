// Stand-in for CC: Tweaked's DataComponentUtil: an item's custom name as a plain label.
package dan200.computercraft.shared.util;

import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_9334;
import org.jetbrains.annotations.Nullable;

public final class DataComponentUtil {
    private DataComponentUtil() {
    }

    public static @Nullable String getCustomName(class_1799 stack) {
        class_2561 name = stack.method_57824(class_9334.field_49631);
        return name == null ? null : name.getString();
    }

    /** Sets the custom name to the label as literal text; null removes it. */
    public static void setCustomName(class_1799 stack, @Nullable String label) {
        if (label == null) stack.method_57381(class_9334.field_49631);
        else stack.method_57379(class_9334.field_49631, class_2561.method_43470(label));
    }
}
