// Stand-in for class_9334 (DataComponentTypes).
package net.minecraft;

import com.mojang.serialization.Codec;

public final class class_9334 {
    /**
     * Saves plain strings, which loses style; the game stores the text as JSON.
     */
    public static final class_9331<class_2561> field_49631 = register("custom_name",
            Codec.STRING.xmap(s -> (class_2561) class_2561.method_43470(s), class_2561::getString));

    public static final class_9331<class_9288> field_49622 = register("container", class_9288.field_49335);

    public static final class_9331<class_9282> field_49644 = register("dyed_color", class_9282.field_49312);

    private static <T> class_9331<T> register(String path, Codec<T> codec) {
        return class_2378.method_10230(class_7923.field_49658, class_2960.method_60655("minecraft", path),
                class_9331.<T>method_57873().method_57881(codec).method_57880());
    }
}
