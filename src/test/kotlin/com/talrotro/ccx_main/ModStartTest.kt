/*
 * Checks that booting the mod through TestHost.boot() leaves its content reachable by ccx id in
 * the class_7923 tables: the rack block, its block entity type, the items, data components and
 * creative tabs, and each rack module type with its size. Packets in both directions are pushed
 * through PacketRegister and the host is ticked, so a failure to send or handle one surfaces
 * inside the first test. The client test checks the renderer map and that each module has a client
 * entry on the same item. The last test fixes the order of both creative tabs.
 */
package com.talrotro.ccx_main

import com.talrotro.ccx_api.network.helper.PacketRegister
import com.talrotro.ccx_main.blocks.rack.RackBlock
import com.talrotro.ccx_main.blocks.rack.RackBlockEntity
import com.talrotro.ccx_main.blocks.rack.RackRenderer
import com.talrotro.ccx_main.item.server.ServerItem
import com.talrotro.ccx_main.network.toClient.LoadModulesPacket
import com.talrotro.ccx_main.network.toClient.SendRacksPos
import com.talrotro.ccx_main.network.toClient.TerminalSyncPacket
import com.talrotro.ccx_main.network.toServer.NodeLinkPacket
import com.talrotro.ccx_main.network.toServer.NodeUnlinkPacket
import com.talrotro.ccx_main.network.toServer.SendRackUpdatePacket
import com.talrotro.ccx_main.registrar.rack_peripheral.RackModuleClientRegistry
import com.talrotro.ccx_main.registrar.rack_peripheral.RackModuleRegistry
import com.talrotro.ccx_main.registrar.rack_peripheral.RackModuleSize
import com.talrotro.ccx_main.registry.CCXBlockEntities
import com.talrotro.ccx_main.registry.CCXBlocks
import com.talrotro.ccx_main.registry.CCXComponents
import com.talrotro.ccx_main.registry.CCXItems
import com.talrotro.ccx_main.registry.CCXTabs
import dan200.computercraft.impl.MediaProviders
import dev.architectury.platform.Platform
import net.minecraft.class_1761
import net.minecraft.class_2338
import net.minecraft.class_2960
import net.minecraft.class_5616
import net.minecraft.class_7923
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertInstanceOf
import org.junit.jupiter.api.Assertions.assertNotNull
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.BeforeEach
import org.junit.jupiter.api.Test

class ModStartTest {
    /**
     * Runs before each test; every lookup below depends on what this boot registered.
     */
    @BeforeEach
    fun boot() = TestHost.boot()

    /**
     * All ids here are in the ccx namespace, e.g. id("rack") is ccx:rack. Item and module ids
     * differ, so the module is rack_server while its item is server.
     */
    private fun id(path: String) = class_2960.method_60655("ccx", path)

