// Stand-in for Minecraft's class_3417 (SoundEvents): the vanilla sounds the mod plays.
package net.minecraft;

public final class class_3417 {
    private class_3417() {
    }

    /** ENTITY_ITEM_FRAME_ADD_ITEM */
    public static final class_3414 field_14667 = class_3414.method_47908(class_2960.method_60655("minecraft", "entity.item_frame.add_item"));
    /** ENTITY_ITEM_FRAME_REMOVE_ITEM */
    public static final class_3414 field_14770 = class_3414.method_47908(class_2960.method_60655("minecraft", "entity.item_frame.remove_item"));
}
