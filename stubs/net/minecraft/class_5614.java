// Stand-in for Minecraft's class_5614 (BlockEntityRendererFactory): makes a block entity renderer from the render context.
package net.minecraft;

@FunctionalInterface
public interface class_5614<T extends class_2586> {
    class_827<T> create(class_5615 context);

    /** The render context; the stand-in's renderers reach everything through MinecraftClient. */
    final class class_5615 {
        public class_5615() {
        }
    }
}
