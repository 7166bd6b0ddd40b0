// Stand-in for Minecraft's class_1921 (RenderLayer): a named kind of geometry; only the name matters to the recorders.
package net.minecraft;

public class class_1921 {
    private static final class_1921 CUTOUT = new class_1921("cutout");

    protected final String field_21363;

    protected class_1921(String name) {
        this.field_21363 = name;
    }

    public static class_1921 method_23581() { return CUTOUT; }

    @Override
    public String toString() { return "RenderLayer[" + field_21363 + "]"; }
}
