// Stand-in for class_1921 (RenderLayer).
package net.minecraft;

public class class_1921 {
    private static final class_1921 CUTOUT = new class_1921("cutout");

    /**
     * The name is dropped here, while Minecraft keeps it.
     */
    protected class_1921(String name) {
    }

    public static class_1921 method_23581() { return CUTOUT; }
}
