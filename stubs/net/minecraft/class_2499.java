// Stand-in for Minecraft's class_2499 (NbtList): an ordered list of NBT elements.
package net.minecraft;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public class class_2499 extends AbstractList<class_2520> implements class_2520 {
    private final List<class_2520> elements = new ArrayList<>();

    public class_2499() {
    }

    @Override
    public class_2520 get(int index) { return elements.get(index); }

    @Override
    public int size() { return elements.size(); }

    @Override
    public class_2520 set(int index, class_2520 element) { return elements.set(index, element); }

    @Override
    public void add(int index, class_2520 element) { elements.add(index, element); }

    @Override
    public class_2520 remove(int index) { return elements.remove(index); }

    /** getCompound(index): an empty compound when the element is missing or not a compound. */
    public class_2487 method_10602(int index) {
        return index >= 0 && index < size() && get(index) instanceof class_2487 c ? c : new class_2487();
    }

    @Override
    public byte method_10711() { return field_33259; }

    @Override
    public class_2499 method_10707() {
        class_2499 copy = new class_2499();
        for (class_2520 e : elements) copy.add(e.method_10707());
        return copy;
    }
}
