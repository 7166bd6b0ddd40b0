/*
 * Server rack node with one input pin and two output pins, indices 0 and 1 in link packets. Its
 * label shows the slot plus one.
 */
package com.talrotro.ccx_main.client.imgui.nodes.rack

import com.talrotro.ccx_main.registry.CCXItems

import net.minecraft.class_2338

class ServerNode(slot: Int, pos: class_2338): AbstractRackNode("Server (S${slot+1})", "server", CCXItems.SERVER.get(), 1, 2, slot, pos) {
    override fun onOutputConnected(other: AbstractRackNode, pin: Int, otherPin: Int) {
        super.onOutputConnected(other, pin, otherPin)
    }
}
