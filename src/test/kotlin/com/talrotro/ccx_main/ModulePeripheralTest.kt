/*
 * Drives rack modules from a program. Each test puts a server item in rack slot 1, turns its
 * computer on and links one of its output pins to a module index with a NodeLinkPacket. The
 * program then calls that module through callRemote on the computer's back side, using a
 * port_<pin> name. Results are read from the return values, the client rack's module instances,
 * FixedWidthFontRenderer.DRAWN, the world's recorded sounds, the computer's mounts, dropped item
 * entities and ServerNetworking.SENT. useOnSlot numbers slots from 1 while module indices start at
 * 0, so a module used on slot 3 sits at index 2 and its disk mounts as disk_3.
 */
package com.talrotro.ccx_main

import com.talrotro.ccx_api.network.helper.PacketRegister
import com.talrotro.ccx_main.TestHost.clientRack
import com.talrotro.ccx_main.TestHost.player
import com.talrotro.ccx_main.TestHost.rack
import com.talrotro.ccx_main.TestHost.rackPos
import com.talrotro.ccx_main.TestHost.stack
import com.talrotro.ccx_main.TestHost.ticks
import com.talrotro.ccx_main.TestHost.useOnSlot
import com.talrotro.ccx_main.item.server.ServerItem
import com.talrotro.ccx_main.network.toServer.NodeLinkPacket
import com.talrotro.ccx_main.registrar.rack_peripheral.modules.RackCompactMonitorInstance
import com.talrotro.ccx_main.registrar.rack_peripheral.modules.RackMonitorInstance
import com.talrotro.ccx_main.registry.CCXBlockEntities
import com.talrotro.ccx_main.registry.CCXItems
import dan200.computercraft.api.ComputerCraftAPI
import dan200.computercraft.api.filesystem.Mount
import dan200.computercraft.api.filesystem.WritableMount
import dan200.computercraft.api.lua.LuaException
import dan200.computercraft.api.media.IMedia
import dan200.computercraft.client.render.text.FixedWidthFontRenderer
import dan200.computercraft.core.computer.ComputerSide
import dan200.computercraft.shared.ModRegistry
import dan200.computercraft.shared.computer.core.ServerComputer
import dan200.computercraft.shared.network.server.ServerNetworking
import dan200.computercraft.shared.util.DataComponentUtil
import dan200.computercraft.shared.util.NonNegativeId
import net.minecraft.class_1277
import net.minecraft.class_1542
import net.minecraft.class_1735
import net.minecraft.class_1792
import net.minecraft.class_1799
import net.minecraft.class_1836
import net.minecraft.class_2378
import net.minecraft.class_2561
import net.minecraft.class_2960
import net.minecraft.class_3218
import net.minecraft.class_3414
import net.minecraft.class_5536
import net.minecraft.class_5630
import net.minecraft.class_6880
import net.minecraft.class_7225
import net.minecraft.class_7923
import net.minecraft.class_9334
import net.minecraft.class_9793
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertInstanceOf
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertThrows
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.BeforeEach
import org.junit.jupiter.api.Test

