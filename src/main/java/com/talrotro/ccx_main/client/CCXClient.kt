/*
 * Keeps the client-side state of a rack node editor: registries of input and output pins, the
 * nodes and links shown, a counter for new ids, and a flag that switches the editor on. init
 * creates one node editor context and registers a render listener. Each frame while the flag is
 * set, that listener draws every node, turns accepted link creations and deletions into changes to
 * the links list, and draws the links. Creating or deleting a link looks up its input and output
 * pins and schedules connect or disconnect callbacks on both rack nodes, using 1-based pin
 * positions. When the flag is off, all pins, nodes and links are cleared every frame, so they must
 * be registered again before the editor is shown.
 */
package com.talrotro.ccx_main.client

import com.talrotro.ccx_api.client.ImGuiAPI
import com.talrotro.ccx_main.blocks.rack.RackBlockEntity
import com.talrotro.ccx_main.client.imgui.nodes.AbstractInputPin
import com.talrotro.ccx_main.client.imgui.nodes.AbstractOutputPin
import com.talrotro.ccx_main.client.imgui.nodes.ImGuiNode
import com.talrotro.ccx_main.client.imgui.nodes.NodeLink
import com.talrotro.ccx_main.client.imgui.nodes.rack.AbstractRackNode
import com.talrotro.ccx_main.client.screen.NodeEditorScreenDummy
import com.talrotro.ccx_main.events.client.LevelLoadedClient
import com.talrotro.ccx_main.registry.CCXComponents
import com.talrotro.ccx_main.registry.client.CCXRackClient

import imgui.ImGui
import imgui.extension.nodeditor.NodeEditor
import imgui.extension.nodeditor.NodeEditorConfig
import imgui.extension.nodeditor.NodeEditorContext
import imgui.type.ImBoolean
import imgui.type.ImLong

import net.minecraft.class_1799
import net.minecraft.class_310

object CCXClient {

    /**
     * freshId draws from this counter, and clearAllNodes does not reset it, so ids keep rising
     * across editor sessions.
     */
    var imguiCounter = 1L

    val allInputPins: MutableList<AbstractInputPin> = mutableListOf()
    val allOutputPins: MutableList<AbstractOutputPin> = mutableListOf()

    val nodes: MutableList<ImGuiNode> = mutableListOf()
    val links: MutableList<NodeLink> = mutableListOf()

    /**
     * This is handed to ImGui.begin as the window's open flag, so closing the window through ImGui
     * also clears it.
     */
    var shouldRender = ImBoolean()

    /**
     * Post-increment: the first call returns 1 and leaves the counter at 2.
     */
    fun freshId(): Long {
        return imguiCounter++
    }

    fun getInputPin(id: Long): AbstractInputPin? {
        return allInputPins.firstOrNull { it.id == id }
    }

    fun getOutputPin(id: Long): AbstractOutputPin? {
        return allOutputPins.firstOrNull { it.id == id }
    }

    fun clearAllNodes() {
        allInputPins.clear()
        allOutputPins.clear()
        nodes.clear()
        links.clear()
    }

    // Helper to find if an id belongs to an input pin
    fun isInput(id: Long): Boolean {
        var isInputPin = false

        allInputPins.forEach {
            if (it.id == id) {
                isInputPin = true
            }
        }

        return isInputPin
    }

    /**
     * The scan covers the whole list, so if two pins share an id the last one is returned, while
     * getInputPin returns the first.
     */
    fun getInput(id: Long): AbstractInputPin? {
        var input: AbstractInputPin? = null

        allInputPins.forEach {
            if (it.id == id) {
                input = it
            }
        }

        return input
    }

    // Helper to find if an id belongs to an output pin
    fun isOutput(id: Long): Boolean {
        var isOutputPin = false

        allOutputPins.forEach {
            if (it.id == id) {
                isOutputPin = true
            }
        }

        return isOutputPin
    }

    fun getOutput(id: Long): AbstractOutputPin? {
        var output: AbstractOutputPin? = null

        allOutputPins.forEach {
            if (it.id == id) {
                output = it
            }
        }

        return output
    }

