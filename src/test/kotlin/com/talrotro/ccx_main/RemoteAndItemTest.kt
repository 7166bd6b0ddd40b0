/*
 * Drives a freshly booted host the way a player would, through TestHost's slot clicks, held items
 * and ticks, and checks four areas: a remote terminal's target on a rack server, an NFC card used
 * on a rack reader, server items held outside a rack, and how a server's brain writes colour and
 * upgrade onto its stack. Each test first places items into rack slots, then acts, then ticks
 * before it reads server-side state such as the rack's contents, the player's messages or the
 * computer bound to a stack. Slot numbers given to useOnSlot run 1..8, while rack inventory
 * indices run 0..7.
 */
package com.talrotro.ccx_main

import com.talrotro.ccx_api.network.helper.PacketRegister
import com.talrotro.ccx_main.TestHost.client
import com.talrotro.ccx_main.TestHost.clientPlayer
import com.talrotro.ccx_main.TestHost.player
import com.talrotro.ccx_main.TestHost.rack
import com.talrotro.ccx_main.TestHost.rackPos
import com.talrotro.ccx_main.TestHost.stack
import com.talrotro.ccx_main.TestHost.useOnSlot
import com.talrotro.ccx_main.components.RemoteTerminalTargetComponent
import com.talrotro.ccx_main.item.server.ServerItem
import com.talrotro.ccx_main.network.toServer.NodeLinkPacket
import com.talrotro.ccx_main.registry.CCXComponents
import com.talrotro.ccx_main.registry.CCXItems
import dan200.computercraft.api.peripheral.IPeripheral
import dan200.computercraft.api.pocket.IPocketAccess
import dan200.computercraft.api.pocket.IPocketUpgrade
import dan200.computercraft.api.upgrades.UpgradeData
import dan200.computercraft.core.computer.ComputerSide
import dan200.computercraft.impl.PocketUpgrades
import dan200.computercraft.shared.ModRegistry
import dan200.computercraft.shared.computer.inventory.ComputerMenuWithoutInventory
import io.netty.buffer.Unpooled
import me.alexdevs.classicPeripherals.core.Crypto
import me.alexdevs.classicPeripherals.core.dataHolder.DataHolderHandler
import net.minecraft.class_1268
import net.minecraft.class_1799
import net.minecraft.class_1836
import net.minecraft.class_2487
import net.minecraft.class_2561
import net.minecraft.class_2960
import net.minecraft.class_9282
import net.minecraft.class_9326
import net.minecraft.class_9334
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertNotNull
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.BeforeEach
import org.junit.jupiter.api.Test

class RemoteAndItemTest {
    /**
     * Each test gets a new server and client with one rack at rackPos, so every slot and position
     * below refers to that rack.
     */
    @BeforeEach
    fun boot() {
        TestHost.boot()
        TestHost.placeRack()
    }

    /**
     * Finds the server computer bound to a stack; callers unwrap it with !!, so they only call it
     * once the stack sits in a rack or a tick or use has created its computer.
     */
    private fun computer(stack: class_1799) = ServerItem.getServerComputer(TestHost.server, stack)
    /**
     * The remote terminal's target as stored on the stack read from the server player; null once
     * cleared.
     */
    private fun target() = player.method_6047().method_57824(CCXComponents.REMOTE_TERMINAL_TARGET.get())
    /**
     * last() throws on an empty message list, so this is only called after an action that sends
     * the player a message.
     */
    private fun lastMessage() = player.messages.last().getString()

    /** Uses the held item in the air, as a right click does (client, then server; no tick). */
    private fun useInAir(sneaking: Boolean = false) {
        clientPlayer.method_5660(sneaking)
        client.field_1761.method_2919(clientPlayer, class_1268.field_5808)
        clientPlayer.method_5660(false)
    }

