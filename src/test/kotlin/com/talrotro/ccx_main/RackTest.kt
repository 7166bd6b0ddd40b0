/*
 * Works a placed rack through TestHost.useOnSlot and the block's own methods. It covers placement
 * facing with rotation and mirroring, where modules of each size may go, taking modules out with
 * an empty hand, drops when the block goes, and state kept across a save and load. The rack has
 * eight slots, numbered from 1 in useOnSlot and from index 0 in contents() and moduleInstances.
 * The hit-point test lays them out as two columns of four rows, with odd numbers on the left and 1
 * at the top. Links are read from the MODULE_LINK_LIST component on the stack at index 0.
 */
package com.talrotro.ccx_main

import com.talrotro.ccx_main.TestHost.contents
import com.talrotro.ccx_main.TestHost.rack
import com.talrotro.ccx_main.TestHost.rackPos
import com.talrotro.ccx_main.TestHost.stack
import com.talrotro.ccx_main.TestHost.useOnSlot
import com.talrotro.ccx_main.blocks.rack.RackBlock
import com.talrotro.ccx_main.components.ModuleLinkComponent
import com.talrotro.ccx_main.components.ModuleLinkListComponent
import com.talrotro.ccx_main.events.GlobalRacks
import com.talrotro.ccx_main.item.server.ServerItem
import com.talrotro.ccx_main.registrar.rack_peripheral.RackModuleRegistry
import com.talrotro.ccx_main.registrar.rack_peripheral.RackModuleSize
import com.talrotro.ccx_main.registrar.rack_peripheral.RackModuleType
import com.talrotro.ccx_main.registrar.rack_peripheral.modules.RackCompactMonitorInstance
import com.talrotro.ccx_main.registrar.rack_peripheral.modules.RackServerInstance
import com.talrotro.ccx_main.registry.CCXBlockEntities
import com.talrotro.ccx_main.registry.CCXBlocks
import com.talrotro.ccx_main.registry.CCXComponents
import com.talrotro.ccx_main.registry.CCXItems
import com.talrotro.ccx_main.registrar.rack_peripheral.modules.RackServerInstance as ServerInstance
import net.minecraft.class_1542
import net.minecraft.class_2338
import net.minecraft.class_2350
import net.minecraft.class_243
import net.minecraft.class_2415
import net.minecraft.class_2470
import net.minecraft.class_2960
import net.minecraft.class_3965
import net.minecraft.class_7923
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertInstanceOf
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.BeforeEach
import org.junit.jupiter.api.Test

class RackTest {
    @BeforeEach
    fun boot() {
        TestHost.boot()
        TestHost.placeRack()
    }

    /**
     * Reads FACING from the state TestHost.world holds at pos.
     */
    private fun facing(pos: class_2338 = rackPos) = TestHost.world.method_8320(pos).method_11654(RackBlock.FACING)

    /**
     * Sums the counts of inventory stacks whose item is this exact object.
     */
    private fun held(item: Any) = (0 until TestHost.player.method_31548().method_5439())
        .map { TestHost.player.method_31548().method_5438(it) }.filter { it.method_7909() === item }.sumOf { it.method_7947() }

    /**
     * Null when the stack has no link list component, and an empty list once its links have been
     * dropped.
     */
    private fun links(slot: Int) = rack().method_5438(slot)!!.method_57824(CCXComponents.MODULE_LINK_LIST.get())?.links

    @Test
    fun `a placed rack faces the player, the other way when sneaking, and turns with rotation and mirror`() {
        assertEquals(class_2350.field_11035, facing())
        assertEquals(class_2350.field_11035, TestHost.clientWorld.method_8320(rackPos).method_11654(RackBlock.FACING))
        val other = class_2338(2, 64, -2)
        // Sneaking flips the placement to the opposite facing.
        TestHost.placeRack(other, sneaking = true)
        assertEquals(class_2350.field_11043, facing(other))

        val state = TestHost.world.method_8320(rackPos)
        // Rotating by field_11463 turns field_11035 into field_11039. Mirror field_11300 flips it
        // to field_11043, while field_11301 leaves it unchanged.
        assertEquals(class_2350.field_11039, state.method_26186(class_2470.field_11463).method_11654(RackBlock.FACING))
        assertEquals(class_2350.field_11043, state.method_26185(class_2415.field_11300).method_11654(RackBlock.FACING))
        assertEquals(class_2350.field_11035, state.method_26185(class_2415.field_11301).method_11654(RackBlock.FACING))
    }

