// Stand-in for class_2689 (StateManager).
package net.minecraft;

import java.util.*;
import java.util.function.Function;

public class class_2689<O, S extends class_2688<O, S>> {
    private final S defaultState;

    private class_2689(O owner, class_2691<O, S> factory, Collection<class_2769<?>> properties) {
        List<Map<class_2769<?>, Comparable<?>>> combos = List.of(Map.of());
        for (class_2769<?> property : properties) {
            List<Map<class_2769<?>, Comparable<?>>> next = new ArrayList<>();
            for (var combo : combos) {
                for (Comparable<?> value : property.method_11898()) {
                    var m = new LinkedHashMap<>(combo);
                    m.put(property, value);
                    next.add(m);
                }
            }
            combos = next;
        }
        Map<Map<class_2769<?>, Comparable<?>>, S> siblings = new HashMap<>();
        for (var combo : combos) {
            S state = factory.create(owner, combo);
            state.siblings = siblings;
            siblings.put(combo, state);
        }
        this.defaultState = siblings.get(combos.get(0));
    }

    public S method_11664() { return defaultState; }

    public interface class_2691<O, S> {
        S create(O owner, Map<class_2769<?>, Comparable<?>> entries);
    }

    public static class class_2690<O, S extends class_2688<O, S>> {
        private final O owner;
        private final Map<String, class_2769<?>> namedProperties = new LinkedHashMap<>();

        public class_2690(O owner) {
            this.owner = owner;
        }

        /**
         * Only duplicate names are rejected; Minecraft's builder also throws for a name or value
         * name outside lowercase letters, digits and underscores, and for a property with fewer
         * than two values.
         */
        public class_2690<O, S> method_11667(class_2769<?>... properties) {
            for (class_2769<?> property : properties) {
                if (namedProperties.putIfAbsent(property.method_11899(), property) != null)
                    throw new IllegalArgumentException("Duplicate property " + property.method_11899() + " on " + owner);
            }
            return this;
        }

        public class_2689<O, S> method_11668(Function<O, S> defaultStateGetter, class_2691<O, S> factory) {
            return new class_2689<>(owner, factory, namedProperties.values());
        }
    }
}
