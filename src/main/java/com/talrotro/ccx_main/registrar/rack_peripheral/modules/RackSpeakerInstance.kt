/*
 * Wraps a speaker rack module around one SpeakerRackPeripheral built from the rack entity and
 * level only, returns it from getPeripheral, and drives it through the module's tick hook.
 */
package com.talrotro.ccx_main.registrar.rack_peripheral.modules

import com.talrotro.ccx_main.blocks.rack.RackBlockEntity
import com.talrotro.ccx_main.peripherals.SpeakerRackPeripheral
import com.talrotro.ccx_main.registrar.rack_peripheral.RackModuleInstance

import dan200.computercraft.api.peripheral.IPeripheral

import net.minecraft.class_1937
import net.minecraft.class_2338
import net.minecraft.class_2680

class RackSpeakerInstance(
    val ent: RackBlockEntity,
    val lvl: class_1937,
    val slot: Int
) : RackModuleInstance() {
    private val peripheral: SpeakerRackPeripheral
    override fun getPeripheral(): IPeripheral {
        return this.peripheral
    }

    // The speaker plays what its calls queued once a server tick.
    override fun onTick(level: class_1937, pos: class_2338, state: class_2680, ent: RackBlockEntity) {
        peripheral.update()
    }

    init {
        // Assigned in init, so the non-null val exists before getPeripheral or onTick can reach
        // it.
        this.peripheral = SpeakerRackPeripheral(ent, lvl)
    }
}
