/*
 * Exposes a ServerPeripheral for a rack slot and lets a right-click with a remote terminal bind
 * that terminal to this slot. The binding is stored on the held item as a
 * RemoteTerminalTargetComponent holding the slot and the rack position.
 */
package com.talrotro.ccx_main.registrar.rack_peripheral.modules

import com.talrotro.ccx_main.blocks.rack.RackBlockEntity
import com.talrotro.ccx_main.components.RemoteTerminalTargetComponent
import com.talrotro.ccx_main.peripherals.ServerPeripheral
import com.talrotro.ccx_main.registrar.rack_peripheral.RackModuleInstance
import com.talrotro.ccx_main.registry.CCXComponents
import com.talrotro.ccx_main.registry.CCXItems
import dan200.computercraft.api.peripheral.IPeripheral
import net.minecraft.class_1657
import net.minecraft.class_1799
import net.minecraft.class_1937
import net.minecraft.class_2561

class RackEnderServerInstance (
    val ent: RackBlockEntity,
    val lvl: class_1937,
    val slot: Int
): RackModuleInstance() {
    private val peripheral = ServerPeripheral(ent, lvl, slot)

    override fun getPeripheral(): IPeripheral {
        return peripheral
    }

    override fun onModuleRMB(rack: RackBlockEntity, plr: class_1657, handItem: class_1799, pixelX: Double, pixelY: Double): Boolean {
        // if the held item is a remote terminal without a target, select this server
        if (handItem.method_31574(CCXItems.REMOTE_TERMINAL.get())) {
            // A terminal that already has a target is never overwritten; the click falls through
            // to return true like any other item.
            if (handItem.method_57824(CCXComponents.REMOTE_TERMINAL_TARGET.get()) == null) {
                handItem.method_57379(CCXComponents.REMOTE_TERMINAL_TARGET.get(), RemoteTerminalTargetComponent(slot, ent.method_11016()))
                // The message shows slot+1, so internal slot 0 reads as Slot 1.
                plr.method_7353(class_2561.method_43470("Set Target to ${ent.method_11016()}, Slot ${slot+1}"), true)
                // Returning false marks the click as handled here.
                return false
            }
        }

        return true
    }
}
