/*
 * Ender server rack node with one input pin and four output pins, numbered 0 to 3 in link packets.
 * Its label shows the slot plus one.
 */
package com.talrotro.ccx_main.client.imgui.nodes.rack

import com.talrotro.ccx_main.registry.CCXItems

import net.minecraft.class_2338

class EnderServerNode(slot: Int, pos: class_2338): AbstractRackNode("Ender Server (S${slot+1})", "ender_server", CCXItems.ENDER_SERVER.get(), 1, 4, slot, pos) {
    override fun onOutputConnected(other: AbstractRackNode, pin: Int, otherPin: Int) {
        super.onOutputConnected(other, pin, otherPin)
    }
}
