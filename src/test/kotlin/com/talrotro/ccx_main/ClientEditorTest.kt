/*
 * Drives a TestHost client and server through ticks to check the rack's node editor, the links
 * stored on the server item, how client racks load module instances, and rendering. Links are made
 * in two ways: a NodeLinkPacket sent directly, or a simulated mouse drag through ImGui. stored()
 * reads the outcome back from the server-side rack.
 */
package com.talrotro.ccx_main

import com.talrotro.ccx_api.network.helper.PacketRegister
import com.talrotro.ccx_main.TestHost.clientRack
import com.talrotro.ccx_main.TestHost.rack
import com.talrotro.ccx_main.TestHost.rackPos
import com.talrotro.ccx_main.TestHost.stack
import com.talrotro.ccx_main.TestHost.ticks
import com.talrotro.ccx_main.TestHost.useOnSlot
import com.talrotro.ccx_main.client.CCXClient
import com.talrotro.ccx_main.client.imgui.nodes.NodeLink
import com.talrotro.ccx_main.client.imgui.nodes.rack.RackMonitorNode
import com.talrotro.ccx_main.client.imgui.nodes.rack.ServerNode
import com.talrotro.ccx_main.client.screen.NodeEditorScreenDummy
import com.talrotro.ccx_main.components.ModuleLinkComponent
import com.talrotro.ccx_main.events.GlobalRacks
import com.talrotro.ccx_main.item.server.ServerItem
import com.talrotro.ccx_main.network.toServer.NodeLinkPacket
import com.talrotro.ccx_main.registrar.rack_peripheral.modules.RackMonitorInstance
import com.talrotro.ccx_main.registrar.rack_peripheral.modules.RackServerInstance
import com.talrotro.ccx_main.registry.CCXBlockEntities
import com.talrotro.ccx_main.registry.CCXComponents
import com.talrotro.ccx_main.registry.CCXItems
import dan200.computercraft.client.render.text.FixedWidthFontRenderer
import dan200.computercraft.core.computer.ComputerSide
import dev.architectury.event.events.client.ClientPlayerEvent
import imgui.ImGui
import imgui.extension.nodeditor.NodeEditor
import net.minecraft.class_1092
import net.minecraft.client.main.Main
import org.joml.Vector3f
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertInstanceOf
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.BeforeEach
import org.junit.jupiter.api.Test
import org.lwjgl.glfw.GLFW

/** A rack with a server in slot 0 (NORMAL, slots 0-1) and a rack monitor in slot 2 (WIDE, slots 2-5). */
class ClientEditorTest {
    @BeforeEach
    fun boot() {
        TestHost.boot()
        TestHost.placeRack()
        // Using slot 1 places the server at slot 0 and using slot 3 places the wide monitor at
        // slot 2; the slot values asserted in the first test confirm this.
        useOnSlot(1, stack(CCXItems.SERVER))
        useOnSlot(3, stack(CCXItems.RACK_MONITOR))
    }

    /**
     * Reads the links from the component on the server stack in slot 0; a missing component counts
     * as no links.
     */
    private fun stored() = rack().method_5438(0)!!.method_57824(CCXComponents.MODULE_LINK_LIST.get())?.links ?: emptyList()

    /** Links the server's output pin to the monitor's input pin as the editor's packet does. */
    private fun link(serverPin: Int, monitorPin: Int) {
        // The arguments are server slot 0 and its pin, then monitor slot 2 and its pin; two ticks
        // give the server time to handle the packet.
        PacketRegister.sendToServer(NodeLinkPacket(0, serverPin, 2, monitorPin, rackPos))
        ticks(2)
    }

    /**
     * Sneak-using the server's half of the rack, with no stack, opens the editor.
     */
    private fun openEditor() = useOnSlot(1, sneaking = true)

    /**
     * Collects every id the editor has handed out (nodes, pins and links) so tests can check that
     * none are reused.
     */
    private fun ids() = CCXClient.nodes.flatMap { n -> listOf(n.id) + n.inputs.map { it.id } + n.outputs.map { it.id } } +
        CCXClient.links.map { it.linkId }

