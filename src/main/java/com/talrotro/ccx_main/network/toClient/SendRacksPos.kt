/*
 * Packet carrying a list of block positions under the id ccx:send_rack_pos, exposing the shared
 * TYPE and CODEC to BasePacket.
 */
package com.talrotro.ccx_main.network.toClient

import com.talrotro.ccx_api.network.helper.BasePacket

import net.minecraft.class_2338
import net.minecraft.class_2960
import net.minecraft.class_8710
import net.minecraft.class_9129
import net.minecraft.class_9135
import net.minecraft.class_9139

class SendRacksPos(val blocks: List<class_2338>) : BasePacket<SendRacksPos> {
    override fun method_56479(): class_8710.class_9154<out class_8710> = TYPE

    companion object {
        /**
         * method_56433 with class_9135.method_56363() turns the single-position codec into one for
         * the whole blocks list, which is the packet's only field.
         */
        val CODEC: class_9139<class_9129, SendRacksPos> = class_9139.method_56434(
            class_2338.field_48404.method_56433(class_9135.method_56363()), SendRacksPos::blocks,
            ::SendRacksPos
        )

        val TYPE: class_8710.class_9154<SendRacksPos> = class_8710.class_9154(class_2960.method_60655("ccx", "send_rack_pos"))
    }

    override fun streamCodec(): class_9139<class_9129, SendRacksPos> = CODEC
}
