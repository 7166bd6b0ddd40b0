// Stand-in for Minecraft's class_7225 (RegistryWrapper): only its nested WrapperLookup type is used,
// passed along to saving/loading calls.
package net.minecraft;

public interface class_7225<T> {
    interface class_7874 {
    }
}
