// Stand-in for class_918 (ItemRenderer): records each item stack it draws.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import org.joml.Matrix4f;

public class class_918 {
    public record Render(class_1799 stack, class_811 mode, Matrix4f pose, int light) {
    }

    public final List<Render> rendered = new ArrayList<>();

    /**
     * This only records a copy of the stack, its mode, pose and light, and draws nothing.
     */
    public void method_23178(class_1799 stack, class_811 mode, int light, int overlay, class_4587 matrices,
            class_4597 vertexConsumers, class_1937 world, int seed) {
        if (stack.method_7960()) return;
        rendered.add(new Render(stack.method_7972(), mode, new Matrix4f(matrices.method_23760().method_23761()), light));
    }
}