    /**
     * Sets the two nodes apart, then drags ImGui's mouse from the server's output pin in the given
     * row to the monitor's input pin. A pin row is 17 px under the node's 8 px padding and title
     * row; outputs start 100 px into the node. The editor reports the link the frame after the
     * release, its callbacks run the frame after that, and the server reads the packet next.
     */
    private fun drag(outRow: Int) {
        // The destructuring assumes exactly this order: the server node first, then the monitor
        // node.
        val (server, monitor) = CCXClient.nodes
        NodeEditor.setNodePosition(server.id, 100f, 100f)
        NodeEditor.setNodePosition(monitor.id, 400f, 100f)
        ticks()
        val io = ImGui.getIO()
        val fromX = NodeEditor.toScreenX(228f)
        // Row 0 aims at canvas y 131 and row 1 at 148. The source x of 228 is 128 px right of the
        // server node's left edge at 100.
        val fromY = NodeEditor.toScreenY(131f + 17 * outRow)
        val toX = NodeEditor.toScreenX(418f)
        // The target is 18 px into the monitor node at x 400, on its first input row at y 131.
        val toY = NodeEditor.toScreenY(131f)
        io.setMousePos(fromX, fromY)
        ticks()
        io.setMouseDown(0, true)
        ticks()
        // The mouse moves in ten steps, one per frame, so the editor sees a drag rather than a
        // jump; at i = 5 it is halfway.
        for (i in 1..10) {
            io.setMousePos(fromX + (toX - fromX) * i / 10, fromY + (toY - fromY) * i / 10)
            ticks()
        }
        io.setMouseDown(0, false)
        ticks(4)
    }

    @Test
    fun `sneak-using the rack opens the editor with a node per module, their pins and the stored link, and Escape closes it`() {
        // The link is stored before the editor opens, so the editor must rebuild it from the
        // item's data.
        link(1, 1)
        openEditor()
        assertInstanceOf(NodeEditorScreenDummy::class.java, TestHost.client.field_1755)
        val (server, monitor) = CCXClient.nodes
        assertInstanceOf(ServerNode::class.java, server)
        assertInstanceOf(RackMonitorNode::class.java, monitor)
        // The server has one input and two outputs; the monitor has one input and no outputs.
        assertEquals(listOf(0, 1, 2, 2, 1, 0), listOf((server as ServerNode).slot, server.inputs.size, server.outputs.size,
            (monitor as RackMonitorNode).slot, monitor.inputs.size, monitor.outputs.size))
        // Pin 1 on each side becomes the first output or input, so the pin numbers in packets
        // count from 1.
        assertEquals(listOf(NodeLink(CCXClient.links[0].linkId, server.outputs[0].id, monitor.inputs[0].id)), CCXClient.links)

        Main.pressKey(GLFW.GLFW_KEY_ESCAPE)
        assertNull(TestHost.client.field_1755)
        ticks(2)
        // Two ticks after Escape, the editor's client-side lists are all empty.
        assertTrue(CCXClient.nodes.isEmpty() && CCXClient.links.isEmpty() && CCXClient.allOutputPins.isEmpty())
    }

    @Test
    fun `a link dragged in the editor reaches the server, and Delete or the editor's own delete unlinks it`() {
        openEditor()
        drag(0)
        // Row 0 is server pin 1, so the stored link equals what link(1, 1) would store.
        assertEquals(listOf(ModuleLinkComponent(0, 1, 2, 1)), stored())

        // Deletion is covered twice: the Delete key on a selected link, then NodeEditor.deleteLink
        // called directly.
        NodeEditor.selectLink(CCXClient.links.single().linkId, false)
        Main.pressKey(GLFW.GLFW_KEY_DELETE)
        ticks(2)
        assertEquals(emptyList<ModuleLinkComponent>(), stored())
        assertTrue(CCXClient.links.isEmpty())

        drag(1)
        assertEquals(listOf(ModuleLinkComponent(0, 2, 2, 1)), stored())
        NodeEditor.deleteLink(CCXClient.links.single().linkId)
        // More ticks are needed here because the editor reports the deletion a frame late, before
        // any packet reaches the server.
        ticks(4)
        assertEquals(emptyList<ModuleLinkComponent>(), stored())
        assertTrue(CCXClient.links.isEmpty())
    }

    @Test
    fun `joining a level makes client racks load their module instances`() {
        val instances = clientRack().moduleInstances
        // Emptying the array makes loadModules treat every slot as missing an instance, so the
        // server's answer to the join must refill them.
        instances.fill(null)
        ClientPlayerEvent.CLIENT_PLAYER_JOIN.invoker().join(TestHost.clientPlayer)
        ticks(2)
        assertInstanceOf(RackServerInstance::class.java, instances[0])
        assertInstanceOf(RackMonitorInstance::class.java, instances[2])
    }

