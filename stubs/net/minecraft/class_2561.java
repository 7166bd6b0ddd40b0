// Stand-in for Minecraft's class_2561 (Text): chat/tooltip text; getString() renders literal text, or a
// translation key followed by its arguments, then the appended siblings.
package net.minecraft;

public interface class_2561 {
    /** The plain string: no lang files are loaded, so a translatable part renders as "key arg1 arg2". */
    String getString();

    static class_5250 method_43470(String text) {
        return class_5250.literal(text);
    }

    static class_5250 method_43471(String key) {
        return class_5250.translatable(key, new Object[0]);
    }

    static class_5250 method_43469(String key, Object... args) {
        return class_5250.translatable(key, args);
    }
}
