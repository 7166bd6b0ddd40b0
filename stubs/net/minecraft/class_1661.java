// Stand-in for Minecraft's class_1661 (PlayerInventory): 36 main slots, 4 armour slots and the off hand; inserts, removes and ticks stacks.
package net.minecraft;

import java.util.List;

public class class_1661 implements class_1263 {
    public final class_2371<class_1799> field_7547 = class_2371.method_10213(36, class_1799.field_8037);
    public final class_2371<class_1799> field_7548 = class_2371.method_10213(4, class_1799.field_8037);
    public final class_2371<class_1799> field_7544 = class_2371.method_10213(1, class_1799.field_8037);
    private final List<class_2371<class_1799>> field_7543 = List.of(field_7547, field_7548, field_7544);
    public int field_7545;
    public final class_1657 field_7546;
    private int field_7542;

    public class_1661(class_1657 player) {
        this.field_7546 = player;
    }

    public class_1799 method_7391() {
        return field_7545 >= 0 && field_7545 < 9 ? field_7547.get(field_7545) : class_1799.field_8037;
    }

    /** Merges into matching stacks (held, off hand, then main) and then empty main slots; true if anything went in. */
    public boolean method_7394(class_1799 stack) {
        if (stack.method_7960()) return false;
        int before = stack.method_7947();
        int count;
        do {
            count = stack.method_7947();
            int slot = method_7390(stack);
            if (slot == -1) slot = method_7376();
            if (slot == -1) break;
            class_1799 existing = method_5438(slot);
            if (existing.method_7960()) {
                int moved = Math.min(count, stack.method_7914());
                method_5447(slot, stack.method_46651(moved));
                stack.method_7934(moved);
            } else {
                int moved = Math.min(count, existing.method_7914() - existing.method_7947());
                existing.method_7939(existing.method_7947() + moved);
                stack.method_7934(moved);
            }
        } while (!stack.method_7960() && stack.method_7947() < count);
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

    /** Empties the first slot holding exactly this stack object. */
    public void method_7378(class_1799 stack) {
        for (class_2371<class_1799> list : field_7543) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i) == stack) {
                    list.set(i, class_1799.field_8037);
                    return;
                }
            }
        }
    }

    /** Calls each item's inventoryTick with the slot index inside its part, as the game does. */
    public void method_7381() {
        for (class_2371<class_1799> list : field_7543) {
            for (int i = 0; i < list.size(); i++) {
                class_1799 stack = list.get(i);
                if (!stack.method_7960())
                    stack.method_7909().method_7888(stack, field_7546.method_37908(), field_7546, i, field_7545 == i);
            }
        }
    }

    private class_2371<class_1799> listOf(int[] slot) {
        for (class_2371<class_1799> list : field_7543) {
            if (slot[0] < list.size()) return list;
            slot[0] -= list.size();
        }
        return null;
    }

    @Override
    public int method_5439() { return field_7547.size() + field_7548.size() + field_7544.size(); }

    @Override
    public boolean method_5442() {
        for (class_2371<class_1799> list : field_7543) for (class_1799 s : list) if (!s.method_7960()) return false;
        return true;
    }

    @Override
    public class_1799 method_5438(int slot) {
        int[] i = {slot};
        class_2371<class_1799> list = slot < 0 ? null : listOf(i);
        return list == null ? class_1799.field_8037 : list.get(i[0]);
    }

    @Override
    public class_1799 method_5434(int slot, int amount) {
        class_1799 stack = method_5438(slot);
        if (stack.method_7960() || amount <= 0) return class_1799.field_8037;
        int moved = Math.min(amount, stack.method_7947());
        class_1799 taken = stack.method_46651(moved);
        stack.method_7934(moved);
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
        int[] i = {slot};
        class_2371<class_1799> list = slot < 0 ? null : listOf(i);
        if (list != null) list.set(i[0], stack);
    }

    @Override
    public void method_5431() { field_7542++; }

    @Override
    public boolean method_5443(class_1657 player) { return player == field_7546 && field_7546.method_5805(); }

    @Override
    public void method_5448() {
        for (class_2371<class_1799> list : field_7543) for (int i = 0; i < list.size(); i++) list.set(i, class_1799.field_8037);
    }
}
