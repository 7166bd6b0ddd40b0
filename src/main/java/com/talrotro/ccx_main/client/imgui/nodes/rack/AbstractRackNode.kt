/*
 * Represents one rack slot as a graph node. The constructor gives it pinInputs input pins and
 * pinOutputs output pins, and subclasses can override the hooks to react when links change. By
 * default, only the output-side hooks notify the server. Each sends a link or unlink packet
 * holding this node's slot, the other node's slot, both pin indices and the block position, so the
 * server can find the matching rack.
 */
package com.talrotro.ccx_main.client.imgui.nodes.rack

import com.talrotro.ccx_api.network.helper.PacketRegister
import com.talrotro.ccx_main.client.imgui.nodes.ImGuiNode
import com.talrotro.ccx_main.network.toServer.NodeLinkPacket
import com.talrotro.ccx_main.network.toServer.NodeUnlinkPacket

import net.minecraft.class_1792
import net.minecraft.class_2338

open class AbstractRackNode(val name: String, val type: String, val item: class_1792?, val pinInputs: Int, val pinOutputs: Int, val slot: Int, val blkPos: class_2338) : ImGuiNode(name) {

    /**
     * Pins are added in loop order, so each pin's index matches its loop counter. A count of zero
     * or less adds no pins of that kind.
     */
    init {
        for (i in 0 until pinInputs) {
            addInputPin("> Periph")
        }
        for (i in 0 until pinOutputs) {
            addOutputPin("Periph >")
        }
    }

    open fun onInputConnected(other: AbstractRackNode, pin: Int, otherPin: Int) { }

    open fun onInputDisconnected(other: AbstractRackNode, pin: Int, otherPin: Int) { }

    open fun onOutputConnected(other: AbstractRackNode, pin: Int, otherPin: Int) {
        sendOutputConnectedPacket(other, pin, otherPin)
    }

    open fun onOutputDisconnected(other: AbstractRackNode, pin: Int, otherPin: Int) {
        sendOutputDisconnectedPacket(other, pin, otherPin)
    }

    fun sendOutputConnectedPacket(other: AbstractRackNode, pin: Int, otherPin: Int) {
        PacketRegister.sendToServer(NodeLinkPacket(slot, pin, other.slot, otherPin, blkPos))
    }

    fun sendOutputDisconnectedPacket(other: AbstractRackNode, pin: Int, otherPin: Int) {
        PacketRegister.sendToServer(NodeUnlinkPacket(slot, pin, other.slot, otherPin, blkPos))
    }
}
