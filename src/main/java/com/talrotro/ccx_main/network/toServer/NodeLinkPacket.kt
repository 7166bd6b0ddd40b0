/*
 * Describes a client-to-server request linking two pins, each given as a slot plus a local pin id,
 * at one block position. The companion's codec writes the five fields in the order listed and
 * decodes them back through the constructor, and both overrides return the shared companion
 * instances.
 */
package com.talrotro.ccx_main.network.toServer

import com.talrotro.ccx_api.network.helper.BasePacket
import net.minecraft.class_2338
import net.minecraft.class_2960
import net.minecraft.class_8710
import net.minecraft.class_9129
import net.minecraft.class_9135
import net.minecraft.class_9139

class NodeLinkPacket(val slotA: Int, val pinLocalIdA: Int, val slotB: Int, val pinLocalIdB: Int, val blkPos: class_2338) :
    BasePacket<NodeLinkPacket> {
    companion object {
        /**
         * Each getter is paired with its codec, and decoded values reach ::NodeLinkPacket
         * positionally, so reordering the pairs would shift the fields.
         */
        val CODEC: class_9139<class_9129, NodeLinkPacket> = class_9139.method_56906(
            class_9135.field_48550,
            NodeLinkPacket::slotA,
            class_9135.field_48550,
            NodeLinkPacket::pinLocalIdA,
            class_9135.field_48550,
            NodeLinkPacket::slotB,
            class_9135.field_48550,
            NodeLinkPacket::pinLocalIdB,
            class_2338.field_48404,
            NodeLinkPacket::blkPos,
            ::NodeLinkPacket
        )
        val TYPE: class_8710.class_9154<NodeLinkPacket> =
            class_8710.class_9154(class_2960.method_60655("ccx", "node_link_packet"))
    }

    override fun streamCodec(): class_9139<class_9129, NodeLinkPacket> {
        return CODEC
    }

    override fun method_56479(): class_8710.class_9154<out class_8710> {
        return TYPE
    }
}
