/*
 * Checks how modules in a rack are linked to the rack's server and what that server then sees.
 * Links are made as the client node editor makes them, reach the server as link packets and are
 * stored as a link list on the server stack in slot 1; the server's back side carries a
 * PeripheralHub that offers each linked module as port_N, where N is the server's output pin.
 * Switch modules put a neighbouring block's peripheral on a computer side worked out from the
 * rack's facing, which the direction test pins down. Other tests cover reach checks, reloading a
 * saved rack and codec round trips.
 */
package com.talrotro.ccx_main

import com.talrotro.ccx_api.network.helper.PacketRegister
import com.talrotro.ccx_main.TestHost.rack
import com.talrotro.ccx_main.TestHost.rackPos
import com.talrotro.ccx_main.TestHost.stack
import com.talrotro.ccx_main.TestHost.useOnSlot
import com.talrotro.ccx_main.blocks.rack.RackBlock
import com.talrotro.ccx_main.blocks.rack.RackBlockEntity
import com.talrotro.ccx_main.client.CCXClient
import com.talrotro.ccx_main.client.imgui.nodes.NodeLink
import com.talrotro.ccx_main.components.ModuleLinkComponent
import com.talrotro.ccx_main.components.ModuleLinkListComponent
import com.talrotro.ccx_main.item.server.ServerItem
import com.talrotro.ccx_main.lib.toComputerSide
import com.talrotro.ccx_main.network.toServer.NodeLinkPacket
import com.talrotro.ccx_main.network.toServer.NodeUnlinkPacket
import com.talrotro.ccx_main.peripherals.DummyPeripheral
import com.talrotro.ccx_main.peripherals.PeripheralHub
import com.talrotro.ccx_main.registrar.rack_peripheral.RackModuleClientRegistry
import com.talrotro.ccx_main.registrar.rack_peripheral.modules.RackCompactMonitorInstance
import com.talrotro.ccx_main.registrar.rack_peripheral.modules.RackMonitorInstance
import com.talrotro.ccx_main.registry.CCXBlockEntities
import com.talrotro.ccx_main.registry.CCXComponents
import com.talrotro.ccx_main.registry.CCXItems
import dan200.computercraft.api.lua.LuaException
import dan200.computercraft.api.peripheral.PeripheralLookup
import dan200.computercraft.core.computer.ComputerSide
import dan200.computercraft.shared.computer.core.ServerComputer
import io.netty.buffer.Unpooled
import net.minecraft.class_2338
import net.minecraft.class_2350
import net.minecraft.class_5455
import net.minecraft.class_9129
import net.minecraft.class_9139
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertInstanceOf
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Assertions.assertThrows
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.BeforeEach
import org.junit.jupiter.api.Test

class ServerLinkTest {
    /**
     * Each test starts on a fresh host with one rack at rackPos, facing south.
     */
    @BeforeEach
    fun boot() {
        TestHost.boot()
        TestHost.placeRack()
    }

    /**
     * Takes the 0-based inventory index, unlike server and useOnSlot, which take slots 1..8.
     */
    private fun computer(slot: Int, pos: class_2338 = rackPos) = ServerItem.getServerComputer(TestHost.server, rack(pos).method_5438(slot)!!)!!

    /** A running server computer in the rack's slot (1..8), its events cleared. */
    private fun server(slot: Int, pos: class_2338 = rackPos): ServerComputer {
        useOnSlot(slot, stack(CCXItems.SERVER), pos = pos)
        // Reads index slot - 1, so server(1) reads index 0; start-up events are drained so each
        // test sees only what its own steps queue.
        return computer(slot - 1, pos).also { it.turnOn(); it.pollEvents() }
    }

    /** peripheral.call("back", method, ...) as a program on the server makes it. */
    private fun ServerComputer.hub(method: String, vararg args: Any?) = callPeripheral(ComputerSide.BACK, method, *args).toList()

    /**
     * Each event becomes a list, so tests compare it with listOf values.
     */
    private fun ServerComputer.events() = pollEvents().map { it.toList() }

    /**
     * Links (or unlinks) output pin `pin` of the module in rack slot index `a` to input pin
     * `otherPin` of slot index `b`, with nodes built as the node editor builds them.
     */
    private fun link(a: Int, pin: Int, b: Int, otherPin: Int, unlink: Boolean = false, pos: class_2338 = rackPos) {
        // Nodes come from the client rack's copy of the slot, so the module must already have
        // reached the client, which the tick in useOnSlot allows.
        fun node(slot: Int) = RackModuleClientRegistry.get(TestHost.clientRack(pos).method_5438(slot)!!.method_7909())!!.nodeFactory(slot, pos)
        // Pins are 1-based here and 0-based in the node lists, so pin 1 is index 0; the link joins
        // b's input to a's output.
        val link = NodeLink(CCXClient.freshId(), node(b).inputs[otherPin - 1].id, node(a).outputs[pin - 1].id)
        if (unlink) CCXClient.triggerInOrOutDisconnect(link) else CCXClient.triggerInOrOut(link)
        // The tests read the result straight after, so the packet and its effects must be handled
        // within these ticks.
        TestHost.ticks(3)
    }

