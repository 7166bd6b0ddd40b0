// Stand-in for class_4597 (VertexConsumerProvider).
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public interface class_4597 {
    class_4588 getBuffer(class_1921 layer);

    // Immediate: records the layer and transformed position of every vertex.
    class class_4598 implements class_4597 {
        public record Vertex(class_1921 layer, float x, float y, float z) {
        }

        public final List<Vertex> vertices = new ArrayList<>();

        @Override
        public class_4588 getBuffer(class_1921 layer) {
            return new class_4588() {
                @Override
                public class_4588 method_22912(float x, float y, float z) {
                    vertices.add(new Vertex(layer, x, y, z));
                    return this;
                }

                // Color, texture and light calls are ignored here, so only positions are recorded.
                @Override
                public class_4588 method_1336(int r, int g, int b, int a) { return this; }

                @Override
                public class_4588 method_22913(float u, float v) { return this; }

                @Override
                public class_4588 method_22921(int u, int v) { return this; }
            };
        }
    }
}
