// Stand-in for class_364 (Element).
package net.minecraft;

public interface class_364 {
    default boolean method_25404(int keyCode, int scanCode, int modifiers) { return false; }

    default boolean method_16803(int keyCode, int scanCode, int modifiers) { return false; }
}
