// Stand-in for Minecraft's class_2481 (NbtByte): a byte NBT value (also how booleans are saved).
package net.minecraft;

public final class class_2481 extends class_2514 {
    private final byte value;

    private class_2481(byte value) { this.value = value; }

    public static class_2481 method_23233(byte value) { return new class_2481(value); }

    public static class_2481 method_23234(boolean value) { return new class_2481((byte) (value ? 1 : 0)); }

    @Override
    public Number method_10702() { return value; }

    @Override
    public byte method_10711() { return field_33251; }

    @Override
    public String toString() { return value + "b"; }
}
