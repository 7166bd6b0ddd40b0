// Stand-in for class_7225 (RegistryWrapper): only its WrapperLookup type.
package net.minecraft;

public interface class_7225<T> {
    interface class_7874 {
    }
}