class ModulePeripheralTest {
    companion object {
        // CC's floppy disk and record, as CC would provide them: a floppy has a label and files
        // under disk/<id>, a record has a song.
        val FLOPPY = item("floppy")
        val RECORD = item("record")
        /**
         * ROM's mount below is an object that delegates only Mount, so the computer can never see
         * it as a WritableMount.
         */
        val ROM = item("rom")

        /**
         * Registers a plain item under ccx_media_test. The three vals run this in order before the
         * init block, so the provider sees them already set.
         */
        private fun item(name: String) = class_2378.method_10230(class_7923.field_41178,
            class_2960.method_60655("ccx_media_test", name), class_1792(class_1792.class_1793()))

        init {
            // The provider chooses by the stack's item and answers null for any other item.
            ComputerCraftAPI.registerMediaProvider { stack ->
                when (stack.method_7909()) {
                    FLOPPY -> object : IMedia {
                        override fun getLabel(registries: class_7225.class_7874, stack: class_1799) = DataComponentUtil.getCustomName(stack)
                        // Stores the label as the stack's custom name and always reports success;
                        // this is how setDiskLabel("mine") later becomes the dropped floppy's
                        // name.
                        override fun setLabel(stack: class_1799, label: String?) = true.also { DataComponentUtil.setCustomName(stack, label) }
                        override fun createDataMount(stack: class_1799, level: class_3218): Mount {
                            // Each floppy gets its id once through the DISK_ID component, so its
                            // files stay under disk/<id> with a capacity of 125000. getDiskID is
                            // later checked against this component.
                            val id = NonNegativeId.getOrCreate(level.method_8503(), stack, ModRegistry.DataComponents.DISK_ID.get(), "disk")
                            return ComputerCraftAPI.createSaveDirMount(level.method_8503(), "disk/$id", 125000)
                        }
                    }
                    RECORD -> object : IMedia {
                        override fun getLabel(registries: class_7225.class_7874, stack: class_1799) = "Test Song"
                        // The record's audio is a direct holder of a song on ccx_media_test:song
                        // described as Test Song, the title the playAudio message carries.
                        override fun getAudio(registries: class_7225.class_7874, stack: class_1799) = class_6880.method_40223(class_9793(
                            class_6880.method_40223(class_3414.method_47908(class_2960.method_60655("ccx_media_test", "song"))),
                            class_2561.method_43470("Test Song"), 10f, 15))
                    }
                    ROM -> object : IMedia {
                        override fun getLabel(registries: class_7225.class_7874, stack: class_1799) = "rom"
                        override fun createDataMount(stack: class_1799, level: class_3218) =
                            object : Mount by ComputerCraftAPI.createSaveDirMount(level.method_8503(), "rom", 1000) {}
                    }
                    else -> null
                }
            }
        }
    }

    @BeforeEach
    fun boot() {
        TestHost.boot()
        TestHost.placeRack()
    }

    /** A server in slot 1 of the rack, switched on. */
    private fun rackServer(): ServerComputer {
        useOnSlot(1, stack(CCXItems.SERVER))
        ticks()
        // The server used on slot 1 sits at index 0, and turnOn() runs on the looked-up computer
        // before it is returned.
        return ServerItem.getServerComputer(TestHost.server, rack().method_5438(0)!!)!!.also { it.turnOn() }
    }

    /** Links output pin `pin` of the server in slot 1 to the module at index moduleSlot, as the node editor does. */
    private fun link(pin: Int, moduleSlot: Int) {
        // The 0 is the server's index (slot 1). The tick afterwards lets the packet take effect
        // before the program calls the port.
        PacketRegister.sendToServer(NodeLinkPacket(0, pin, moduleSlot, 1, rackPos))
        ticks()
    }

    /** peripheral.call("back", "callRemote", "port_<pin>", method, ...) from the server's program. */
    private fun ServerComputer.port(pin: Int, method: String, vararg args: Any?) =
        callPeripheral(ComputerSide.BACK, "callRemote", "port_$pin", method, *args).toList()

    /**
     * Reads the stack held in the module's field_49622 component, or null when that component is
     * absent or its stack is empty; disk(2) reads the drive used on slot 3.
     */
    private fun disk(slot: Int) = rack().method_5438(slot)!!.method_57824(class_9334.field_49622)?.method_58114()?.takeIf { !it.method_7960() }

    /**
     * The compact monitor used on slot 7 sits at index 6 on the client. Its clientTerminal stays
     * null while nothing has been sent for it, as the idle test checks.
     */
    private fun compact() = (clientRack().moduleInstances[6] as RackCompactMonitorInstance).clientTerminal

    /**
     * Counts an item across the whole inventory, e.g. one floppy back in any slot gives 1.
     */
    private fun held(item: class_1792) = (0 until player.method_31548().method_5439())
        .map { player.method_31548().method_5438(it) }.filter { it.method_7909() === item }.sumOf { it.method_7947() }

    @Test
    fun `a program's write on a linked monitor reaches the client terminal and is drawn`() {
        val computer = rackServer()
        useOnSlot(3, stack(CCXItems.RACK_MONITOR))
        useOnSlot(7, stack(CCXItems.RACK_COMPACT_MONITOR))
        link(1, 2)
        link(2, 6)
        // Cleared after setup, so only frames drawn for the writes below are inspected.
        FixedWidthFontRenderer.DRAWN.clear()

        computer.port(1, "clear")
        computer.port(1, "setCursorPos", 2.0, 1.0)
        computer.port(1, "write", "hello")
        assertEquals(listOf(7, 1), computer.port(1, "getCursorPos"))
        // The compact monitor is 6 by 1, which is why its line reads "ok" plus four spaces.
        assertEquals(listOf(6, 1), computer.port(2, "getSize"))
        computer.port(2, "write", "ok")
        ticks()

        // The wide monitor's line is 15 characters: a leading space, hello, then nine blanks.
        assertEquals(" hello         ", (clientRack().moduleInstances[2] as RackMonitorInstance).clientTerminal!!.getLine(0))
        assertEquals("ok    ", compact()!!.getLine(0))
        val drawn = FixedWidthFontRenderer.DRAWN.map { it.lines[0] }
        // The first lines of both monitors must have been drawn; the drawn lines serve as the
        // failure message.
        assertTrue(" hello         " in drawn && "ok    " in drawn, drawn.toString())
    }

