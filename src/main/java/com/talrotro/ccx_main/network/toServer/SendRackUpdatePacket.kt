/*
 * Sends a rack update message to the server carrying a single Boolean; the one-field codec encodes
 * it and rebuilds the packet through the constructor, and TYPE keys the message under the
 * "send_rack_update" path.
 */
package com.talrotro.ccx_main.network.toServer

import com.talrotro.ccx_api.network.helper.BasePacket
import net.minecraft.class_2960
import net.minecraft.class_8710
import net.minecraft.class_9129
import net.minecraft.class_9135
import net.minecraft.class_9139

class SendRackUpdatePacket(val fakeBool: Boolean) : BasePacket<SendRackUpdatePacket> {
    companion object {
        val CODEC: class_9139<class_9129, SendRackUpdatePacket> = class_9139.method_56434(
            class_9135.field_48547,
            SendRackUpdatePacket::fakeBool,
            ::SendRackUpdatePacket
        )
        val TYPE: class_8710.class_9154<SendRackUpdatePacket> =
            class_8710.class_9154(class_2960.method_60655("ccx", "send_rack_update"))
    }

    override fun streamCodec(): class_9139<class_9129, SendRackUpdatePacket> {
        return CODEC
    }

    /**
     * Returns the shared TYPE, so every instance reports the same id for routing.
     */
    override fun method_56479(): class_8710.class_9154<out class_8710> {
        return TYPE
    }
}
