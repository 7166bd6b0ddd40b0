// Stand-in for class_1542 (ItemEntity).
package net.minecraft;

public class class_1542 extends class_1297 {
    private class_1799 stack;

    /**
     * Unlike Minecraft, which gives a new item entity a small random starting motion, this stub
     * sets only the position.
     */
    public class_1542(class_1937 world, double x, double y, double z, class_1799 stack) {
        super(world);
        method_5814(x, y, z);
        this.stack = stack;
    }

    public class_1799 method_6983() { return stack; }

    public void method_6979(class_1799 stack) { this.stack = stack; }
}
