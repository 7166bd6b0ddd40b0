/*
 * Rack monitor node with one input pin and no output pins. Its label shows the slot plus one, and
 * input links trigger nothing.
 */
package com.talrotro.ccx_main.client.imgui.nodes.rack

import com.talrotro.ccx_main.registry.CCXItems

import net.minecraft.class_2338

class RackMonitorNode(slot: Int, pos: class_2338): AbstractRackNode("Rack Monitor (S${slot+1})", "rack_monitor", CCXItems.RACK_MONITOR.get(), 1, 0, slot, pos) {
    override fun onInputConnected(other: AbstractRackNode, pin: Int, otherPin: Int) { }
}
