// Stand-in for Minecraft's class_364 (Element): a GUI element that may handle key presses and releases.
package net.minecraft;

public interface class_364 {
    default boolean method_25404(int keyCode, int scanCode, int modifiers) { return false; }

    default boolean method_16803(int keyCode, int scanCode, int modifiers) { return false; }
}
