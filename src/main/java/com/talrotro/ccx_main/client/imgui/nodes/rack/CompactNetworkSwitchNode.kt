/*
 * Compact network switch rack node with one input pin and no outputs. Its label adds one to the
 * slot, so slot 0 shows S1, and its override only calls the base class.
 */
package com.talrotro.ccx_main.client.imgui.nodes.rack

import com.talrotro.ccx_main.registry.CCXItems

import net.minecraft.class_2338

class CompactNetworkSwitchNode(slot: Int, pos: class_2338): AbstractRackNode("Compact Network Switch (S${slot+1})", "compact_network_switch", CCXItems.RACK_COMPACT_SWITCH.get(), 1, 0, slot, pos) {
    override fun onOutputConnected(other: AbstractRackNode, pin: Int, otherPin: Int) {
        super.onOutputConnected(other, pin, otherPin)
    }
}
