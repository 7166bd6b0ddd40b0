/*
 * NFC module rack node with one input pin and no outputs. Its label shows the slot plus one, so
 * slot 2 reads S3.
 */
package com.talrotro.ccx_main.client.imgui.nodes.rack

import com.talrotro.ccx_main.registry.CCXItems

import net.minecraft.class_2338

class NFCNode(slot: Int, pos: class_2338): AbstractRackNode("NFC Module (S${slot+1})", "nfc", CCXItems.RACK_NFC.get(), 1, 0, slot, pos) {
    override fun onOutputConnected(other: AbstractRackNode, pin: Int, otherPin: Int) {
        super.onOutputConnected(other, pin, otherPin)
    }
}
