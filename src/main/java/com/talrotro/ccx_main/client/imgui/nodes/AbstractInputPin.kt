package com.talrotro.ccx_main.client.imgui.nodes

/**
 * Its id is drawn through NodeEditor.beginPin as pin kind NodeEditorPinKind.Input.
 */
interface AbstractInputPin {
    val text: String
    val id: Long
    var connectedToId: Long? // when not connected
    var parentNode: ImGuiNode
}
