/*
 * Makes a rack slot a disk drive that stores its items on the module stack in the
 * class_9334.field_49622 component. hasItem and getStack read the stack that component's
 * method_58114 returns. A right-click with pixelX from 3.0 to 10.0 either takes an item out (empty
 * hand) or puts the held stack in; both mark the rack dirty, play a sound and return false. Taking
 * out, and onRemove, also send the stop-audio message; onSync makes the peripheral update its
 * computers.
 */
package com.talrotro.ccx_main.registrar.rack_peripheral.modules

import com.talrotro.ccx_main.blocks.rack.RackBlockEntity
import com.talrotro.ccx_main.item.rack_drive.RackDiskDriveModule
import com.talrotro.ccx_main.peripherals.RackDiskDrivePeripheral
import com.talrotro.ccx_main.registrar.rack_peripheral.RackModuleInstance
import dan200.computercraft.api.peripheral.IPeripheral
import dan200.computercraft.shared.network.client.PlayRecordClientMessage
import dan200.computercraft.shared.network.server.ServerNetworking
import net.minecraft.class_1268
import net.minecraft.class_1657
import net.minecraft.class_1799
import net.minecraft.class_1937
import net.minecraft.class_243
import net.minecraft.class_3218
import net.minecraft.class_3417
import net.minecraft.class_3419
import net.minecraft.class_9334

class RackDiskDriveInstance(
    val ent: RackBlockEntity,
    val lvl: class_1937,
    val slot: Int
) : RackModuleInstance() {
    private val peripheral = RackDiskDrivePeripheral(ent, lvl, slot)

    override fun getPeripheral(): IPeripheral {
        return peripheral
    }

    fun hasItem(): Boolean {
        val stack = ent.inv.method_5438(slot)
        stack?.method_57824(class_9334.field_49622)?.let {
            // False when the component is missing as well as when its stack is empty.
            return it.method_58114()?.method_7960() == false
        }
        return false
    }

    fun getStack(): class_1799? {
        val stack = ent.inv.method_5438(slot)
        stack?.method_57824(class_9334.field_49622)?.let {
            val res = it.method_58114()
            if (res.method_7960() == false)
                return res
        }

        return null
    }

    /**
     * Returns false after acting on the click and true in every other case, including when
     * lvl.field_9236 is set.
     */
    override fun onModuleRMB(rack: RackBlockEntity, plr: class_1657, handItem: class_1799, pixelX: Double, pixelY: Double): Boolean {
        if (lvl.field_9236) {
            return true
        }

        val module = rack.inv.method_5438(slot) ?: return true

        // Example: pixelX 2.9 or 10.5 skips both branches and returns true.
        if (pixelX in 3.0..10.0) {
            if (handItem.method_7960()) {
                val removed: class_1799? = RackDiskDriveModule.removeOne(module)

                if (removed != null && removed.method_7960() == false) {
                    // If method_7270 returns false, a copy of the removed stack goes to
                    // method_7328 instead.
                    if (plr.method_7270(removed) == false) {
                        plr.method_7328(removed.method_7972(), false)
                    }
                }

                // Syncs and plays the sound even when removeOne gave nothing back.
                ent.markDirtyAndSync()
                lvl.method_8396(null, rack.method_11016(), class_3417.field_14770, class_3419.field_15245, 1F, 1F)
                stopAudio()
                return false
            }
            else {
                val count = RackDiskDriveModule.addItems(module, handItem)
                // A count of 0 leaves the hand and the rack untouched and the click returns true.
                if (count > 0) {
                    // The class_1268.field_5808 hand stack is set to count 0 whatever count
                    // addItems returned.
                    plr.method_5998(class_1268.field_5808).method_7939(0)
                    ent.markDirtyAndSync()
                    lvl.method_8396(null, rack.method_11016(), class_3417.field_14667, class_3419.field_15245, 1F, 1F)
                    return false
                }
            }
        }

        return true
    }

    fun stopAudio() {
        if (!lvl.field_9236) {
            // Sent only when lvl.field_9236 is unset, to clients within 64.0 of the rack's center;
            // the cast assumes that level is a class_3218.
            ServerNetworking.sendToAllAround(
                PlayRecordClientMessage(ent.method_11016()),
                lvl as class_3218,
                class_243.method_24953(ent.method_11016()),
                64.0F
            )
        }
    }

    override fun onRemove() {
        stopAudio()
    }

    override fun onSync(level: class_1937, rack: RackBlockEntity) {
        // Each sync passes the rack's new state on to the computers the peripheral tracks.
        peripheral.updateComputers()
    }
}
