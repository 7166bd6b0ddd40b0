// Stand-in for class_1802 (Items): AIR, registered in class_7923.
package net.minecraft;

public final class class_1802 {
    public static final class_1792 field_8162 =
            class_2378.method_10230(class_7923.field_41178, class_2960.method_60655("minecraft", "air"), new class_1739(new class_1792.class_1793()));
}