    @Test
    fun `a client rack built from its data after the join gets the server's instances and draws later text`() {
        link(1, 1)
        val computer = ServerItem.getServerComputer(TestHost.server, rack().method_5438(0)!!)!!.also { it.turnOn() }
        // Its chunk leaves the client's view: the server still lists the rack for joining clients.
        TestHost.clientWorld.method_8544(rackPos)
        assertTrue(GlobalRacks.racks.containsValue(rackPos))

        // The chunk comes back: the game reads the rack's data first, then adds it to the world.
        val lookup = TestHost.clientWorld.method_30349()
        val back = CCXBlockEntities.RACK_BLOCK_ENTITY.get().method_11032(rackPos, TestHost.clientWorld.method_8320(rackPos))!!
        back.method_58690(rack().method_16887(lookup), lookup)
        TestHost.clientWorld.method_8438(back)
        // The comparison is by class, because each side holds its own instances.
        assertEquals(rack().moduleInstances.map { it?.javaClass }, clientRack().moduleInstances.map { it?.javaClass })

        // The port is named port_1 because connectServer names hub ports after the link's server
        // pin, which is 1 here.
        computer.callPeripheral(ComputerSide.BACK, "callRemote", "port_1", "write", "back")
        ticks()
        assertEquals("back", (clientRack().moduleInstances[2] as RackMonitorInstance).clientTerminal!!.getLine(0).trim())
    }

    /**
     * Three decimals hide float noise: 64 + 11/16 = 64.6875 prints as "64.688", and 64 + 5/16 as
     * "64.313".
     */
    private fun Vector3f.rounded() = listOf(x, y, z).map { "%.3f".format(it) }

    @Test
    fun `the rack draws each module's model at its slot and the monitor's text`() {
        link(1, 1)
        val computer = ServerItem.getServerComputer(TestHost.server, rack().method_5438(0)!!)!!
        computer.turnOn()
        computer.callPeripheral(ComputerSide.BACK, "callRemote", "port_1", "write", "hi")
        FixedWidthFontRenderer.DRAWN.clear()
        ticks(2)

        // Facing south: turned 180 degrees about the slot's place; slot 0 at 11/16 up, the wide monitor at 5/16.
        val models = TestHost.client.method_1541().method_3350().rendered
        assertEquals(listOf("ccx:modules#module=1" to listOf("1.000", "64.688", "-1.000"),
                "ccx:modules#module=4" to listOf("1.000", "64.313", "-1.000")),
            models.map { (it.model() as class_1092.NamedModel).id().toString() to it.pose().getTranslation(Vector3f()).rounded() })
        assertEquals(listOf(0xF000F0), models.map { it.light() }.distinct())     // the rack's own light
        val drawn = FixedWidthFontRenderer.DRAWN.last()
        assertEquals("hi", drawn.lines()[0].trim())
        assertEquals(listOf("0.125", "64.625", "-1.056"), drawn.origin().rounded())

        // Any content change makes the client load the rack's modules again; the monitor keeps its text.
        useOnSlot(7, stack(CCXItems.RACK_SPEAKER))
        FixedWidthFontRenderer.DRAWN.clear()
        ticks()
        // lastOrNull makes an empty draw list fail the equality check instead of throwing.
        assertEquals("hi", FixedWidthFontRenderer.DRAWN.lastOrNull()?.lines()?.get(0)?.trim())
    }

    @Test
    fun `a linked pin refuses a second link, ids never repeat after clearing, links naming missing pins are skipped`() {
        // link(3, 1) names a third server output and link(1, 2) a second monitor input, neither of
        // which exists, so the editor skips both.
        link(1, 1)
        link(3, 1)
        link(1, 2)
        openEditor()
        val (server, monitor) = CCXClient.nodes
        assertEquals(listOf(server.outputs[0].id to monitor.inputs[0].id), CCXClient.links.map { it.aId to it.bId })

        drag(1)
        assertEquals(1, CCXClient.links.size)
        // The refused drag adds nothing, and the server still holds all three packet-made links,
        // including the two the editor skipped.
        assertEquals(3, stored().size)

        val first = ids()
        Main.pressKey(GLFW.GLFW_KEY_ESCAPE)
        ticks(2)
        openEditor()
        // Reopening gives the same number of ids, all new.
        assertEquals(first.size, ids().size)
        assertTrue(ids().none { it in first })
    }
}
