// Stand-in for class_1703 (ScreenHandler).
package net.minecraft;

public abstract class class_1703 {
    /**
     * Keeps neither argument, unlike Minecraft.
     */
    protected class_1703(class_3917<?> type, int syncId) {
    }

    public abstract boolean method_7597(class_1657 player);

    public void method_7595(class_1657 player) {
    }
}
