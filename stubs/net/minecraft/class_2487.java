// Stand-in for Minecraft's class_2487 (NbtCompound): string-keyed NBT data, as saved for block entities and items.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;
import org.jetbrains.annotations.Nullable;

public class class_2487 implements class_2520 {
    private final Map<String, class_2520> entries = new LinkedHashMap<>();

    public class_2487() {
    }

    /** put: returns the previous element under the key. */
    public @Nullable class_2520 method_10566(String key, class_2520 element) {
        return entries.put(key, element);
    }

    /** get */
    public @Nullable class_2520 method_10580(String key) {
        return entries.get(key);
    }

    /** getKeys */
    public Set<String> method_10541() {
        return entries.keySet();
    }

    /** contains(key) */
    public boolean method_10545(String key) {
        return entries.containsKey(key);
    }

    /** contains(key, type); type 99 matches any number. */
    public boolean method_10573(String key, int type) {
        class_2520 e = entries.get(key);
        if (e == null) return false;
        return e.method_10711() == type || (type == field_33263 && e instanceof class_2514);
    }

    public void method_10582(String key, String value) {
        entries.put(key, class_2519.method_23256(value));
    }

    /** getString: "" when missing or not a string. */
    public String method_10558(String key) {
        return method_10573(key, field_33258) ? entries.get(key).method_10714() : "";
    }

    public void method_10569(String key, int value) {
        entries.put(key, class_2497.method_23247(value));
    }

    /** getInt: 0 when missing or not a number. */
    public int method_10550(String key) {
        return entries.get(key) instanceof class_2514 n ? n.method_10701() : 0;
    }

    /** getCompound: an empty compound (not stored) when missing. */
    public class_2487 method_10562(String key) {
        return entries.get(key) instanceof class_2487 c ? c : new class_2487();
    }

    /** getList(key, elementType): an empty list when missing, not a list, or holding another type. */
    public class_2499 method_10554(String key, int type) {
        if (entries.get(key) instanceof class_2499 list) {
            boolean ok = list.isEmpty() || list.stream().allMatch(e -> e.method_10711() == type
                    || (type == field_33263 && e instanceof class_2514));
            if (ok) return list;
        }
        return new class_2499();
    }

    @Override
    public byte method_10711() { return field_33260; }

    @Override
    public class_2487 method_10707() {
        class_2487 copy = new class_2487();
        entries.forEach((k, v) -> copy.entries.put(k, v.method_10707()));
        return copy;
    }

    @Override
    public boolean equals(Object o) { return o instanceof class_2487 c && c.entries.equals(entries); }

    @Override
    public int hashCode() { return entries.hashCode(); }

    @Override
    public String toString() {
        return entries.entrySet().stream().map(e -> e.getKey() + ":" + e.getValue())
                .collect(Collectors.joining(",", "{", "}"));
    }
}
