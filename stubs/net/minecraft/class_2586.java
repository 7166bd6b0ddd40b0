// Stand-in for class_2586 (BlockEntity).
package net.minecraft;

public abstract class class_2586 {
    private final class_2591<?> field_11864;
    protected class_1937 field_11863;
    protected final class_2338 field_11867;
    protected boolean field_11865;
    private class_2680 field_11866;

    public class_2586(class_2591<?> type, class_2338 pos, class_2680 state) {
        this.field_11864 = type;
        this.field_11867 = pos;
        this.field_11866 = state;
    }

    public class_1937 method_10997() { return field_11863; }

    public void method_31662(class_1937 world) { this.field_11863 = world; }

    public class_2338 method_11016() { return field_11867; }

    public class_2680 method_11010() { return field_11866; }

    public void method_31664(class_2680 state) { this.field_11866 = state; }

    public class_2591<?> method_11017() { return field_11864; }

    public boolean method_11015() { return field_11865; }

    public void method_11012() { this.field_11865 = true; }

    /**
     * Unlike Minecraft's BlockEntity, this stub never calls the world's markDirty for the
     * position, so the chunk is not flagged for saving; it keeps only the comparator update.
     */
    public void method_5431() {
        if (field_11863 != null && !field_11866.method_26215()) field_11863.method_8455(field_11867, field_11866.method_26204());
    }

    protected void method_11007(class_2487 nbt, class_7225.class_7874 registries) {
    }

    protected void method_11014(class_2487 nbt, class_7225.class_7874 registries) {
    }

    public final void method_58690(class_2487 nbt, class_7225.class_7874 registries) { method_11014(nbt, registries); }

    public final class_2487 method_38244(class_7225.class_7874 registries) {
        class_2487 nbt = new class_2487();
        method_11007(nbt, registries);
        return nbt;
    }

    public final class_2487 method_38242(class_7225.class_7874 registries) {
        class_2487 nbt = method_38244(registries);
        class_2960 id = class_7923.field_41181.method_10221(field_11864);
        if (id != null) nbt.method_10582("id", id.toString());
        nbt.method_10569("x", field_11867.method_10263());
        nbt.method_10569("y", field_11867.method_10264());
        nbt.method_10569("z", field_11867.method_10260());
        return nbt;
    }

    public class_2487 method_16887(class_7225.class_7874 registries) { return new class_2487(); }

    public class_2596<class_2602> method_38235() { return null; }
}
