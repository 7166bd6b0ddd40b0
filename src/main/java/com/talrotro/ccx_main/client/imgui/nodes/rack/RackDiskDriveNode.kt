/*
 * Rack disk drive node with one input pin and no outputs, labelled with the slot plus one. Its
 * input hook ignores new links.
 */
package com.talrotro.ccx_main.client.imgui.nodes.rack

import com.talrotro.ccx_main.registry.CCXItems

import net.minecraft.class_2338

class RackDiskDriveNode(slot: Int, pos: class_2338): AbstractRackNode("Rack Disk Drive (S${slot+1})", "rack_disk_drive", CCXItems.RACK_DISK_DRIVE.get(), 1, 0, slot, pos) {
    override fun onInputConnected(other: AbstractRackNode, pin: Int, otherPin: Int) { }
}
