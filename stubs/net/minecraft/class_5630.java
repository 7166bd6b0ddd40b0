// Stand-in for Minecraft's class_5630 (StackReference): a place holding one stack (e.g. the cursor).
package net.minecraft;

public interface class_5630 {
    /** get */
    class_1799 method_32327();

    /** set: true when the stack was accepted. */
    boolean method_32332(class_1799 stack);
}
