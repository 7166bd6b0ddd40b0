/*
 * Matches the link request in fields and encoding but asks the server to remove the connection
 * between the two slot and pin pairs at the given block position. The "node_unlink_packet" path
 * gives it its own type key, which is what lets the receiver tell the two messages apart.
 */
package com.talrotro.ccx_main.network.toServer

import com.talrotro.ccx_api.network.helper.BasePacket
import net.minecraft.class_2338
import net.minecraft.class_2960
import net.minecraft.class_8710
import net.minecraft.class_9129
import net.minecraft.class_9135
import net.minecraft.class_9139

class NodeUnlinkPacket(val slotA: Int, val pinLocalIdA: Int, val slotB: Int, val pinLocalIdB: Int, val blkPos: class_2338) :
    BasePacket<NodeUnlinkPacket> {
    companion object {
        val TYPE: class_8710.class_9154<NodeUnlinkPacket> =
            class_8710.class_9154(class_2960.method_60655("ccx", "node_unlink_packet"))
        /**
         * Pairs are read in this order and fed to the constructor positionally, so the list must
         * follow its parameter order.
         */
        val CODEC: class_9139<class_9129, NodeUnlinkPacket> = class_9139.method_56906(
            class_9135.field_48550,
            NodeUnlinkPacket::slotA,
            class_9135.field_48550,
            NodeUnlinkPacket::pinLocalIdA,
            class_9135.field_48550,
            NodeUnlinkPacket::slotB,
            class_9135.field_48550,
            NodeUnlinkPacket::pinLocalIdB,
            class_2338.field_48404,
            NodeUnlinkPacket::blkPos,
            ::NodeUnlinkPacket
        )
    }

    override fun streamCodec(): class_9139<class_9129, NodeUnlinkPacket> {
        return CODEC
    }

    override fun method_56479(): class_8710.class_9154<out class_8710> {
        return TYPE
    }
}
