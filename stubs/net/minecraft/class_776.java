// Stand-in for class_776 (BlockRenderManager): a block state's model, and the model renderer.
package net.minecraft;

public class class_776 {
    private final class_1092 models;
    private final class_778 modelRenderer = new class_778();

    public class_776(class_1092 models) {
        this.models = models;
    }

    // The model named by the block's id and its property values, e.g. "ccx:rack#facing=north".
    public class_1087 method_3349(class_2680 state) {
        return models.method_4742(new class_1091(class_7923.field_41175.method_10221(state.method_26204()), state.valuesString()));
    }

    public class_778 method_3350() { return modelRenderer; }
}
