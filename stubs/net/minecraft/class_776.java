// Stand-in for Minecraft's class_776 (BlockRenderManager): finds a block state's model and holds the model renderer.
package net.minecraft;

import java.util.StringJoiner;

public class class_776 {
    private final class_1092 models;
    private final class_778 modelRenderer = new class_778();

    public class_776(class_1092 models) {
        this.models = models;
    }

    /** The model named by the block's id and its property values, e.g. "ccx:rack#facing=north". */
    public class_1087 method_3349(class_2680 state) {
        StringJoiner variant = new StringJoiner(",");
        state.method_11656().forEach((p, v) -> variant.add(p.method_11899() + "=" + name(p, v)));
        class_2960 id = class_7923.field_41175.method_10221(state.method_26204());
        return models.method_4742(new class_1091(id, variant.toString()));
    }

    @SuppressWarnings("unchecked")
    private static <T extends Comparable<T>> String name(class_2769<T> property, Comparable<?> value) {
        return property.method_11901((T) value);
    }

    public class_778 method_3350() { return modelRenderer; }
}
