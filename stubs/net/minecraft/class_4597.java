// Stand-in for Minecraft's class_4597 (VertexConsumerProvider): hands out a vertex consumer per render layer; Immediate records every vertex.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public interface class_4597 {
    class_4588 getBuffer(class_1921 layer);

    /** Records each vertex, with its layer, in a public list. */
    class class_4598 implements class_4597 {
        /** A vertex as drawn: layer, position (already transformed), colour (ARGB), texture u/v and packed light. */
        public static final class Vertex {
            public final class_1921 layer;
            public final float x, y, z;
            public int color = -1, light;
            public float u, v;

            Vertex(class_1921 layer, float x, float y, float z) {
                this.layer = layer;
                this.x = x;
                this.y = y;
                this.z = z;
            }
        }

        public final List<Vertex> vertices = new ArrayList<>();

        public void clear() { vertices.clear(); }

        @Override
        public class_4588 getBuffer(class_1921 layer) {
            return new class_4588() {
                private Vertex current;

                @Override
                public class_4588 method_22912(float x, float y, float z) {
                    current = new Vertex(layer, x, y, z);
                    vertices.add(current);
                    return this;
                }

                @Override
                public class_4588 method_1336(int r, int g, int b, int a) {
                    current.color = a << 24 | r << 16 | g << 8 | b;
                    return this;
                }

                @Override
                public class_4588 method_22913(float u, float v) {
                    current.u = u;
                    current.v = v;
                    return this;
                }

                @Override
                public class_4588 method_60796(int u, int v) { return this; }

                @Override
                public class_4588 method_22921(int u, int v) {
                    current.light = u | v << 16;
                    return this;
                }

                @Override
                public class_4588 method_22914(float x, float y, float z) { return this; }
            };
        }
    }
}
