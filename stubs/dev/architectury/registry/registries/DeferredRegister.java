// Stand-in for Architectury's DeferredRegister: queues entries for one registry and registers them on register().
package dev.architectury.registry.registries;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_7923;

public class DeferredRegister<T> {
    private final String modId;
    private final class_5321<class_2378<T>> key;
    private final List<Entry<T>> entries = new ArrayList<>();
    private boolean registered;

    private DeferredRegister(String modId, class_5321<class_2378<T>> key) {
        this.modId = modId;
        this.key = key;
    }

    public static <T> DeferredRegister<T> create(String modId, class_5321<class_2378<T>> key) { return new DeferredRegister<>(modId, key); }

    @SuppressWarnings("unchecked")
    public <R extends T> RegistrySupplier<R> register(String id, Supplier<? extends R> supplier) {
        Entry<T> entry = new Entry<>(class_2960.method_60655(modId, id), (Supplier<T>) supplier);
        entries.add(entry);
        if (registered) entry.register(registry());
        return (RegistrySupplier<R>) entry;
    }

    public void register() {
        if (registered) throw new IllegalStateException("Cannot register a deferred register twice!");
        registered = true;
        entries.forEach(entry -> entry.register(registry()));
    }

    @SuppressWarnings("unchecked")
    private class_2378<T> registry() {
        class_2378<?> registry = class_7923.field_41167.method_10223(key.method_29177());
        if (registry == null) throw new IllegalStateException("Unknown registry " + key.method_29177());
        return (class_2378<T>) registry;
    }

    private static final class Entry<T> implements RegistrySupplier<T> {
        private final class_2960 id;
        private final Supplier<T> supplier;
        private T value;

        Entry(class_2960 id, Supplier<T> supplier) {
            this.id = id;
            this.supplier = supplier;
        }

        void register(class_2378<T> registry) { value = class_2378.method_10230(registry, id, supplier.get()); }

        @Override
        public T get() {
            if (value == null) throw new NullPointerException("Registry Object not present: " + id);
            return value;
        }
    }
}
