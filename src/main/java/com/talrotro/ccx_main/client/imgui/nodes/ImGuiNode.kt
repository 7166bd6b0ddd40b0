/*
 * Holds a named node's input and output pins and draws them as one node in the imgui node editor.
 * Creating a node adds it to CCXClient.nodes. Each added pin goes into the node's own list and
 * also into CCXClient's shared input or output pin list.
 */
package com.talrotro.ccx_main.client.imgui.nodes

import com.talrotro.ccx_main.client.CCXClient
import imgui.ImGui
import imgui.extension.nodeditor.NodeEditor
import imgui.extension.nodeditor.flag.NodeEditorPinKind
import kotlin.math.max

open class ImGuiNode(val nodeName: String) {
    open val inputs: MutableList<AbstractInputPin> = mutableListOf()
    open val outputs: MutableList<AbstractOutputPin> = mutableListOf()
    var id = CCXClient.freshId()

    init {
        // Every construction, subclasses included, adds the node to the shared list.
        CCXClient.nodes.add(this)
    }

    open fun addInputPin(inputText: String?) {
        // A null label becomes "->".
        val text = inputText ?: "->"
        val id = CCXClient.freshId()
        val inputPin = GenericInputPin(
            text = text,
            id = id,
            connectedToId = null,
            parentNode = this
        )
        // Starts unlinked, with connectedToId null.
        inputs += inputPin
        CCXClient.allInputPins += inputPin
    }
    open fun addOutputPin(outputText: String?) {
        val text = outputText ?: "->"
        val id = CCXClient.freshId()
        val outputPin = GenericOutputPin(
            text = text,
            id = id,
            connectedToId = null,
            parentNode = this
        )
        outputs += outputPin
        CCXClient.allOutputPins += outputPin
    }

    open fun getInput(inputId: Long): AbstractInputPin? {
        // Linear scan that returns the first pin with a matching id, or null if none matches.
        inputs.forEach { if (it.id == inputId) return it }
        return null
    }
    open fun getOutput(outputId: Long): AbstractOutputPin? {
        outputs.forEach { if (it.id == outputId) return it }
        return null
    }

    open fun renderNode() {
        NodeEditor.beginNode(id)
        ImGui.text(nodeName)
        // Rows follow the longer list: with 2 inputs and 3 outputs there are 3 rows.
        val maxPins = max(inputs.size, outputs.size)
        for (i in 0 until maxPins) {
            if (i < inputs.size) {
                NodeEditor.beginPin(inputs[i].id, NodeEditorPinKind.Input)
                ImGui.text(inputs[i].text)
                NodeEditor.endPin()
            } else {
                // An empty input slot gets a 50x10 placeholder, so the row still has height.
                ImGui.dummy(50f, 10f)
            }
            // Outputs start at x offset 100 on the same line.
            ImGui.sameLine(100f)
            if (i < outputs.size) {
                NodeEditor.beginPin(outputs[i].id, NodeEditorPinKind.Output)
                ImGui.text(outputs[i].text)
                NodeEditor.endPin()
            }
        }
        NodeEditor.endNode()
    }
}
