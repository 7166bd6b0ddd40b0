package com.talrotro.ccx_main.registrar.rack_peripheral.modules

import com.talrotro.ccx_main.blocks.rack.RackBlockEntity
import com.talrotro.ccx_main.peripherals.SpeakerRackPeripheral
import com.talrotro.ccx_main.registrar.rack_peripheral.RackModuleInstance

import dan200.computercraft.api.peripheral.IPeripheral

import net.minecraft.class_1937

class RackSpeakerInstance(
    val ent: RackBlockEntity,
    val lvl: class_1937,
    val slot: Int
) : RackModuleInstance() {
    private val peripheral: SpeakerRackPeripheral
    override fun getPeripheral(): IPeripheral {
        return this.peripheral
    }

    /**
     * The rack slot is kept on this instance but is not passed on, so the speaker peripheral is
     * built from the rack and level alone.
     */
    init {
        this.peripheral = SpeakerRackPeripheral(ent, lvl)
    }
}
