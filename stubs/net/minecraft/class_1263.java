// Stand-in for Minecraft's class_1263 (Inventory): numbered item stack slots.
package net.minecraft;

public interface class_1263 extends class_3829 {
    /** size */
    int method_5439();

    /** isEmpty */
    boolean method_5442();

    /** getStack */
    class_1799 method_5438(int slot);

    /** removeStack(slot, amount): splits up to amount items off the slot. */
    class_1799 method_5434(int slot, int amount);

    /** removeStack(slot): empties the slot and returns what was there. */
    class_1799 method_5441(int slot);

    /** setStack */
    void method_5447(int slot, class_1799 stack);

    /** markDirty */
    void method_5431();

    /** canPlayerUse */
    boolean method_5443(class_1657 player);
}
