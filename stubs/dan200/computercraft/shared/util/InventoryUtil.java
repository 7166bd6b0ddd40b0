// Stand-in for CC: Tweaked's InventoryUtil: player inventory slot numbers for a ticking stack and for a hand.
package dan200.computercraft.shared.util;

import net.minecraft.*;

public final class InventoryUtil {
    /** After 36 main and 4 armour slots. */
    private static final int OFFHAND_SLOT = 40;

    /** From the slot within the stack's part (main, armour, off hand) to the whole-inventory slot, or -1. */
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
