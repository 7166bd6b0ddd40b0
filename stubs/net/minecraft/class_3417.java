// Stand-in for class_3417 (SoundEvents).
package net.minecraft;

public final class class_3417 {
    public static final class_3414 field_14667 = class_3414.method_47908(class_2960.method_60655("minecraft", "entity.item_frame.add_item"));
    public static final class_3414 field_14770 = class_3414.method_47908(class_2960.method_60655("minecraft", "entity.item_frame.remove_item"));
}