    @Test
    fun `modules go in by the size rules and only with the module tag`() {
        useOnSlot(2, stack(CCXItems.RACK_COMPACT_MONITOR))   // COMPACT in an odd slot
        useOnSlot(4, stack(CCXItems.SERVER))                 // NORMAL on the right half: left slot
        useOnSlot(7, stack(CCXItems.RACK_MONITOR))           // WIDE: not the last two, four free
        // Each placement lands on the first slot of its size. The server used on slot 4 covers
        // indices 2 and 3, and the wide monitor used on slot 7 starts at index 4 and takes the
        // bottom two rows.
        assertEquals(listOf("", "rack_compact_monitor", "server", "", "rack_monitor", "", "", ""), contents())
        assertInstanceOf(RackServerInstance::class.java, rack().moduleInstances[2])
        // The server side builds a RackServerInstance for the server, and the client builds an
        // instance for the compact monitor at index 1.
        assertInstanceOf(RackCompactMonitorInstance::class.java, TestHost.clientRack().moduleInstances[1])
        assertTrue(TestHost.player.method_6047().method_7960())

        useOnSlot(1, stack(CCXItems.RACK_MONITOR))           // WIDE without four free slots
        useOnSlot(4, stack(CCXItems.RACK_SPEAKER))           // covered by the server
        // Both refused placements leave the rack unchanged and the speaker in the hand.
        assertEquals(listOf("", "rack_compact_monitor", "server", "", "rack_monitor", "", "", ""), contents())
        assertEquals("rack_speaker", class_7923.field_41178.method_10221(TestHost.player.method_6047().method_7909())!!.method_12832())

        // A module type registered for MODULE_BASE is still refused, so registering a type alone
        // does not admit an item without the tag.
        RackModuleRegistry.register(RackModuleType(class_2960.method_60655("ccx", "test_untagged"), CCXItems.MODULE_BASE,
            { ent, lvl, slot -> ServerInstance(ent, lvl, slot) }, RackModuleSize.COMPACT))
        useOnSlot(1, stack(CCXItems.MODULE_BASE))
        assertEquals("", contents()[0])
    }

    @Test
    fun `an empty hand takes a module back and drops the links to it`() {
        useOnSlot(1, stack(CCXItems.SERVER))
        useOnSlot(3, stack(CCXItems.RACK_COMPACT_MONITOR))
        // Links the server at index 0 to the module at index 2, set directly on the stack.
        rack().method_5438(0)!!.method_57379(CCXComponents.MODULE_LINK_LIST.get(), ModuleLinkListComponent(listOf(ModuleLinkComponent(0, 1, 2, 1))))

        useOnSlot(3)
        assertEquals(listOf("server", "", "", "", "", "", "", ""), contents())
        assertNull(rack().moduleInstances[2])
        // Removing the module clears the links to it and leaves an empty list, not a missing
        // component.
        assertEquals(emptyList<ModuleLinkComponent>(), links(0))
        assertEquals(1, held(CCXItems.RACK_COMPACT_MONITOR.get()))

        useOnSlot(2)                                         // the right half of the server
        assertEquals(List(8) { "" }, contents())
        assertEquals(1, held(CCXItems.SERVER.get()))
    }

    @Test
    fun `breaking a rack drops each module once`() {
        useOnSlot(1, stack(CCXItems.SERVER))
        useOnSlot(4, stack(CCXItems.RACK_COMPACT_MONITOR))
        useOnSlot(5, stack(CCXItems.RACK_MONITOR))
        assertTrue(GlobalRacks.racks.containsValue(rackPos))

        // After the break through TestHost.client.field_1761 and a tick, each module must appear
        // exactly once among the dropped item entities.
        TestHost.client.field_1761.method_2899(rackPos)
        TestHost.ticks()
        val dropped = TestHost.world.method_27909().filterIsInstance<class_1542>()
            .map { class_7923.field_41178.method_10221(it.method_6983().method_7909())!!.method_12832() }.sorted()
        assertEquals(listOf("rack_compact_monitor", "rack_monitor", "server"), dropped)
        // The block entity is gone, and the rack's position has left GlobalRacks.
        assertNull(TestHost.world.method_8321(rackPos))
        assertTrue(!GlobalRacks.racks.containsValue(rackPos))

        // Removed without a player (no drops() first), modules after an empty slot still drop.
        TestHost.placeRack()
        // Slots 1 and 2 stay empty, so the speaker at index 2 comes after empty slots.
        useOnSlot(3, stack(CCXItems.RACK_SPEAKER))
        TestHost.world.method_8650(rackPos, false)
        assertTrue(TestHost.world.method_27909().any { it is class_1542 && it.method_6983().method_7909() === CCXItems.RACK_SPEAKER.get() })
    }

