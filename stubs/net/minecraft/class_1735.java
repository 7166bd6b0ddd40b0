// Stand-in for Minecraft's class_1735 (Slot): one slot of an inventory as a screen handler shows it;
// taking from and inserting into the slot.
package net.minecraft;

public class class_1735 {
    private final class_1263 inventory;
    private final int index;

    public class_1735(class_1263 inventory, int index, int x, int y) {
        this.inventory = inventory;
        this.index = index;
    }

    /** getStack */
    public class_1799 method_7677() {
        return inventory.method_5438(index);
    }

    /** canTakePartial: both taking and placing are allowed in a plain slot. */
    public boolean method_32754(class_1657 player) {
        return true;
    }

    /** takeStackRange: takes min(min, max) items off the slot. */
    public class_1799 method_32753(int min, int max, class_1657 player) {
        int amount = Math.min(min, max);
        if (amount <= 0) return class_1799.field_8037;
        return inventory.method_5434(index, amount);
    }

    /** insertStack: moves as much of stack into the slot as fits; returns the remainder (the same stack). */
    public class_1799 method_32756(class_1799 stack) {
        if (stack.method_7960()) return stack;
        class_1799 current = method_7677();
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
