// Stand-in for class_7923 (Registries): the static registries, and REGISTRIES of them.
package net.minecraft;

public final class class_7923 {
    public static final class_2378<class_2378<?>> field_41167 =
            new class_2370<>(class_5321.method_29180(class_2960.method_60655("minecraft", "root")));

    public static final class_2378<class_1792> field_41178 = create(class_7924.field_41197);
    public static final class_2378<class_2248> field_41175 = create(class_7924.field_41254);
    public static final class_2378<class_2591<?>> field_41181 = create(class_7924.field_41255);
    public static final class_2378<class_1761> field_44687 = create(class_7924.field_44688);
    public static final class_2378<class_9331<?>> field_49658 = create(class_7924.field_49659);

    // Like the game's bootstrap: the vanilla entries exist as soon as the registries do.
    static {
        Object air = class_1802.field_8162;
        Object customName = class_9334.field_49631;
    }

    private static <T> class_2378<T> create(class_5321<class_2378<T>> key) {
        class_2370<T> registry = new class_2370<>(key);
        class_2378.method_10230(field_41167, key.method_29177(), registry);
        return registry;
    }
}
