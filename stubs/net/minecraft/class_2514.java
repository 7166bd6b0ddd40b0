// Stand-in for Minecraft's class_2514 (AbstractNbtNumber): the numeric NBT elements.
package net.minecraft;

public abstract class class_2514 implements class_2520 {
    /** numberValue */
    public abstract Number method_10702();

    /** intValue */
    public int method_10701() { return method_10702().intValue(); }

    @Override
    public class_2520 method_10707() { return this; }  // immutable

    @Override
    public boolean equals(Object o) {
        return o != null && o.getClass() == getClass() && method_10702().equals(((class_2514) o).method_10702());
    }

    @Override
    public int hashCode() { return method_10702().hashCode(); }
}
