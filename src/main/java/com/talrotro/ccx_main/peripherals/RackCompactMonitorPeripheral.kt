/*
 * Gives a monitor-typed peripheral the terminal methods of the compact monitor module in one slot
 * of the rack at blockPos, finding that module again on every terminal access.
 */
package com.talrotro.ccx_main.peripherals

import com.talrotro.ccx_main.blocks.rack.RackBlockEntity
import com.talrotro.ccx_main.registrar.rack_peripheral.modules.RackCompactMonitorInstance

import dan200.computercraft.api.peripheral.IPeripheral
import dan200.computercraft.core.apis.TermMethods
import dan200.computercraft.core.terminal.Terminal

import net.minecraft.class_1937
import net.minecraft.class_2338

class RackCompactMonitorPeripheral(val blockPos: class_2338, val level: class_1937, val slot: Int) : TermMethods(), IPeripheral {
    override fun getType(): String {
        return "monitor";
    }

    override fun equals(other: IPeripheral?): Boolean {
        return this == other
    }
    /**
     * Looked up on each use: a rack loaded from its save makes its modules before its block entity
     * is in the level.
     */
    val rack: RackBlockEntity? get() = level.method_8321(blockPos) as? RackBlockEntity

    override fun getTerminal(): Terminal? {
        val rack = rack
        // Null if there is no rack at the position or the slot holds another kind of module.
        if(rack != null && rack.moduleInstances[slot] is RackCompactMonitorInstance) {
            val instance = rack.moduleInstances[slot] as RackCompactMonitorInstance
            // Every terminal access marks the server monitor changed, reads as well as writes.
            instance.serverMon.markChanged()
            return instance.serverMon.terminal
        }
        return null
    }
}
