// Stand-in for Minecraft's class_1041 (Window): the GLFW window handle (0 when headless).
package net.minecraft;

public final class class_1041 {
    private final long field_5187;

    public class_1041(long handle) {
        this.field_5187 = handle;
    }

    public long method_4490() { return field_5187; }
}