    @Test
    fun `a remote terminal targets an ender server, opens it switched on, and sneak-use clears it`() {
        // Slot 1 is rack index 0, which is why the computer is read with method_5438(0).
        useOnSlot(1, stack(CCXItems.ENDER_SERVER))
        val server = computer(rack().method_5438(0)!!)!!
        // Placing the ender server leaves it off; the use in air further down is what switches it
        // on.
        assertFalse(server.isOn)

        useOnSlot(1, stack(CCXItems.REMOTE_TERMINAL))
        // The target stores the 0-based index 0 with the rack position, while the message below
        // names the 1-based slot 1.
        assertEquals(RemoteTerminalTargetComponent(0, rackPos), target())
        assertEquals("Set Target to $rackPos, Slot 1", lastMessage())
        // Targeting only reads the slot: the ender server is still in it.
        assertEquals("ender_server", TestHost.contents()[0])

        useInAir()
        TestHost.ticks()                                     // the menu stays valid while the server is in the rack
        assertTrue(server.isOn)
        // The open menu is bound to this same computer instance.
        assertSame(server, (player.field_7512 as ComputerMenuWithoutInventory).getComputer())

        // Kept because useOnSlot holds its own stack first (here an empty hand), so the terminal
        // has to be put back with hold before the sneak-use.
        val terminal = player.method_6047()
        useOnSlot(1)                                         // the server leaves the rack: the menu closes
        assertNull(player.field_7512)

        TestHost.hold(terminal)
        useInAir(sneaking = true)
        // Sneaking while using in air drops the target and reports it.
        assertNull(target())
        assertEquals("Cleared target server!", lastMessage())
    }

    @Test
    fun `a target whose rack is gone opens nothing`() {
        useOnSlot(1, stack(CCXItems.ENDER_SERVER))
        useOnSlot(1, stack(CCXItems.REMOTE_TERMINAL))
        val terminal = player.method_6047()
        client.field_1761.method_2899(rackPos)
        TestHost.hold(terminal)
        useInAir()
        // With the target's rack gone, the use opens no menu.
        assertNull(player.field_7512)
    }

    @Test
    fun `an NFC card used on the reader reaches the linked server with its public key`() {
        useOnSlot(1, stack(CCXItems.SERVER))
        // The reader sits at index 2; the packet below links server index 0, output pin 1, to the
        // reader's input pin 1, which is why the events name port_1.
        useOnSlot(3, stack(CCXItems.RACK_NFC))
        val server = computer(rack().method_5438(0)!!)!!
        server.turnOn()
        TestHost.ticks()
        PacketRegister.sendToServer(NodeLinkPacket(0, 1, 2, 1, rackPos))
        TestHost.ticks()
        // Drains the events from start-up and linking, so the filter below sees only what the card
        // uses queue.
        server.pollEvents()

        val card = stack(CCXItems.COMPACT_BASE)
        // The copy used on slot 3 carries only the data; the original gains a private key
        // afterwards and is used again.
        card.method_57379(DataHolderHandler.DATA, "hello")
        useOnSlot(3, card.method_7972())
        card.method_57379(DataHolderHandler.PRIVATE_KEY, "secret")
        // Slot 4 is empty in the contents check below, yet a second nfc_data event carrying the
        // key is expected, so this use is expected to reach the reader as well.
        useOnSlot(4, card)
        useOnSlot(3, stack(CCXItems.COMPACT_BASE))           // no data: nothing
        val events = server.pollEvents().filter { it[0] == "nfc_data" }.map { it.toList() }
        // The keyless card gives null as the last value; the keyed one gives
        // Crypto.derivePublicKey("secret"), not the private key.
        assertEquals(listOf(listOf("nfc_data", "port_1", "hello", null),
            listOf("nfc_data", "port_1", "hello", Crypto.derivePublicKey("secret"))), events)
        // The cards are not kept: only the server and the reader are left in the rack.
        assertEquals(listOf("server", "", "rack_nfc", "", "", "", "", ""), TestHost.contents())
    }

    /**
     * A test pocket upgrade registered as test:wireless with the adjective "Wireless", wrapped
     * with class_9326.field_49588 as its data.
     */
    private val wireless = UpgradeData.of(PocketUpgrades.instance().register(class_2960.method_60655("test", "wireless"),
        object : IPocketUpgrade {
            override fun getAdjective(): class_2561 = class_2561.method_43470("Wireless")
            // modem is declared below, but it is read only when a peripheral is made, after the
            // instance is built, so it is set by then.
            override fun createPeripheral(access: IPocketAccess): IPeripheral = modem
        }), class_9326.field_49588)

    private val modem = object : IPeripheral {
        override fun getType() = "modem"
        // Identity equality, so the assertSame checks tell this modem apart from any other
        // peripheral.
        override fun equals(other: IPeripheral?) = other === this
    }

    /**
     * Collects the lines the item adds to the stack's tooltip, with a null context and a flag
     * whose lambda returns advanced, and maps them to their text.
     */
    private fun tooltip(stack: class_1799, advanced: Boolean) =
        ArrayList<class_2561>().also { stack.method_7909().method_7851(stack, null, it, class_1836 { advanced }) }.map { it.getString() }

