/*
 * Network switch rack node with one input pin and no outputs, labelled with the slot plus one. The
 * base class handles link reporting.
 */
package com.talrotro.ccx_main.client.imgui.nodes.rack

import com.talrotro.ccx_main.registry.CCXItems

import net.minecraft.class_2338

class NetworkSwitchNode(slot: Int, pos: class_2338): AbstractRackNode("Network Switch (S${slot+1})", "network_switch", CCXItems.RACK_NETWORK_SWITCH.get(), 1, 0, slot, pos) {
    override fun onOutputConnected(other: AbstractRackNode, pin: Int, otherPin: Int) {
        super.onOutputConnected(other, pin, otherPin)
    }
}
