// Stand-in for class_2514 (AbstractNbtNumber).
package net.minecraft;

public abstract class class_2514 implements class_2520 {
    private final Number value;

    class_2514(Number value) {
        this.value = value;
    }

    public Number method_10702() { return value; }

    public int method_10701() { return value.intValue(); }

    @Override
    public boolean equals(Object o) {
        return o != null && o.getClass() == getClass() && value.equals(((class_2514) o).value);
    }

    @Override
    public int hashCode() { return value.hashCode(); }
}
