// Stand-in for class_2769 (Property).
package net.minecraft;

import java.util.Collection;
import java.util.List;

public abstract class class_2769<T extends Comparable<T>> {
    private final String field_24743;
    private final Class<T> type;

    protected class_2769(String name, Class<T> type) {
        this.field_24743 = name;
        this.type = type;
    }

    public String method_11899() { return field_24743; }

    public Class<T> method_11902() { return type; }

    public abstract Collection<T> method_11898();

    public abstract String method_11901(T value);

    @Override
    public boolean equals(Object o) {
        return o instanceof class_2769<?> p && p.field_24743.equals(field_24743) && p.type == type
            && List.copyOf(p.method_11898()).equals(List.copyOf(method_11898()));
    }

    @Override
    public int hashCode() { return field_24743.hashCode() * 31 + method_11898().hashCode(); }

    /**
     * Minecraft's Property prints name, class and values in a helper form; this prints only name
     * and values.
     */
    @Override
    public String toString() { return field_24743 + method_11898(); }
}