    @Test
    fun `a monitor another player swaps for a compact monitor is replaced on the watching client`() {
        val computer = rackServer()
        useOnSlot(3, stack(CCXItems.RACK_MONITOR))
        link(1, 2)
        computer.port(1, "write", "hi")
        ticks()

        // Another player's empty hand takes the monitor out, and the watching client drops the
        // instance at index 2.
        useOnSlot(3, byOther = true)
        assertNull(clientRack().moduleInstances[2])
        useOnSlot(3, stack(CCXItems.RACK_COMPACT_MONITOR), byOther = true)
        // Taking the monitor out dropped its link, so pin 1 is linked again, to the new module at
        // the same index.
        link(1, 2)
        FixedWidthFontRenderer.DRAWN.clear()
        computer.port(1, "write", "ok")
        ticks()
        val instance = assertInstanceOf(RackCompactMonitorInstance::class.java, clientRack().moduleInstances[2])
        assertEquals("ok    ", instance.clientTerminal!!.getLine(0))
        // The last frame drawn is the compact terminal's, so the client draws the replacement and
        // not the old wide monitor.
        assertEquals("ok    ", FixedWidthFontRenderer.DRAWN.last().lines[0])
    }

    @Test
    fun `only a changed monitor is sent to the clients`() {
        val computer = rackServer()
        useOnSlot(3, stack(CCXItems.RACK_MONITOR))
        useOnSlot(7, stack(CCXItems.RACK_COMPACT_MONITOR))
        link(1, 2)
        computer.port(1, "write", "a")
        ticks()
        val terminal = (clientRack().moduleInstances[2] as RackMonitorInstance).clientTerminal!!
        // The compact monitor is neither linked nor written, so the client has no terminal for it.
        assertNull(compact())

        // Idle: nothing is resent, so the client's copy keeps what it has.
        terminal.setCursorPos(0, 0)
        // Writing on the client copy overwrites "a" with "z". If the server resent its unchanged
        // terminal during these ticks, the line would read "a" again.
        terminal.write("z")
        ticks(3)
        assertEquals("z", terminal.getLine(0).trim())
        computer.port(1, "write", "b")
        ticks()
        // The server's cursor sits after its "a", so writing "b" makes its line "ab", and that
        // change replaces the client's "z".
        assertEquals("ab", terminal.getLine(0).trim())
    }

    @Test
    fun `a monitor in a rack loaded from its save still takes the program's writes`() {
        val computer = rackServer()
        useOnSlot(7, stack(CCXItems.RACK_COMPACT_MONITOR))
        link(1, 6)
        val lookup = TestHost.world.method_30349()
        // A fresh block entity loaded from the rack's save is set into the world at rackPos, in
        // place of the live one.
        val loaded = CCXBlockEntities.RACK_BLOCK_ENTITY.get().method_11032(rackPos, TestHost.world.method_8320(rackPos))!!
        loaded.method_58690(rack().method_38244(lookup), lookup)
        TestHost.world.method_8438(loaded)
        ticks()

        // Pin 1 is not linked again, so the saved link and the rebuilt monitor must carry the
        // write on their own; "again" plus one space fills the 6-wide line.
        computer.port(1, "write", "again")
        ticks()
        assertEquals("again ", compact()!!.getLine(0))
    }

    @Test
    fun `a program's speaker call plays a sound at the rack`() {
        val computer = rackServer()
        useOnSlot(3, stack(CCXItems.RACK_SPEAKER))
        link(1, 2)
        TestHost.world.sounds.clear()

        // playNote and the first playSound return true, while a second playSound before any tick
        // returns false.
        assertEquals(listOf(true), computer.port(1, "playNote", "harp", 2.0, 12.0))
        assertEquals(listOf(true), computer.port(1, "playSound", "minecraft:entity.creeper.primed"))
        assertEquals(listOf(false), computer.port(1, "playSound", "minecraft:entity.creeper.primed"))
        // Nothing plays during the calls; the sounds appear only after a tick.
        assertTrue(TestHost.world.sounds.isEmpty())
        ticks()
        // The harp note is heard as block.note_block.harp, then the creeper sound, both at rackPos
        // and in call order; the refused call adds nothing.
        val sounds = listOf("block.note_block.harp", "entity.creeper.primed").map { class_3414.method_47908(class_2960.method_60655("minecraft", it)) to rackPos }
        assertEquals(sounds, TestHost.world.sounds.map { it.sound() to it.pos() })
    }

