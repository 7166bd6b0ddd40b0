// Stand-in for Minecraft's class_2378 (Registry): entries of one kind keyed by identifier.
package net.minecraft;

import java.util.Set;
import org.jetbrains.annotations.Nullable;

public interface class_2378<T> extends Iterable<T> {
    /** get(id): null when absent. */
    @Nullable T method_10223(@Nullable class_2960 id);

    /** getId(entry): null when the entry is not registered. */
    @Nullable class_2960 method_10221(T entry);

    /** getIds */
    Set<class_2960> method_10235();

    /** register: adds the entry under id (ids and entries are unique) and returns it. */
    static <V, T extends V> T method_10230(class_2378<V> registry, class_2960 id, T entry) {
        ((class_2370<V>) registry).add(id, entry);
        return entry;
    }
}
