/*
 * Compact server rack node with one input pin and one output pin. Its label shows the slot plus
 * one, and the base class sends output links to the server.
 */
package com.talrotro.ccx_main.client.imgui.nodes.rack

import com.talrotro.ccx_main.registry.CCXItems

import net.minecraft.class_2338

class CompactServerNode(slot: Int, pos: class_2338): AbstractRackNode("Compact Server (S${slot+1})", "compact_server", CCXItems.COMPACT_SERVER.get(), 1, 1, slot, pos) {
    override fun onOutputConnected(other: AbstractRackNode, pin: Int, otherPin: Int) {
        super.onOutputConnected(other, pin, otherPin)
    }
}
