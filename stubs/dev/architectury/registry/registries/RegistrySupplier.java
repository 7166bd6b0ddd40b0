// Stand-in for Architectury's RegistrySupplier: an entry of a DeferredRegister, there once registered.
package dev.architectury.registry.registries;

import java.util.function.Supplier;

public interface RegistrySupplier<T> extends Supplier<T> {
}
