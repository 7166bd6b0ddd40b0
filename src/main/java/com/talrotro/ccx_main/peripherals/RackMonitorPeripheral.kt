package com.talrotro.ccx_main.peripherals

import com.talrotro.ccx_main.blocks.rack.RackBlockEntity
import com.talrotro.ccx_main.registrar.rack_peripheral.modules.RackMonitorInstance
import dan200.computercraft.api.peripheral.IPeripheral
import dan200.computercraft.core.apis.TermMethods
import dan200.computercraft.core.terminal.Terminal
import net.minecraft.class_1937
import net.minecraft.class_2338

class RackMonitorPeripheral(val blockPos: class_2338, val level: class_1937, val slot: Int): TermMethods(), IPeripheral {
    /**
     * Looked up on each use: a rack loaded from its save makes its modules before its block entity
     * is in the level.
     */
    val rack: RackBlockEntity? get() = level.method_8321(blockPos) as? RackBlockEntity

    override fun getType(): String = "monitor"

    override fun equals(other: IPeripheral?): Boolean {
        return this == other
    }

    override fun getTerminal(): Terminal? {
        // Null unless this slot currently holds a monitor module.
        val rack = rack
        if(rack == null || rack.moduleInstances[slot] !is RackMonitorInstance) return null

        val mon = rack.moduleInstances[slot] as RackMonitorInstance

        // Marked changed on every terminal access, so each term call gets the monitor resent.
        mon.serverMon.markChanged()

        return mon.serverMon.terminal
    }

}
