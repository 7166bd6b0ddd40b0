// Stand-in for CC: Tweaked's InventoryUtil: player inventory slot numbers for a ticking stack and for a hand.
package dan200.computercraft.shared.util;

import net.minecraft.class_1268;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1799;

public final class InventoryUtil {
    /** The off hand's slot in the player inventory (after 36 main and 4 armour slots). */
    private static final int OFFHAND_SLOT = 40;

    private InventoryUtil() {
    }

    /**
     * Item.inventoryTick gets the slot within the stack's part of the inventory (main, armour or off
     * hand); this finds which part holds that very stack and returns the whole-inventory slot, or -1.
     */
    public static int getInventorySlotFromCompartment(class_1657 player, int compartmentSlot, class_1799 stack) {
        class_1661 inventory = player.method_31548();
        if (compartmentSlot < 0) return -1;
        if (compartmentSlot < inventory.field_7547.size() && inventory.field_7547.get(compartmentSlot) == stack) return compartmentSlot;
        if (compartmentSlot < inventory.field_7548.size() && inventory.field_7548.get(compartmentSlot) == stack) {
            return inventory.field_7547.size() + compartmentSlot;
        }
        if (compartmentSlot < inventory.field_7544.size() && inventory.field_7544.get(compartmentSlot) == stack) return OFFHAND_SLOT;
        return -1;
    }

    public static int getHandSlot(class_1657 player, class_1268 hand) {
        return hand == class_1268.field_5808 ? player.method_31548().field_7545 : OFFHAND_SLOT;
    }
}