    @Test
    fun `a server item in an inventory is kept but stripped and shut down, one in a rack stays on`() {
        useOnSlot(1, stack(CCXItems.SERVER))
        val inRack = computer(rack().method_5438(0)!!)!!
        inRack.turnOn()
        val held = stack(CCXItems.COMPACT_SERVER)
        ServerItem.setUpgrade(held, wireless)
        // The component set to "web" here is what shows up as the computer's label below.
        held.method_57379(class_9334.field_49631, class_2561.method_43470("web"))
        player.method_6122(class_1268.field_5808, held)
        useInAir()
        val inInventory = computer(held)!!                   // made by the use, before any tick
        assertEquals("web", inInventory.label)
        // The upgrade's peripheral sits on the back side.
        assertSame(modem, inInventory.getPeripheral(ComputerSide.BACK))
        inInventory.turnOn()

        // After one tick the held server keeps its computer but is shut down and loses the back
        // peripheral, while the racked server stays on and keeps its own.
        TestHost.ticks()
        assertSame(inInventory, computer(held))
        assertFalse(inInventory.isOn)
        assertNull(inInventory.getPeripheral(ComputerSide.BACK))
        assertTrue(inRack.isOn)
        assertNotNull(inRack.getPeripheral(ComputerSide.BACK))
        val id = "gui.computercraft.tooltip.computer_id ${held.method_57824(ModRegistry.DataComponents.COMPUTER_ID.get())!!.id()}"
        // While labelled, the basic tooltip is empty and the advanced one holds only the id line;
        // once the label component is removed, the id line shows in the basic tooltip too.
        assertEquals(listOf<String>(), tooltip(held, false))
        assertEquals(listOf(id), tooltip(held, true))
        held.method_57381(class_9334.field_49631)
        assertEquals(listOf(id), tooltip(held, false))
    }

    @Test
    fun `ServerBrain writes colour and upgrade to the stack once, and the upgrade's adjective names the item`() {
        val item = stack(CCXItems.SERVER)
        player.method_31548().method_5447(3, item)
        // A tick with the item in inventory index 3 creates its computer, whose brain is read
        // next.
        TestHost.ticks()
        val brain = computer(item)!!.brain
        assertEquals("item.ccx.server", item.method_7964().getString())
        // updateItem reports whether it changed the stack; with nothing set, it changes nothing.
        assertFalse(brain.updateItem(item))

        brain.setColour(0x00FF00)
        brain.setUpgrade(wireless)
        assertTrue(brain.updateItem(item))
        // A second call with the same state writes nothing, so it returns false.
        assertFalse(brain.updateItem(item))
        assertEquals(class_9282(0x00FF00, false), item.method_57824(class_9334.field_49644))
        assertEquals(wireless, ServerItem.getUpgradeWithData(item))
        // The upgraded name takes the upgrade's adjective "Wireless".
        assertEquals("item.ccx.server.upgraded Wireless", item.method_7964().getString())
        brain.setColour(0x00FF00)
        brain.setUpgrade(wireless)
        // Setting values equal to the stored ones does not count as a change.
        assertFalse(brain.updateItem(item))

        // Data the upgrade's peripheral stores is written too.
        val data = class_9326()
        brain.setUpgradeData(data)
        assertTrue(brain.updateItem(item))
        // The stored upgrade data is the very instance passed in.
        assertSame(data, ServerItem.getUpgradeWithData(item)!!.data())
    }

    @Test
    fun `a set target is kept over another ender server and survives saving and the network`() {
        useOnSlot(1, stack(CCXItems.ENDER_SERVER))
        useOnSlot(3, stack(CCXItems.ENDER_SERVER))
        useOnSlot(1, stack(CCXItems.REMOTE_TERMINAL))
        // The terminal is used on the second ender server while it already targets slot 1.
        useOnSlot(3, player.method_6047())
        val target = RemoteTerminalTargetComponent(0, rackPos)
        assertEquals(target, target())
        // The first target stays and no second message is sent.
        assertEquals(1, player.messages.size)

        val lookup = TestHost.world.method_30349()
        // Saves the held stack with the world's registry lookup and loads it back.
        val saved = class_1799.method_57359(lookup, player.method_6047().method_57358(lookup) as class_2487)
        assertEquals(target, saved.method_57824(CCXComponents.REMOTE_TERMINAL_TARGET.get()))
        val buf = Unpooled.buffer()
        RemoteTerminalTargetComponent.STREAM_CODEC.encode(buf, target)
        // The stream codec must also give back an equal component.
        assertEquals(target, RemoteTerminalTargetComponent.STREAM_CODEC.decode(buf))
    }
}
