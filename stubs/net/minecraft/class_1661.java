// Stand-in for class_1661 (PlayerInventory): 36 main slots, 4 armour slots and the off hand.
package net.minecraft;

import java.util.List;

public class class_1661 implements class_1263 {
    public final class_2371<class_1799> field_7547 = class_2371.method_10213(36, class_1799.field_8037);
    public final class_2371<class_1799> field_7548 = class_2371.method_10213(4, class_1799.field_8037);
    public final class_2371<class_1799> field_7544 = class_2371.method_10213(1, class_1799.field_8037);
    private final List<class_2371<class_1799>> field_7543 = List.of(field_7547, field_7548, field_7544);
    public int field_7545;
    public final class_1657 field_7546;

    public class_1661(class_1657 player) {
        this.field_7546 = player;
    }

    public class_1799 method_7391() {
        return field_7545 >= 0 && field_7545 < 9 ? field_7547.get(field_7545) : class_1799.field_8037;
    }

    public boolean method_7394(class_1799 stack) {
        int before = stack.method_7947();
        while (!stack.method_7960()) {
            int slot = method_7390(stack);
            if (slot == -1) slot = method_7376();
            if (slot == -1) break;
            class_1799 existing = method_5438(slot);
            int moved = Math.min(stack.method_7947(), stack.method_7914() - existing.method_7947());
            if (existing.method_7960()) method_5447(slot, stack.method_46651(moved));
            else existing.method_7933(moved);
            stack.method_7934(moved);
        }
        return stack.method_7947() < before;
    }

    public int method_7390(class_1799 stack) {
        if (canStackAddMore(method_5438(field_7545), stack)) return field_7545;
        if (canStackAddMore(method_5438(40), stack)) return 40;
        for (int i = 0; i < field_7547.size(); i++) if (canStackAddMore(field_7547.get(i), stack)) return i;
        return -1;
    }

    private static boolean canStackAddMore(class_1799 existing, class_1799 stack) {
        return !existing.method_7960() && class_1799.method_31577(existing, stack) && existing.method_7947() < existing.method_7914();
    }

    public int method_7376() {
        for (int i = 0; i < field_7547.size(); i++) if (field_7547.get(i).method_7960()) return i;
        return -1;
    }

    public void method_7378(class_1799 stack) {
        for (class_2371<class_1799> list : field_7543) {
            int i = list.indexOf(stack);
            if (i >= 0) {
                list.set(i, class_1799.field_8037);
                return;
            }
        }
    }

    public void method_7381() {
        for (class_2371<class_1799> list : field_7543) {
            for (int i = 0; i < list.size(); i++) {
                class_1799 stack = list.get(i);
                if (!stack.method_7960())
                    stack.method_7909().method_7888(stack, field_7546.method_37908(), field_7546, i, field_7545 == i);
            }
        }
    }

    @Override
    public int method_5439() { return field_7547.size() + field_7548.size() + field_7544.size(); }

    @Override
    public boolean method_5442() { return field_7543.stream().flatMap(List::stream).allMatch(class_1799::method_7960); }

    // Slots 0-35 are the main inventory, 36-39 the armour and 40 the off hand.
    @Override
    public class_1799 method_5438(int slot) {
        for (class_2371<class_1799> list : field_7543) {
            if (slot >= 0 && slot < list.size()) return list.get(slot);
            slot -= list.size();
        }
        return class_1799.field_8037;
    }

    @Override
    public class_1799 method_5434(int slot, int amount) {
        class_1799 stack = method_5438(slot);
        if (stack.method_7960() || amount <= 0) return class_1799.field_8037;
        class_1799 taken = stack.method_7971(amount);
        if (stack.method_7960()) method_5447(slot, class_1799.field_8037);
        return taken;
    }

    @Override
    public class_1799 method_5441(int slot) {
        class_1799 stack = method_5438(slot);
        if (!stack.method_7960()) method_5447(slot, class_1799.field_8037);
        return stack;
    }

    @Override
    public void method_5447(int slot, class_1799 stack) {
        for (class_2371<class_1799> list : field_7543) {
            if (slot >= 0 && slot < list.size()) {
                list.set(slot, stack);
                return;
            }
            slot -= list.size();
        }
    }

    /**
     * Empty here; Minecraft's PlayerInventory counts each change, a count this stub does not keep.
     */
    @Override
    public void method_5431() {
    }

    /**
     * Needs the owning live player; Minecraft instead checks how far the user is from the owner.
     */
    @Override
    public boolean method_5443(class_1657 player) { return player == field_7546 && field_7546.method_5805(); }

    @Override
    public void method_5448() { field_7543.forEach(class_2371::clear); }
}
