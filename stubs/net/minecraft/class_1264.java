// Stand-in for class_1264 (ItemScatterer): spills a stack as item entities of 10 to 30.
package net.minecraft;

import java.util.Random;

public class class_1264 {
    private static final Random RANDOM = new Random(0);

    public static void method_5449(class_1937 world, double x, double y, double z, class_1799 stack) {
        while (!stack.method_7960()) {
            int n = Math.min(stack.method_7947(), RANDOM.nextInt(21) + 10);
            world.method_8649(new class_1542(world, Math.floor(x) + 0.5, Math.floor(y) + 0.5, Math.floor(z) + 0.5, stack.method_46651(n)));
            stack.method_7934(n);
        }
    }
}
