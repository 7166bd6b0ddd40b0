/*
 * Gives a server rack module its peripheral: one ServerPeripheral is built in init from the rack
 * entity, level and slot, and getPeripheral returns that same object for the whole life of the
 * instance.
 */
package com.talrotro.ccx_main.registrar.rack_peripheral.modules

import com.talrotro.ccx_main.blocks.rack.RackBlockEntity
import com.talrotro.ccx_main.peripherals.ServerPeripheral
import com.talrotro.ccx_main.registrar.rack_peripheral.RackModuleInstance

import dan200.computercraft.api.peripheral.IPeripheral

import net.minecraft.class_1937

class RackServerInstance(
    val ent: RackBlockEntity,
    val lvl: class_1937,
    val slot: Int
) : RackModuleInstance() {
    private val peripheral: ServerPeripheral
    override fun getPeripheral(): IPeripheral {
        return this.peripheral
    }

    init {
        this.peripheral = ServerPeripheral(ent, lvl, slot)
    }
}
