// Stand-in for Minecraft's class_2689 (StateManager): builds every state of an owner from its properties (all combinations).
package net.minecraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

public class class_2689<O, S extends class_2688<O, S>> {
    private final O owner;
    private final Map<String, class_2769<?>> properties;
    private final List<S> states;

    private class_2689(O owner, class_2691<O, S> factory, Map<String, class_2769<?>> properties) {
        this.owner = owner;
        this.properties = properties;
        List<Map<class_2769<?>, Comparable<?>>> combos = new ArrayList<>();
        combos.add(new LinkedHashMap<>());
        for (class_2769<?> property : properties.values()) {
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
        Map<Map<class_2769<?>, Comparable<?>>, S> byEntries = new HashMap<>();
        List<S> list = new ArrayList<>();
        for (var combo : combos) {
            S state = factory.create(owner, combo);
            state.siblings = byEntries;
            byEntries.put(combo, state);
            list.add(state);
        }
        this.states = Collections.unmodifiableList(list);
    }

    public O method_11660() { return owner; }

    public List<S> method_11662() { return states; }

    public S method_11664() { return states.get(0); }

    public class_2769<?> method_11663(String name) { return properties.get(name); }

    /** Creates a state for an owner from its property values. */
    public interface class_2691<O, S> {
        S create(O owner, Map<class_2769<?>, Comparable<?>> entries);
    }

    public static class class_2690<O, S extends class_2688<O, S>> {
        private final O owner;
        private final Map<String, class_2769<?>> namedProperties = new LinkedHashMap<>();

        public class_2690(O owner) {
            this.owner = owner;
        }

        public class_2690<O, S> method_11667(class_2769<?>... properties) {
            for (class_2769<?> property : properties) {
                if (namedProperties.containsKey(property.method_11899()))
                    throw new IllegalArgumentException("Duplicate property " + property.method_11899() + " on " + owner);
                namedProperties.put(property.method_11899(), property);
            }
            return this;
        }

        public class_2689<O, S> method_11668(Function<O, S> defaultStateGetter, class_2691<O, S> factory) {
            return new class_2689<>(owner, factory, namedProperties);
        }
    }
}
