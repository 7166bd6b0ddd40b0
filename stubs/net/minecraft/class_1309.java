// Stand-in for class_1309 (LivingEntity).
package net.minecraft;

public abstract class class_1309 extends class_1297 {
    protected class_1309(class_1937 world) {
        super(world);
    }

    public class_1799 method_5998(class_1268 hand) { return hand == class_1268.field_5808 ? method_6047() : method_6079(); }

    public class_1799 method_6047() { return class_1799.field_8037; }

    public class_1799 method_6079() { return class_1799.field_8037; }

    /**
     * Empty here; Minecraft's LivingEntity equips the stack.
     */
    public void method_6122(class_1268 hand, class_1799 stack) {
    }
}
