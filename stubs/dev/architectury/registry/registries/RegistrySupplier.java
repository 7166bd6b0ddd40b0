// Stand-in for Architectury's RegistrySupplier: a registry entry that exists once its DeferredRegister has registered.
package dev.architectury.registry.registries;

import java.util.function.Supplier;
import net.minecraft.class_2960;

public interface RegistrySupplier<T> extends Supplier<T> {
    class_2960 getId();

    boolean isPresent();
}
