// Stand-in for class_778 (BlockModelRenderer): records each model it draws.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import org.joml.Matrix4f;

public class class_778 {
    public record Render(class_1087 model, Matrix4f pose, class_2680 state, int light, int overlay) {
    }

    public final List<Render> rendered = new ArrayList<>();

    public void method_3367(class_4587.class_4665 entry, class_4588 vertexConsumer, class_2680 state, class_1087 model,
            float red, float green, float blue, int light, int overlay) {
        // Nothing is drawn and the color arguments are ignored, unlike the game.
        rendered.add(new Render(model, new Matrix4f(entry.method_23761()), state, light, overlay));
    }
}
