// Stand-in for class_1657 (PlayerEntity).
package net.minecraft;

import java.util.*;

public abstract class class_1657 extends class_1309 {
    private final String name;
    private final class_1661 field_7514 = new class_1661(this);
    public class_1703 field_7512;
    public final List<class_2561> messages = new ArrayList<>();

    protected class_1657(class_1937 world, String name) {
        super(world);
        this.name = name;
    }

    @Override
    public class_2561 method_5477() { return class_2561.method_43470(name); }

    public class_1661 method_31548() { return field_7514; }

    @Override
    public class_1799 method_6047() { return field_7514.method_7391(); }

    @Override
    public class_1799 method_6079() { return field_7514.field_7544.get(0); }

    @Override
    public void method_6122(class_1268 hand, class_1799 stack) {
        if (hand == class_1268.field_5808) field_7514.field_7547.set(field_7514.field_7545, stack);
        else field_7514.field_7544.set(0, stack);
    }

    @Override
    public float method_5751() { return 1.62f; }

    /** As canInteractWithBlockAt: the eyes within the block interaction range (4.5) plus additionalRange of the block. */
    public boolean method_56093(class_2338 pos, double additionalRange) {
        class_243 eye = method_33571();
        double dx = Math.max(Math.max(pos.method_10263() - eye.field_1352, eye.field_1352 - pos.method_10263() - 1), 0);
        double dy = Math.max(Math.max(pos.method_10264() - eye.field_1351, eye.field_1351 - pos.method_10264() - 1), 0);
        double dz = Math.max(Math.max(pos.method_10260() - eye.field_1350, eye.field_1350 - pos.method_10260() - 1), 0);
        double range = 4.5 + additionalRange;
        return dx * dx + dy * dy + dz * dz < range * range;
    }

    public boolean method_21823() { return method_5715(); }

    public boolean method_7270(class_1799 stack) { return field_7514.method_7394(stack); }

    public class_1542 method_7328(class_1799 stack, boolean retainOwnership) { return method_7329(stack, false, retainOwnership); }

    /**
     * No velocity, thrower or pickup delay is set, unlike Minecraft.
     */
    public class_1542 method_7329(class_1799 stack, boolean throwRandomly, boolean retainOwnership) {
        if (stack.method_7960()) return null;
        return new class_1542(method_37908(), method_23317(), method_33571().field_1351 - 0.3, method_23321(), stack);
    }

    public void method_7353(class_2561 message, boolean overlay) { messages.add(message); }

    public OptionalInt method_17355(class_3908 factory) { return OptionalInt.empty(); }

    /**
     * Leaves the open handler null; Minecraft falls back to the player's own inventory handler.
     */
    public void method_7346() {
        if (field_7512 != null) field_7512.method_7595(this);
        field_7512 = null;
    }

    @Override
    public void method_5773() {
        if (!method_37908().field_9236 && field_7512 != null && !field_7512.method_7597(this)) method_7346();
        field_7514.method_7381();
    }
}
