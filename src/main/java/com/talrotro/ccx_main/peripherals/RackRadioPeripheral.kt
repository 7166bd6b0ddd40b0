/*
 * Fits a rack slot to a radio peripheral base class. The level is the one given, and the position
 * comes from the rack block's position. The radio always reports itself valid, has a range of 0.0
 * and does nothing on ping. Whether it may broadcast follows the config's antennaCanBroadcast
 * value.
 */
package com.talrotro.ccx_main.peripherals

import com.talrotro.ccx_main.blocks.rack.RackBlockEntity
import dan200.computercraft.api.peripheral.IPeripheral
import me.alexdevs.classicPeripherals.ClassicPeripherals
import me.alexdevs.classicPeripherals.peripherals.radio.AbstractRadioPeripheral
import net.minecraft.class_1937
import net.minecraft.class_243

class RackRadioPeripheral(val ent: RackBlockEntity, val lvl: class_1937, val slot: Int) : AbstractRadioPeripheral() {
    override fun getType(): String = "radio"

    override fun equals(other: IPeripheral?): Boolean {
        return this === other
    }

    override fun isValid(): Boolean = true

    override fun getLevel(): class_1937? = lvl

    override fun getPosition(): class_243? = class_243.method_24954(ent.method_11016())

    override fun getRange(): Double = 0.0

    override fun ping() {

    }

    override fun canBroadcast(): Boolean = ClassicPeripherals.CONFIG.antennaCanBroadcast
}