    @Test
    fun `a saved and reloaded rack keeps its modules, instances and links`() {
        useOnSlot(1, stack(CCXItems.SERVER))
        useOnSlot(3, stack(CCXItems.RACK_COMPACT_MONITOR))
        rack().method_5438(0)!!.method_57379(CCXComponents.MODULE_LINK_LIST.get(), ModuleLinkListComponent(listOf(ModuleLinkComponent(0, 1, 2, 1))))
        val lookup = TestHost.world.method_30349()
        // The save is taken from the live rack, then loaded into a new block entity that replaces
        // it.
        val saved = rack().method_38244(lookup)

        val reloaded = CCXBlockEntities.RACK_BLOCK_ENTITY.get().method_11032(rackPos, TestHost.world.method_8320(rackPos))!!
        reloaded.method_58690(saved, lookup)
        TestHost.world.method_8438(reloaded)

        assertEquals(listOf("server", "", "rack_compact_monitor", "", "", "", "", ""), contents())
        assertInstanceOf(RackServerInstance::class.java, rack().moduleInstances[0])
        assertInstanceOf(RackCompactMonitorInstance::class.java, rack().moduleInstances[2])
        assertEquals(listOf(ModuleLinkComponent(0, 1, 2, 1)), links(0))
        // Loading rebuilds the instances from the stacks and keeps the link, and GlobalRacks still
        // holds the position.
        assertTrue(GlobalRacks.racks.containsValue(rackPos))
    }

    @Test
    fun `a server switched on and labelled in a rack is on with its label after the rack loads in a new world`() {
        useOnSlot(1, stack(CCXItems.SERVER))
        // The computer is turned on and labelled, and a tick runs before the save is taken.
        ServerItem.getServerComputer(TestHost.server, rack().method_5438(0)!!)!!.run { turnOn(); setLabel("web") }
        TestHost.ticks()
        val saved = rack().method_38244(TestHost.world.method_30349())

        // TestHost is booted again and a new rack is placed before the saved data is loaded into
        // it.
        TestHost.boot()
        TestHost.placeRack()
        val lookup = TestHost.world.method_30349()
        val loaded = CCXBlockEntities.RACK_BLOCK_ENTITY.get().method_11032(rackPos, TestHost.world.method_8320(rackPos))!!
        loaded.method_58690(saved, lookup)
        TestHost.world.method_8438(loaded)
        TestHost.ticks()

        val computer = ServerItem.getServerComputer(TestHost.server, rack().method_5438(0)!!)!!
        assertTrue(computer.isOn)
        assertEquals("web", computer.label)
        // The label also shows as the stack's display name.
        assertEquals("web", rack().method_5438(0)!!.method_7964().string)
    }

    @Test
    fun `the slot comes from the hit point on each facing and the border gives none`() {
        val block = CCXBlocks.RACK_BLOCK.get() as RackBlock
        // Builds a hit at x, y, z on the face the rack looks toward, with the block at the origin,
        // so the coordinates are fractions of a block.
        fun slot(facing: class_2350, x: Double, y: Double, z: Double) = block.getSlotFromHit(
            block.method_9564().method_11657(RackBlock.FACING, facing),
            class_3965(class_243(x, y, z), facing, class_2338(0, 0, 0), false))
        // 4.5 pixels from the left edge as seen from the front is the left column.
        assertEquals(1, slot(class_2350.field_11035, 4.5 / 16, 13.5 / 16, 1.0))
        // The same left column from the front sits at x 11.5/16 on field_11043, z 11.5/16 on
        // field_11034 and z 4.5/16 on field_11039, and all of them give slot 1.
        assertEquals(1, slot(class_2350.field_11043, 11.5 / 16, 13.5 / 16, 0.0))
        assertEquals(1, slot(class_2350.field_11034, 1.0, 13.5 / 16, 11.5 / 16))
        assertEquals(1, slot(class_2350.field_11039, 0.0, 13.5 / 16, 4.5 / 16))
        // 11.5 pixels across and 3.5 up is the right column of the bottom row: slot 8.
        assertEquals(8, slot(class_2350.field_11035, 11.5 / 16, 3.5 / 16, 1.0))
        // Half a pixel from the side edge or the top edge is border and gives 0, as does a null
        // hit.
        assertEquals(0, slot(class_2350.field_11035, 0.5 / 16, 13.5 / 16, 1.0))
        assertEquals(0, slot(class_2350.field_11035, 4.5 / 16, 15.5 / 16, 1.0))
        assertEquals(0, block.getSlotFromHit(block.method_9564(), null))
    }
}
