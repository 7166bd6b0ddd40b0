// Stand-in for class_5321 (RegistryKey).
package net.minecraft;

public record class_5321<T>(class_2960 registry, class_2960 value) {
    // The key of a registry itself; its registry is "minecraft:root".
    public static <T> class_5321<class_2378<T>> method_29180(class_2960 registryId) {
        return new class_5321<>(class_2960.method_60655("minecraft", "root"), registryId);
    }

    public class_2960 method_29177() { return value; }
}
