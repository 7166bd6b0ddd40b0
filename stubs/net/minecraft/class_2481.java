// Stand-in for class_2481 (NbtByte).
package net.minecraft;

public final class class_2481 extends class_2514 {
    private class_2481(byte value) { super(value); }

    /**
     * Minecraft hands back a cached instance for each byte value, while this stub makes a new one
     * on every call.
     */
    public static class_2481 method_23233(byte value) { return new class_2481(value); }

    public static class_2481 method_23234(boolean value) { return method_23233((byte) (value ? 1 : 0)); }
}
