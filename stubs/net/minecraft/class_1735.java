// Stand-in for class_1735 (Slot).
package net.minecraft;

public class class_1735 {
    private final class_1263 inventory;
    private final int index;

    public class_1735(class_1263 inventory, int index, int x, int y) {
        this.inventory = inventory;
        this.index = index;
    }

    public class_1799 method_7677() { return inventory.method_5438(index); }

    public boolean method_32754(class_1657 player) { return true; }

    public boolean method_7680(class_1799 stack) { return true; }

    /**
     * Never calls canTakeItems or onTakeItem, unlike Minecraft's Slot.
     */
    public class_1799 method_32753(int min, int max, class_1657 player) {
        int amount = Math.min(min, max);
        return amount > 0 ? inventory.method_5434(index, amount) : class_1799.field_8037;
    }

    public class_1799 method_32756(class_1799 stack) {
        if (stack.method_7960() || !method_7680(stack)) return stack;
        class_1799 current = method_7677();
        // Ignores the slot's own stack limit, which Minecraft also applies.
        int room = stack.method_7914() - current.method_7947();
        int moved = Math.min(stack.method_7947(), room);
        if (moved <= 0) return stack;
        if (current.method_7960()) {
            inventory.method_5447(index, stack.method_7971(moved));
        } else if (class_1799.method_31577(current, stack)) {
            stack.method_7934(moved);
            current.method_7933(moved);
            inventory.method_5447(index, current);
        }
        return stack;
    }
}
