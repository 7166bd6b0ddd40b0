// Stand-in for class_2248 (Block).
package net.minecraft;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

public class class_2248 extends class_4970 implements class_1935 {
    public static final int field_31036 = 3;
    public static final MapCodec<class_2248> field_46280 = RecordCodecBuilder.mapCodec(i -> i.group(
        class_4970.class_2251.field_46532.fieldOf("properties").forGetter(b -> b.field_23155)
    ).apply(i, class_2248::new));

    protected final class_2689<class_2248, class_2680> field_10647;
    private class_2680 defaultState;

    public class_2248(class_4970.class_2251 settings) {
        super(settings);
        class_2689.class_2690<class_2248, class_2680> builder = new class_2689.class_2690<>(this);
        method_9515(builder);
        this.field_10647 = builder.method_11668(class_2248::method_9564, class_2680::new);
        method_9590(field_10647.method_11664());
    }

    @Override
    protected MapCodec<? extends class_2248> method_53969() { return field_46280; }

    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
    }

    public final class_2680 method_9564() { return defaultState; }

    protected final void method_9590(class_2680 state) { this.defaultState = state; }

    public class_2680 method_9605(class_1750 ctx) { return method_9564(); }

    /**
     * Minecraft's version also spawns break particles and emits a game event before returning the
     * state, while this stub only returns the state.
     */
    public class_2680 method_9576(class_1937 world, class_2338 pos, class_2680 state, class_1657 player) { return state; }

    @Override
    public class_1792 method_8389() { return class_1747.itemOf(this); }

    @Override
    public String toString() { return "Block{" + class_7923.field_41175.method_10221(this) + "}"; }
}
