/*
 * An item that stores media in its field_49622 component, with addItems capping the summed
 * method_7947 of all entries at maxCount. The companion helpers read the component as a list and
 * write a fresh class_9288 back through setContents after each change. canInsert gates every
 * insertion on MediaWrapper returning media. The two click overrides route field_27013 and
 * field_27014 actions into addItems and removeOne, and the tooltip override shows the first stored
 * entry.
 */
package com.talrotro.ccx_main.item.rack_drive

import net.minecraft.class_1657
import net.minecraft.class_1735
import net.minecraft.class_1792
import net.minecraft.class_1799
import net.minecraft.class_1836
import net.minecraft.class_2561
import net.minecraft.class_5536
import net.minecraft.class_5630
import net.minecraft.class_9288
import net.minecraft.class_9334

class RackDiskDriveModule(properties: class_1792.class_1793) : class_1792(properties) {

    companion object {
        /**
         * Capacity is a summed method_7947 across all entries, not a number of entries.
         */
        private const val maxCount = 1

        fun canInsert(stack: class_1799): Boolean {
            return MediaWrapper.getMedia(stack) != null
        }

        /**
         * Gives an empty list when the component is absent.
         */
        fun getContents(stack: class_1799): List<class_1799> {
            val contents = stack.method_57824(class_9334.field_49622)
            return contents?.method_57489()?.toList() ?: emptyList()
        }

        fun setContents(stack: class_1799, items: List<class_1799>) {
            stack.method_57379(
                class_9334.field_49622,
                class_9288.method_57493(items),
            )
        }

        fun currentCount(stack: class_1799): Int {
            return getContents(stack).sumOf { it.method_7947() }
        }

        /**
         * Returns how many were taken but never shrinks incoming; callers subtract the result
         * themselves. Example: an empty module and incoming with count 3 give spaceLeft 1 and
         * toAdd 1. A new entry is appended and 1 is returned.
         */
        fun addItems(stack: class_1799, incoming: class_1799): Int {
            if (!canInsert(incoming)) return 0
            val spaceLeft = maxCount - currentCount(stack)
            if (spaceLeft <= 0) return 0
            val toAdd = minOf(spaceLeft, incoming.method_7947())
            val current = getContents(stack).toMutableList()
            // A method_31577 match merges into that entry instead of adding another one.
            val existing = current.indexOfFirst { net.minecraft.class_1799.method_31577(it, incoming) }
            if (existing >= 0) {
                val s = current[existing]
                // The cap by s.method_7914 can make added smaller than toAdd, even 0.
                val newCount = minOf(s.method_7947() + toAdd, s.method_7914())
                val added = newCount - s.method_7947()
                s.method_7939(newCount)
                setContents(stack, current)
                return added
            } else {
                val newStack = incoming.method_46651(toAdd)
                current.add(newStack)
                setContents(stack, current)
                return toAdd
            }
        }

        /**
         * Takes from the last entry and returns null when the list is empty. An entry with a count
         * above one is reduced by one and re-appended, so it stays last.
         */
        fun removeOne(stack: class_1799): class_1799? {
            val current = getContents(stack).toMutableList()
            if (current.isEmpty()) return null
            val last = current.removeAt(current.size - 1)
            val result = last.method_46651(1)
            if (last.method_7947() > 1) {
                last.method_7934(1)
                current.add(last)
            }
            setContents(stack, current)
            return result
        }
    }

    override fun method_31566(
        stack: class_1799,
        other: class_1799,
        slot: class_1735,
        action: class_5536,
        player: class_1657,
        access: class_5630,
    ): Boolean {
        if (action == class_5536.field_27013 && canInsert(other)) {
            val added = addItems(stack, other)
            // addItems leaves the held stack untouched, so it is shrunk here by the amount
            // accepted.
            if (added > 0) other.method_7934(added)
            return true
        }
        // With slot.method_32754 true, an empty other pops one entry into access, and an
        // insertable other is stored. Both paths return true.
        if (action == class_5536.field_27014 && slot.method_32754(player)) {
            if (other.method_7960()) {
                val removed = removeOne(stack)
                if (removed != null) access.method_32332(removed)
            } else if (canInsert(other)) {
                val added = addItems(stack, other)
                if (added > 0) other.method_7934(added)
            }
            return true
        }
        return false
    }

    /**
     * Handles only field_27014. For an empty slot, one entry is popped and offered through
     * method_32756. For an insertable slot item, up to the free space is pulled out of the slot.
     */
    override fun method_31565(
        stack: class_1799,
        slot: class_1735,
        action: class_5536,
        player: class_1657,
    ): Boolean {
        if (action != class_5536.field_27014) return false
        val slotItem = slot.method_7677()
        if (slotItem.method_7960()) {
            val removed = removeOne(stack)
            // What the slot does not take goes back into the module.
            if (removed != null) addItems(stack, slot.method_32756(removed))
            return true
        }
        if (canInsert(slotItem)) {
            val space = maxCount - currentCount(stack)
            if (space > 0) {
                // The request is limited to space, so addItems receives no more than fits.
                val moved = slot.method_32753(slotItem.method_7947(), space, player)
                addItems(stack, moved)
            }
            return true
        }
        // Slot items that are not media still report the click as handled.
        return true
    }

    override fun method_7851(
        itemStack: class_1799,
        tooltipContext: class_1792.class_9635,
        list: MutableList<class_2561>,
        tooltipFlag: class_1836,
    ) {
        // No line is added when the component or method_59714 is null.
        val contents = itemStack.method_57824(class_9334.field_49622)
        if (contents != null) {
            val containerItems = contents.method_59714() ?: return
            if (containerItems.count() >= 1) {
                val c = class_2561.method_43470("Contains: ")
                c.method_10852(containerItems.first().method_7954())
                list.add(c)
            } else {
                val c = class_2561.method_43470("Contains:")
                list.add(c)
            }
        }
    }
}