    /**
     * Reads the list from the stack at index 0, so it assumes the server is in slot 1.
     */
    private fun links() = rack().method_5438(0)!!.method_57824(CCXComponents.MODULE_LINK_LIST.get())!!.links

    @Test
    fun `linking a monitor to output pin 1 puts it on the hub as port_1 and unlinking takes it off`() {
        val computer = server(1)
        useOnSlot(5, stack(CCXItems.RACK_MONITOR))
        link(0, 1, 4, 1)
        // The monitor in slot 5 is index 4; the stored link is server index 0, pin 1, to index 4,
        // pin 1.
        assertEquals(listOf(ModuleLinkComponent(0, 1, 4, 1)), links())
        // Output pin 1 becomes the hub name port_1, and linking queues a peripheral event for it.
        assertEquals(listOf(listOf("peripheral", "port_1")), computer.events())
        assertEquals(listOf("monitor"), computer.hub("getTypeRemote", "port_1"))

        link(0, 1, 4, 1, unlink = true)
        assertEquals(emptyList<ModuleLinkComponent>(), links())
        assertEquals(listOf(listOf("peripheral_detach", "port_1")), computer.events())
        // After unlinking, the name is gone from the hub as well as from the list.
        assertEquals(listOf(false), computer.hub("isPresentRemote", "port_1"))
    }

    @Test
    fun `link and unlink packets from a player out of the rack's reach change nothing`() {
        val computer = server(1)
        useOnSlot(5, stack(CCXItems.RACK_MONITOR))
        useOnSlot(7, stack(CCXItems.RACK_COMPACT_MONITOR))
        link(0, 1, 4, 1)
        computer.pollEvents()

        // At z 20.5 the player stands about 22 blocks from the rack at z -2, out of its reach.
        TestHost.player.method_5814(0.5, 64.0, 20.5)
        PacketRegister.sendToServer(NodeUnlinkPacket(0, 1, 4, 1, rackPos))
        PacketRegister.sendToServer(NodeLinkPacket(0, 2, 6, 1, rackPos))
        TestHost.ticks()
        // Neither packet changed anything: the old link stays and the new one is not added.
        assertEquals(listOf(ModuleLinkComponent(0, 1, 4, 1)), links())
        assertEquals(emptyList<List<Any?>>(), computer.events())
    }

    @Test
    fun `the hub's calls reach a linked module and an unknown name fails`() {
        val computer = server(1)
        assertInstanceOf(PeripheralHub::class.java, computer.getPeripheral(ComputerSide.BACK))
        useOnSlot(3, stack(CCXItems.RACK_COMPACT_MONITOR))
        // The compact monitor at index 2 is on output pin 2, so it is port_2.
        link(0, 2, 2, 1)
        TestHost.ticks(ServerComputer.TIMEOUT_TICKS + 5)    // the rack keeps its server alive
        assertEquals(true, computer.isOn)

        assertEquals(listOf("port_2"), (computer.hub("getNamesRemote")[0] as Collection<*>).toList())
        assertEquals(listOf(true), computer.hub("isPresentRemote", "port_2"))
        assertTrue((computer.hub("getMethodsRemote", "port_2")[0] as Collection<*>).containsAll(listOf("write", "setCursorPos")))
        computer.hub("callRemote", "port_2", "setCursorPos", 2, 1)
        computer.hub("callRemote", "port_2", "write", "ok")
        // setCursorPos(2, 1) then writing "ok" moves the cursor two columns, to 4, 1.
        assertEquals(listOf(4, 1), computer.hub("callRemote", "port_2", "getCursorPos"))
        // Column 1 stays blank, so the line reads " ok".
        assertEquals(" ok", (rack().moduleInstances[2] as RackCompactMonitorInstance).serverMon.terminal.getLine(0).trimEnd())
        assertEquals(listOf("monitor"), computer.hub("getTypeRemote", "port_2"))
        assertEquals(listOf(true), computer.hub("hasTypeRemote", "port_2", "monitor"))
        assertEquals(listOf(false), computer.hub("hasTypeRemote", "port_2", "drive"))

        // An unlinked port is absent; type and method queries give null, while a call throws.
        assertEquals(listOf(false), computer.hub("isPresentRemote", "port_1"))
        assertEquals(listOf(null), computer.hub("getTypeRemote", "port_1"))
        assertEquals(listOf(null), computer.hub("getMethodsRemote", "port_1"))
        assertEquals("No peripheral: port_1", assertThrows(LuaException::class.java) { computer.hub("callRemote", "port_1", "write", "x") }.message)
        // A known port with an unknown method throws with its own message.
        assertEquals("No such method nope", assertThrows(LuaException::class.java) { computer.hub("callRemote", "port_2", "nope") }.message)
    }