    @Test
    fun `a disk used on the drive's slot mounts on a linked server and an empty hand ejects it`() {
        val computer = rackServer()
        useOnSlot(3, stack(CCXItems.RACK_DISK_DRIVE))
        link(1, 2)

        useOnSlot(3, stack(FLOPPY))
        assertEquals(FLOPPY, disk(2)!!.method_7909())
        assertTrue(player.method_6047().method_7960())
        // The mount name follows the drive's slot number, 3, not its index 2.
        assertTrue("disk_3" in computer.getMounts())
        // Drawn with the light the rack is drawn with.
        assertEquals(listOf(FLOPPY to 0xF000F0), TestHost.client.method_1480().rendered.map { it.stack().method_7909() to it.light() }.distinct())

        // An empty hand on the drive's slot puts the floppy back in the inventory and unmounts it,
        // while the drive itself stays in the rack.
        useOnSlot(3)
        assertNull(disk(2))
        assertEquals(1, held(FLOPPY))
        assertFalse("disk_3" in computer.getMounts())
        assertEquals("rack_disk_drive", TestHost.contents()[2])

        // A disk whose files are read-only mounts read-only.
        useOnSlot(3, stack(ROM))
        val rom = computer.getMounts()["disk_3"]
        assertTrue(rom != null && rom !is WritableMount)
    }

    @Test
    fun `clicks outside the drive's pixels pass through to the rack`() {
        useOnSlot(3, stack(CCXItems.RACK_DISK_DRIVE))
        // Slot 4 is the right half of the two-slot drive at index 2. Used with a floppy, it
        // inserts nothing and the floppy stays held.
        useOnSlot(4, stack(FLOPPY))
        assertNull(disk(2))
        assertEquals(1, held(FLOPPY))
        // With an empty hand, the same half takes the whole drive out of the rack.
        useOnSlot(4)
        assertEquals("", TestHost.contents()[2])
        assertEquals(1, held(CCXItems.RACK_DISK_DRIVE.get()))
    }

    @Test
    fun `the drive's label, data and audio calls on a floppy and a record`() {
        val computer = rackServer()
        useOnSlot(3, stack(CCXItems.RACK_DISK_DRIVE))
        link(1, 2)
        assertEquals(listOf(false), computer.port(1, "isDiskPresent"))

        useOnSlot(3, stack(FLOPPY))
        computer.port(1, "setDiskLabel", "mine")
        // With a labelled floppy, each call returns one value: present, its label, has data, mount
        // path disk_3, no audio and an empty audio title.
        assertEquals(listOf(true, "mine", true, "disk_3", false, ""), listOf("isDiskPresent", "getDiskLabel", "hasData",
            "getMountPath", "hasAudio", "getAudioTitle").map { computer.port(1, it).single() })
        assertEquals(disk(2)!!.method_57824(ModRegistry.DataComponents.DISK_ID.get())!!.id(), computer.port(1, "getDiskID").single())
        computer.port(1, "ejectDisk")
        assertEquals(listOf(false), computer.port(1, "isDiskPresent"))
        assertFalse("disk_3" in computer.getMounts())
        // ejectDisk drops the floppy into the world as the only item entity, named by the label
        // the program set.
        val dropped = TestHost.world.method_27909().filterIsInstance<class_1542>().single().method_6983()
        assertEquals("mine", dropped.method_7964().string)

        useOnSlot(3, stack(RECORD))
        assertEquals(listOf(true, false, "Test Song"), listOf("hasAudio", "hasData", "getAudioTitle").map { computer.port(1, it).single() })
        ServerNetworking.SENT.clear()
        computer.port(1, "playAudio")
        computer.port(1, "stopAudio")
        // playAudio sends one message carrying the song described as Test Song, and stopAudio
        // sends one with no song. SENT therefore holds exactly two entries, the first at rackPos.
        assertEquals(listOf("Test Song", null), ServerNetworking.SENT.map { it.message().song().map { s -> s.comp_349().comp_2836().string }.orElse(null) })
        assertEquals(rackPos, ServerNetworking.SENT[0].message().pos())
        // Once the record is in the drive, setDiskLabel raises a Lua error instead of changing the
        // label.
        val refused = assertThrows(LuaException::class.java) { computer.port(1, "setDiskLabel", "other") }
        assertEquals("Disk label cannot be changed", refused.message)
    }