    /**
     * This is true when the id is at either end of any link, and the create handler uses it to
     * allow at most one link per pin.
     */
    fun hasLink(id: Long): Boolean {
        var hasLink = false

        for (link in links) {
            if (id == link.aId || id == link.bId) {
                hasLink = true
            }
        }

        return hasLink
    }

    /**
     * This gives the pin's 1-based position among its parent's inputs, so the third input gives 3,
     * or -1 if the pin is not in that list.
     */
    fun getInPinLocalId(pin: AbstractInputPin): Int {
        var localId = -1

        pin.parentNode.inputs.forEachIndexed { index, it ->
            if (it.id == pin.id) {
                localId = index + 1  // 1-based
            }
        }

        return localId
    }

    fun getOutputPinLocalId(pin: AbstractOutputPin): Int {
        var localId = -1

        pin.parentNode.outputs.forEachIndexed { index, it ->
            if (it.id == pin.id) {
                localId = index + 1
            }
        }

        return localId
    }

    /**
     * The link may store its pins in either order: loaded links put the output in aId, but a link
     * drawn from an input pin puts the input there, so both ends are tried. The cast throws if a
     * parent is not an AbstractRackNode.
     */
    fun triggerInOrOut(link: NodeLink) {
        val inputPin = getInput(link.aId) ?: getInput(link.bId) ?: return
        val outputPin = getOutput(link.aId) ?: getOutput(link.bId) ?: return

        val inputParent = inputPin.parentNode as AbstractRackNode
        val outputParent = outputPin.parentNode as AbstractRackNode

        // Trigger on the client thread
        val mc = class_310.method_1551()
        // The callbacks are queued for the client thread, and the local pin ids are computed when
        // the task runs, not when it is queued.
        mc.execute {

            inputParent.onInputConnected(outputParent, getInPinLocalId(inputPin), getOutputPinLocalId(outputPin))

            // Notify the output node
            outputParent.onOutputConnected(inputParent, getOutputPinLocalId(outputPin), getInPinLocalId(inputPin))
        }
    }

    /**
     * The create path calls this with the link still in the links list, because removal happens
     * after this call.
     */
    fun triggerInOrOutDisconnect(link: NodeLink) {
        val inputPin = getInput(link.aId) ?: getInput(link.bId) ?: return
        val outputPin = getOutput(link.aId) ?: getOutput(link.bId) ?: return

        val inputParent = inputPin.parentNode as AbstractRackNode
        val outputParent = outputPin.parentNode as AbstractRackNode

        // Trigger on the client thread
        val mc = class_310.method_1551()
        mc.execute {
            inputParent.onInputDisconnected(outputParent, getInPinLocalId(inputPin), getOutputPinLocalId(outputPin))

            // Notify the output node
            outputParent.onOutputDisconnected(inputParent, getOutputPinLocalId(outputPin), getInPinLocalId(inputPin))
        }
    }

    /**
     * If several rack nodes share a slot, the last one wins, and the result is null when no rack
     * node has that slot.
     */
    fun getNodeBySlot(slot: Int): AbstractRackNode? {
        var node: AbstractRackNode? = null

        nodes.forEach {
            if (it is AbstractRackNode && it.slot == slot) {
                node = it
            }
        }

        return node
    }

    /**
     * This rebuilds only the links. Nodes for the rack's slots must already be in nodes, or their
     * links are skipped.
     */
    fun loadLinksIntoEditor(rack: RackBlockEntity) {
        links.clear()
        for (slotA in rack.inv.method_54454().indices) {
            val stackA: class_1799 = rack.inv.method_54454()[slotA]
            val linkList = stackA.method_57824(CCXComponents.MODULE_LINK_LIST.get()) ?: continue

            // Only links where this slot is the "A" side are loaded.
            for (link in linkList.links) {
                // A link record that also appears on another slot's stack is therefore added once:
                // with slotA = 2, it is loaded only while scanning slot 2.
                if (link.slotA != slotA) continue

                // Find the node instances for both slots
                val nodeA = getNodeBySlot(link.slotA) ?: continue
                val nodeB = getNodeBySlot(link.slotB) ?: continue

                // Find the corresponding NodePin objects.
                // pinLocalIdA/B are 1-based, so convert to 0-based index.
                val outputPin = nodeA.outputs.getOrNull(link.pinLocalIdA - 1) ?: continue
                val inputPin = nodeB.inputs.getOrNull(link.pinLocalIdB - 1) ?: continue

                // Loaded links get new ids on every load, with the output pin stored as aId and
                // the input pin as bId.
                val linkId = freshId()
                links.add(NodeLink(linkId, outputPin.id, inputPin.id))
            }
        }
    }