    @Test
    fun `the server peripheral turns a linked server on, off and reboots it, and sends it events`() {
        val computer = server(1)
        useOnSlot(3, stack(CCXItems.ENDER_SERVER))
        // The ender server in slot 3 is index 2, offered on port_2 with methods that control it.
        val other = computer(2)
        link(0, 2, 2, 1)
        fun port(method: String, vararg args: Any?) = computer.hub("callRemote", "port_2", method, *args)

        assertEquals(listOf(false), port("isOn"))
        port("turnOn")
        assertEquals(true, other.isOn)
        assertEquals(listOf(true), port("isOn"))
        port("sendEvent", "ping", "data")
        assertEquals(listOf(listOf("ping", "data")), other.events())
        port("sendEvent", "ping", "again")
        // The second event is queued before the reboot, which is expected to drop it.
        port("reboot")
        assertEquals(true, other.isOn)
        assertEquals(emptyList<List<Any?>>(), other.events())  // a reboot drops what was queued
        port("shutdown")
        assertEquals(false, other.isOn)
        port("reboot")
        // Rebooting a server that is off leaves it off.
        assertEquals(false, other.isOn)
    }

    /**
     * One shared probe, so assertSame can tell it came from the lookup below.
     */
    private val probe = DummyPeripheral("probe")

    /** Racks at these positions offer the probe on every side. */
    private fun probeAt(vararg at: class_2338) = PeripheralLookup.get().registerForBlockEntity<RackBlockEntity>(
        { be, _ -> probe.takeIf { be.method_11016() in at } }, CCXBlockEntities.RACK_BLOCK_ENTITY.get())

    @AfterEach
    fun noProbes() = probeAt()

    /** A rack at pos with a server in slot 1 linked to a network switch in slot 3, turned to face `facing`. */
    private fun linkedRack(pos: class_2338, facing: class_2350): ServerComputer {
        TestHost.placeRack(pos)
        // Two blocks south of the new rack's centre, as the player stands to rackPos.
        TestHost.clientPlayer.method_5814(pos.method_10263() + 0.5, 64.0, pos.method_10260() + 2.5)   // in reach of it
        val computer = server(1, pos)
        useOnSlot(3, stack(CCXItems.RACK_NETWORK_SWITCH), pos = pos)
        link(0, 1, 2, 1, pos = pos)
        // The facing is changed after linking, so the switch must follow a facing set later.
        TestHost.world.method_8652(pos, TestHost.world.method_8320(pos).method_11657(RackBlock.FACING, facing), 3)
        return computer
    }

    @Test
    fun `a network switch puts a neighbour's peripheral on the linked server's right for racks facing north and east`() {
        val (north, east) = class_2338(0, 64, -10) to class_2338(-4, 64, -10)
        val (west, behind, northOfEast) = Triple(class_2338(-1, 64, -10), class_2338(0, 64, -9), class_2338(-4, 64, -11))
        probeAt(west, behind, northOfEast)
        // Facing north, right is west, so the probe at west lands on RIGHT; facing east, right is
        // north, so northOfEast does. behind is south of the north rack, its back, where the hub
        // stays.
        for ((pos, facing, neighbours) in listOf(Triple(north, class_2350.field_11043, listOf(west, behind)), Triple(east, class_2350.field_11034, listOf(northOfEast)))) {
            val computer = linkedRack(pos, facing)
            // Neighbours go in after linking, so their probe arrives as a change and its
            // peripheral event is the last one.
            neighbours.forEach { TestHost.placeRack(it) }
            assertSame(probe, computer.getPeripheral(ComputerSide.RIGHT), "$facing")
            assertInstanceOf(PeripheralHub::class.java, computer.getPeripheral(ComputerSide.BACK))
            assertEquals(listOf("peripheral", "right"), computer.events().last())
        }
    }

