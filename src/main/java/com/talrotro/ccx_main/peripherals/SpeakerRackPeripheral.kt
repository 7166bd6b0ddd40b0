/*
 * Speaker peripheral placed at a rack block, reusing the standard speaker behaviour with the
 * rack's level and position. getLevel casts the level to the server-level type only when
 * field_9236 is false, and returns null otherwise.
 */
package com.talrotro.ccx_main.peripherals

import com.talrotro.ccx_main.blocks.rack.RackBlockEntity

import dan200.computercraft.api.peripheral.IPeripheral
import dan200.computercraft.shared.peripheral.speaker.SpeakerPeripheral
import dan200.computercraft.shared.peripheral.speaker.SpeakerPosition

import net.minecraft.class_1937
import net.minecraft.class_3218

class SpeakerRackPeripheral(
    val ent: RackBlockEntity,
    val lvl: class_1937,
) : SpeakerPeripheral() {

    override fun getLevel(): class_3218? {
        return if (!this.lvl.field_9236) this.lvl as class_3218 else null
    }

    override fun getPosition(): SpeakerPosition {
        // The position comes from the rack's block position, with no entity attached.
        return SpeakerPosition(lvl, ent.method_11016().method_46558(), null)
    }

    override fun equals(other: IPeripheral?) = this === other
}