    /**
     * Wraps a stack in a one-slot container and returns its slot 0, for the item's click handlers.
     */
    private fun slotOf(stack: class_1799) = class_1735(class_1277(1).also { it.method_5447(0, stack) }, 0, 0, 0)

    /**
     * Holds the cursor stack the click handlers see. method_32332 keeps whatever stack it is given
     * and always answers true, so tests read stack afterwards.
     */
    private class Cursor(var stack: class_1799) : class_5630 {
        override fun method_32332(stack: class_1799) = true.also { this.stack = stack }
    }

    @Test
    fun `a server item in the drive is media sharing the server's files`() {
        val media = stack(CCXItems.SERVER)
        DataComponentUtil.setCustomName(media, "backup")
        TestHost.hold(media)                                 // the inventory tick gives it a computer
        val mediaComputer = ServerItem.getServerComputer(TestHost.server, media)!!
        mediaComputer.turnOn()
        // The file is written through the item's own computer before the item goes into the drive.
        mediaComputer.writeFile("notes.txt", "from backup")

        val drive = stack(CCXItems.RACK_DISK_DRIVE)
        // A field_27013 click on the drive stack, with the named server item as the other stack,
        // puts that item in the drive.
        drive.method_7909().method_31566(drive, media, slotOf(drive), class_5536.field_27013, player, Cursor(media))
        val computer = rackServer()
        useOnSlot(3, drive)
        link(1, 2)

        // The label comes from the server item's custom name, and files are shared in both
        // directions through disk_3.
        assertEquals(listOf("backup"), computer.port(1, "getDiskLabel"))
        assertEquals("from backup", computer.readFile("disk_3/notes.txt"))
        computer.writeFile("disk_3/reply.txt", "from rack")
        assertEquals("from rack", mediaComputer.readFile("reply.txt"))
    }

    @Test
    fun `the drive item takes one disk from the cursor and gives it back`() {
        val drive = stack(CCXItems.RACK_DISK_DRIVE)
        val slot = slotOf(drive)
        val cursor = Cursor(class_1799(FLOPPY, 2))
        fun click(type: class_5536) = drive.method_7909().method_31566(drive, cursor.stack, slot, type, player, cursor)
        fun tooltip() = mutableListOf<class_2561>().also {
            drive.method_7909().method_7851(drive, object : class_1792.class_9635 {}, it, class_1836.field_41070)
        }.map { it.string }

        assertTrue(click(class_5536.field_27013))
        // The second click with the remaining floppy still returns true but takes nothing, so only
        // one of the two floppies leaves the cursor.
        assertTrue(click(class_5536.field_27013))
        assertEquals(1, cursor.stack.method_7947())
        // The tooltip lists the held disk by its display name, in brackets.
        assertEquals(listOf("Contains: [${stack(FLOPPY).method_7964().string}]"), tooltip())

        cursor.stack = class_1799.field_8037
        // A field_27014 click with an empty cursor hands the floppy back as a single item and
        // leaves the drive empty, as the bare Contains: line shows.
        assertTrue(click(class_5536.field_27014))
        assertEquals(FLOPPY, cursor.stack.method_7909())
        assertEquals(1, cursor.stack.method_7947())
        assertEquals(listOf("Contains:"), tooltip())
        cursor.stack = class_1799.field_8037
        assertFalse(click(class_5536.field_27013))           // an empty cursor's left click picks the drive up

        // Right-clicked onto an empty slot that takes no disk, the drive keeps its disk.
        cursor.stack = class_1799(FLOPPY)
        // The drive is loaded again first, then offered a slot whose method_7680 refuses every
        // stack. The call still reports it was handled, and the disk stays.
        click(class_5536.field_27013)
        val refusing = object : class_1735(class_1277(1), 0, 0, 0) { override fun method_7680(stack: class_1799) = false }
        assertTrue(drive.method_7909().method_31565(drive, refusing, class_5536.field_27014, player))
        assertEquals(listOf("Contains: [${stack(FLOPPY).method_7964().string}]"), tooltip())
    }
}
