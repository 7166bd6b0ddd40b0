// Stand-in for Minecraft's class_2622 (BlockEntityUpdateS2CPacket): a block entity's position, type and update data for the client.
package net.minecraft;

public class class_2622 implements class_2596<class_2602> {
    private final class_2338 field_12040;
    private final class_2591<?> field_12038;
    private final class_2487 field_12039;

    private class_2622(class_2338 pos, class_2591<?> type, class_2487 nbt) {
        this.field_12040 = pos;
        this.field_12038 = type;
        this.field_12039 = nbt;
    }

    /** Takes the block entity's initial chunk data as the update data, as the game does. */
    public static class_2622 method_38585(class_2586 blockEntity) {
        class_1937 world = blockEntity.method_10997();
        class_7225.class_7874 lookup = world != null ? world.method_30349() : class_5455.field_40585;
        return new class_2622(blockEntity.method_11016(), blockEntity.method_11017(), blockEntity.method_16887(lookup));
    }

    public class_2338 method_11293() { return field_12040; }

    public class_2591<?> method_11291() { return field_12038; }

    public class_2487 method_11290() { return field_12039; }
}
