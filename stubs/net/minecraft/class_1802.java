// Stand-in for Minecraft's class_1802 (Items): the vanilla items used here (AIR), registered in class_7923.
package net.minecraft;

public final class class_1802 {
    private class_1802() {
    }

    public static final class_1792 field_8162 =
            class_2378.method_10230(class_7923.field_41178, class_2960.method_60655("minecraft", "air"), new class_1739(new class_1792.class_1793()));
}