    @Test
    fun `the main entry point registers blocks, items, components, tabs, modules, packets and media`() {
        assertInstanceOf(RackBlock::class.java, class_7923.field_41175.method_10223(id("rack")))
        assertSame(CCXBlockEntities.RACK_BLOCK_ENTITY.get(), class_7923.field_41181.method_10223(id("rack")))
        // Building an entity from the type, with the rack's default state at the origin, checks
        // the type's factory and not just that the type exists.
        val rack = CCXBlockEntities.RACK_BLOCK_ENTITY.get().method_11032(class_2338(0, 0, 0), CCXBlocks.RACK_BLOCK.get().method_9564())
        assertInstanceOf(RackBlockEntity::class.java, rack)

        for (name in listOf("rack", "server", "compact_server", "ender_server", "rack_monitor", "rack_compact_monitor",
                "rack_speaker", "rack_network_switch", "rack_compact_switch", "rack_disk_drive", "rack_nfc",
                "remote_terminal", "module_base", "compact_base")) {
            assertNotNull(class_7923.field_41178.method_10223(id(name)), name)
        }
        for (server in listOf(CCXItems.SERVER, CCXItems.COMPACT_SERVER, CCXItems.ENDER_SERVER)) {
            assertInstanceOf(ServerItem::class.java, server.get())
        }
        for (name in listOf("module_link", "module_link_list", "remote_terminal_target")) {
            assertNotNull(class_7923.field_49658.method_10223(id(name)), name)
        }
        // assertSame goes further than the loop: the holder in CCXComponents must resolve to the
        // very object stored under ccx:module_link.
        assertSame(CCXComponents.MODULE_LINK.get(), class_7923.field_49658.method_10223(id("module_link")))

        // MAIN and CRAFTING are nullable holders, so !! makes an unset one fail here with a
        // NullPointerException.
        assertSame(CCXTabs.MAIN!!.get(), class_7923.field_44687.method_10223(id("main")))
        assertSame(CCXTabs.CRAFTING!!.get(), class_7923.field_44687.method_10223(id("crafting")))

        assertTrue(Platform.isModLoaded("classicperipherals"))
        val sizes = mapOf(
            "rack_monitor" to RackModuleSize.WIDE, "rack_speaker" to RackModuleSize.NORMAL,
            "rack_server" to RackModuleSize.NORMAL, "rack_compact_server" to RackModuleSize.COMPACT,
            "rack_compact_monitor" to RackModuleSize.COMPACT, "rack_network_switch" to RackModuleSize.NORMAL,
            "rack_compact_switch" to RackModuleSize.COMPACT, "rack_disk_drive" to RackModuleSize.NORMAL,
            "rack_ender_server" to RackModuleSize.NORMAL, "rack_nfc" to RackModuleSize.NORMAL
        )
        // A missing module type gives null through ?.size, so assertEquals fails with the id as
        // its message, e.g. expected COMPACT for rack_compact_server but got null.
        sizes.forEach { (name, size) -> assertEquals(size, RackModuleRegistry.get(id(name))?.size, name) }

        // Registered packets go through their codecs; an unregistered one would be refused.
        val pos = class_2338(5, 64, 5)
        listOf(NodeLinkPacket(0, 1, 2, 1, pos), NodeUnlinkPacket(0, 1, 2, 1, pos), SendRackUpdatePacket(true))
            .forEach { PacketRegister.sendToServer(it) }
        listOf(LoadModulesPacket(pos), SendRacksPos(listOf(pos)), TerminalSyncPacket(pos, 0, null))
            .forEach { PacketRegister.sendToClient(TestHost.player, it) }
        TestHost.ticks()

        val serverStack = TestHost.stack(CCXItems.SERVER)
        // The media for a server stack is the SERVER item itself, while a module_base stack gets
        // null.
        assertSame(CCXItems.SERVER.get(), MediaProviders.get(serverStack))
        assertEquals(null, MediaProviders.get(TestHost.stack(CCXItems.MODULE_BASE)))
    }

    @Test
    fun `the client entry point registers the rack renderer and a client type for every module`() {
        // The map is keyed by block entity type, and the rack's entry must be a RackRenderer.
        val renderers = class_5616.method_32146(null)
        assertInstanceOf(RackRenderer::class.java, renderers[CCXBlockEntities.RACK_BLOCK_ENTITY.get()])
        for (name in listOf("rack_monitor", "rack_speaker", "rack_server", "rack_compact_server", "rack_compact_monitor",
                "rack_network_switch", "rack_compact_switch", "rack_disk_drive", "rack_ender_server", "rack_nfc")) {
            // Each client entry must point at the same item as the common entry, and either !!
            // fails if one registry lacks the id.
            assertSame(RackModuleRegistry.get(id(name))!!.item.get(), RackModuleClientRegistry.get(id(name))!!.item.get(), name)
        }
    }

    /**
     * Turns a tab's stacks into item id paths, e.g. ccx:rack becomes "rack", so a tab compares as
     * a plain list of names.
     */
    private fun tabItems(tab: class_1761) = tab.method_47313().map { class_7923.field_41178.method_10221(it.method_7909())!!.method_12832() }

    @Test
    fun `the creative tabs list the mod's items in order`() {
        val main = CCXTabs.MAIN!!.get()
        // The tab's items are read only after method_47306 has been called on it.
        main.method_47306(null)
        // Unlike the registration list above, each compact variant comes before its full-size one:
        // compact_server before server, rack_compact_monitor before rack_monitor, and
        // rack_compact_switch before rack_network_switch.
        assertEquals(listOf("rack", "compact_server", "server", "ender_server", "rack_compact_monitor", "rack_monitor",
            "rack_speaker", "rack_compact_switch", "rack_network_switch", "rack_disk_drive", "rack_nfc", "remote_terminal"),
            tabItems(main))
        val crafting = CCXTabs.CRAFTING!!.get()
        crafting.method_47306(null)
        // The crafting tab holds only the two bases, compact first.
        assertEquals(listOf("compact_base", "module_base"), tabItems(crafting))
    }
}
