/*
 * Rack speaker node with one input pin, no outputs and a label showing the slot plus one. Its
 * input hook does nothing.
 */
package com.talrotro.ccx_main.client.imgui.nodes.rack

import com.talrotro.ccx_main.registry.CCXItems

import net.minecraft.class_2338

class RackSpeakerNode(slot: Int, pos: class_2338): AbstractRackNode("Rack Speaker (S${slot+1})", "rack_speaker", CCXItems.RACK_SPEAKER.get(), 1, 0, slot, pos) {
    override fun onInputConnected(other: AbstractRackNode, pin: Int, otherPin: Int) { }
}
