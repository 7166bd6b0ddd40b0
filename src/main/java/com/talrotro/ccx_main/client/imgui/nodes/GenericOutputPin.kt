/*
 * Data-class output pin holding its label, id, link target and owning node.
 */
package com.talrotro.ccx_main.client.imgui.nodes

data class GenericOutputPin(
    override val text: String,
    override val id: Long,
    override var connectedToId: Long?, // when not connected
    override var parentNode: ImGuiNode
): AbstractOutputPin