    fun init() {
        shouldRender.set(false)

        // imgui init
        val config = NodeEditorConfig()
        // With no settings file, the editor's layout is not saved to disk.
        config.settingsFile = null
        val context: NodeEditorContext = NodeEditor.createEditor(config)

        ImGuiAPI.addRenderListener {
            val mc = class_310.method_1551()

            // While hidden, the editor closes its dummy screen if that screen is open and clears
            // all editor state on every frame.
            if (!shouldRender.get()) {

                if (mc.field_1755 is NodeEditorScreenDummy) {
                    mc.method_1507(null)
                }

                clearAllNodes()

                return@addRenderListener
            }

            // If the dummy screen was closed some other way, this frame still draws and the next
            // frame takes the clearing path above.
            if (mc.field_1755 !is NodeEditorScreenDummy) {
                shouldRender.set(false)
            }

            val display = ImGui.getMainViewport()
            val padding = 50f

            // Tell ImGui where and how big the window should be
            ImGui.setNextWindowPos(display.posX + padding, display.posY + padding)
            // The window is inset 50 px on each side, so a 1920x1080 viewport gives a 1820x980
            // window at 50,50 from the viewport origin.
            ImGui.setNextWindowSize(display.sizeX - padding * 2, display.sizeY - padding * 2)

            // imgui begin render stuff
            ImGui.begin("##ccx_editor_win", shouldRender)

            NodeEditor.setCurrentEditor(context)
            NodeEditor.begin("CCX_EDITOR")

            nodes.forEach { it.renderNode() }

            // Handle "Create Link" events
            if (NodeEditor.beginCreate()) {
                val a = ImLong()
                val b = ImLong()
                if (NodeEditor.queryNewLink(a, b)) {
                    if (NodeEditor.acceptNewItem()) {
                        // Only an input and output pair is accepted, in either order, and only
                        // when neither pin already has a link. An input-to-input drag, or a drag
                        // from a pin that is already linked, is ignored.
                        if ((isInput(a.get()) && isOutput(b.get()) || isInput(b.get()) && isOutput(a.get())) && !hasLink(a.get()) && !hasLink(b.get())) {
                            // Create the link
                            val link = NodeLink(freshId(), a.get(), b.get())
                            links.add(link)

                            triggerInOrOut(link)
                        }
                    }
                }
            }
            NodeEditor.endCreate()

            // Handle "Delete" events
            if (NodeEditor.beginDelete()) {
                val linkIdOut = ImLong()
                val a = ImLong()
                val b = ImLong()

                // The loop drains every deletion the editor reports this frame, such as several
                // selected links deleted at once.
                while (NodeEditor.queryDeletedLink(linkIdOut, a, b)) {
                    if (NodeEditor.acceptDeletedItem()) {
                        // Removes link from our list by its unique linkId
                        val toRemove = links.find { it.linkId == linkIdOut.get() }
                        if (toRemove != null) {
                            triggerInOrOutDisconnect(toRemove)
                            links.remove(toRemove)
                        }
                    }
                }
                NodeEditor.endDelete()
            }

            // Draw the links
            links.forEach { link ->
                NodeEditor.link(link.linkId, link.aId, link.bId)
            }

            NodeEditor.end()

            ImGui.end()
        }

        CCXRackClient.register()

        LevelLoadedClient.init()

        println("i exist... i guess")
    }

}
