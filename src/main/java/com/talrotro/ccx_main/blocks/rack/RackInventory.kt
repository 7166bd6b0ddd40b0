/*
 * Holds exactly eight item stacks for a rack. The slot accessors only forward to the base
 * inventory, and the two NBT helpers write or read the held stack list using the supplied registry
 * lookup.
 */
package com.talrotro.ccx_main.blocks.rack

import net.minecraft.class_1262
import net.minecraft.class_1277
import net.minecraft.class_1657
import net.minecraft.class_1799
import net.minecraft.class_2487
import net.minecraft.class_7225

class RackInventory : class_1277(8) {
    /**
     * Matches the constructor's 8, and RackRenderer loops over this count.
     */
    override fun method_5439(): Int = 8

    override fun method_5442(): Boolean = super.method_5442()

    override fun method_5438(slot: Int): class_1799? = super.method_5438(slot)

    override fun method_5434(slot: Int, amount: Int): class_1799? = super.method_5434(slot, amount)

    override fun method_5441(slot: Int): class_1799? = super.method_5441(slot)

    override fun method_5447(slot: Int, itemStack: class_1799) {
        super.method_5447(slot, itemStack)
    }

    override fun method_5431() {
        super.method_5431()
    }

    override fun method_5443(player: class_1657): Boolean = super.method_5443(player)

    override fun method_5448() {
        super.method_5448()
    }

    fun saveToNbt(tag: class_2487, provider: class_7225.class_7874): class_2487 {
        return class_1262.method_5426(tag, this.method_54454(), provider)
    }

    fun loadNbt(tag: class_2487, provider: class_7225.class_7874) {
        // Reads into the live held stack list, so loaded items land directly in this inventory's
        // slots.
        class_1262.method_5429(tag, this.method_54454(), provider)
    }
}
