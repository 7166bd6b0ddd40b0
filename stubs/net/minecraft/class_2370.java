// Stand-in for class_2370 (SimpleRegistry): the Registry implementation, in registration order.
package net.minecraft;

import java.util.*;

public class class_2370<T> implements class_2378<T> {
    private final class_5321<? extends class_2378<T>> key;
    private final Map<class_2960, T> byId = new LinkedHashMap<>();
    private final Map<T, class_2960> idOf = new IdentityHashMap<>();

    public class_2370(class_5321<? extends class_2378<T>> key) {
        this.key = key;
    }

    synchronized void add(class_2960 id, T entry) {
        if (byId.containsKey(id)) throw new IllegalStateException("Duplicate id " + id + " in registry " + key.method_29177());
        // Nothing freezes this registry, so entries can be added at any time, unlike Minecraft's,
        // which refuse them once frozen.
        if (idOf.containsKey(entry)) throw new IllegalStateException("Entry registered twice in " + key.method_29177() + ": " + id);
        byId.put(id, entry);
        idOf.put(entry, id);
    }

    @Override
    public synchronized T method_10223(class_2960 id) { return id == null ? null : byId.get(id); }

    @Override
    public synchronized class_2960 method_10221(T entry) { return idOf.get(entry); }

    @Override
    public synchronized Iterator<T> iterator() { return List.copyOf(byId.values()).iterator(); }

}
