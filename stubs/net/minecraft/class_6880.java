// Stand-in for Minecraft's class_6880 (RegistryEntry): a holder of a value; Direct holds it as is.
package net.minecraft;

public interface class_6880<T> {
    /** value */
    T comp_349();

    /** of(value): a direct entry. */
    static <T> class_6880<T> method_40223(T value) {
        return new class_6881<>(value);
    }

    record class_6881<T>(T comp_349) implements class_6880<T> {
    }
}
