// Stand-in for class_2487 (NbtCompound).
package net.minecraft;

import java.util.*;

public class class_2487 implements class_2520 {
    /**
     * Keys keep their insertion order here, unlike Minecraft's compound, which is backed by a hash
     * map.
     */
    final Map<String, class_2520> entries = new LinkedHashMap<>();

    public class_2520 method_10566(String key, class_2520 element) { return entries.put(key, element); }

    public class_2520 method_10580(String key) { return entries.get(key); }

    public Set<String> method_10541() { return entries.keySet(); }

    public void method_10582(String key, String value) { entries.put(key, class_2519.method_23256(value)); }

    public void method_10569(String key, int value) { entries.put(key, class_2497.method_23247(value)); }

    public int method_10550(String key) { return entries.get(key) instanceof class_2514 n ? n.method_10701() : 0; }

    @Override
    public boolean equals(Object o) { return o instanceof class_2487 c && c.entries.equals(entries); }

    @Override
    public int hashCode() { return entries.hashCode(); }
}
