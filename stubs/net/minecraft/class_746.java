// Stand-in for class_746 (ClientPlayerEntity).
package net.minecraft;

public class class_746 extends class_1657 {
    public class_746(class_310 client, class_638 world, String name) {
        super(world, name);
    }
}