    @Test
    fun `links survive a reload and the reloaded rack's hub has the ports again`() {
        val computer = server(1)
        useOnSlot(5, stack(CCXItems.RACK_MONITOR))
        link(0, 1, 4, 1)
        val lookup = TestHost.world.method_30349()
        // Saves the live rack, builds a new block entity at the same position, loads it from that
        // data and puts it in the world.
        val saved = rack().method_38244(lookup)
        val reloaded = CCXBlockEntities.RACK_BLOCK_ENTITY.get().method_11032(rackPos, TestHost.world.method_8320(rackPos))!!
        reloaded.method_58690(saved, lookup)
        TestHost.world.method_8438(reloaded)
        TestHost.ticks()

        assertEquals(listOf("monitor"), computer.hub("getTypeRemote", "port_1"))
        // The hub now targets the reloaded entity that rack() reads from the world.
        assertSame(rack(), computer.getPeripheral(ComputerSide.BACK)!!.target)
        computer.hub("callRemote", "port_1", "write", "after")
        // The write reaches the monitor at index 4 of the reloaded rack.
        assertEquals("after", (rack().moduleInstances[4] as RackMonitorInstance).serverMon.terminal.getLine(0).trimEnd())
    }

    @Test
    fun `switches clear the sides they set when unlinked or taken out, the compact one using the top`() {
        val computer = server(1)
        useOnSlot(3, stack(CCXItems.RACK_NETWORK_SWITCH))
        useOnSlot(5, stack(CCXItems.RACK_COMPACT_SWITCH))
        // The test rack faces south, so its left is west, where one probe rack stands; the other
        // stands right above.
        val (west, above) = class_2338(-1, 64, -2) to class_2338(0, 65, -2)
        probeAt(west, above)
        TestHost.placeRack(west)
        TestHost.placeRack(above)
        for ((slot, side) in listOf(3 to ComputerSide.LEFT, 5 to ComputerSide.TOP)) {   // the network switch, then the compact one
            link(0, 1, slot - 1, 1)
            assertSame(probe, computer.getPeripheral(side))
            // Unlinking clears the side the switch set.
            link(0, 1, slot - 1, 1, unlink = true)
            assertNull(computer.getPeripheral(side))
            link(0, 1, slot - 1, 1)
            // Taking the switch out with an empty hand, after a fresh link, clears it as well.
            useOnSlot(slot)
            assertNull(computer.getPeripheral(side))
        }
    }

    @Test
    fun `directions turn into computer sides relative to the facing`() {
        val (n, s, w, e) = listOf(class_2350.field_11043, class_2350.field_11035, class_2350.field_11039, class_2350.field_11034)
        // Each pair gives a facing and the direction on its right, e.g. north with west; the list
        // maps facing, its opposite, right, right's opposite, up and down to FRONT, BACK, RIGHT,
        // LEFT, TOP, BOTTOM.
        for ((facing, right) in listOf(n to w, s to e, w to s, e to n)) {
            assertEquals(listOf(ComputerSide.FRONT, ComputerSide.BACK, ComputerSide.RIGHT, ComputerSide.LEFT, ComputerSide.TOP, ComputerSide.BOTTOM),
                listOf(facing, facing.method_10153(), right, right.method_10153(), class_2350.field_11036, class_2350.field_11033).map { it.toComputerSide(facing) })
        }
        // With no facing, up still maps to TOP.
        assertEquals(ComputerSide.TOP, class_2350.field_11036.toComputerSide(null))
        // A horizontal direction against an up facing gives BACK, as does a null direction against
        // north.
        assertEquals(ComputerSide.BACK, n.toComputerSide(class_2350.field_11036))
        assertEquals(ComputerSide.BACK, null.toComputerSide(n))
    }

    private fun <T> roundTrip(codec: class_9139<in class_9129, T>, value: T): T {
        val buf = class_9129(Unpooled.buffer(), class_5455.field_40585)
        codec.encode(buf, value)
        // Checks that every byte written is read back, so neither side of the codec leaves or
        // expects extra bytes.
        return codec.decode(buf).also { assertEquals(0, buf.readableBytes()) }
    }

    @Test
    fun `the link packets and the link list keep every field through their stream codecs`() {
        // The negative y makes the round trip cover a negative coordinate.
        val pos = class_2338(5, -6, 7)
        val link = roundTrip(NodeLinkPacket.CODEC, NodeLinkPacket(1, 2, 3, 4, pos))
        // Fields come back in constructor order, so two swapped fields would show up here.
        assertEquals(listOf(1, 2, 3, 4, pos), link.run { listOf(slotA, pinLocalIdA, slotB, pinLocalIdB, blkPos) })
        val unlink = roundTrip(NodeUnlinkPacket.CODEC, NodeUnlinkPacket(4, 3, 2, 1, pos))
        assertEquals(listOf(4, 3, 2, 1, pos), unlink.run { listOf(slotA, pinLocalIdA, slotB, pinLocalIdB, blkPos) })
        val list = ModuleLinkListComponent(listOf(ModuleLinkComponent(0, 1, 4, 2), ModuleLinkComponent(0, 2, 2, 1)))
        // Two links in one list check that their order and count survive.
        assertEquals(list, roundTrip(ModuleLinkListComponent.STREAM_CODEC, list))
    }
}
