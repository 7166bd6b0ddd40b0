// Stand-in for Minecraft's class_4538 (WorldView): a block view that knows its registries.
package net.minecraft;

public interface class_4538 extends class_1922 {
    class_5455 method_30349();
}
