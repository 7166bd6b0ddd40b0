/*
 * Compact rack monitor node with one input pin and no output pins. Its input hook does nothing, so
 * linking to its input sends no packet from this hook.
 */
package com.talrotro.ccx_main.client.imgui.nodes.rack

import com.talrotro.ccx_main.registry.CCXItems

import net.minecraft.class_2338

class RackCompactMonitorNode(slot: Int, pos: class_2338): AbstractRackNode("Compact Rack Monitor (S${slot+1})", "rack_compact_monitor", CCXItems.RACK_COMPACT_MONITOR.get(), 1, 0, slot, pos) {
    override fun onInputConnected(other: AbstractRackNode, pin: Int, otherPin: Int) { }
}
