package com.talrotro.ccx_main

import com.talrotro.ccx_main.blocks.rack.RackBlockEntity
import com.talrotro.ccx_main.registry.CCXItems
import java.nio.file.Files
import net.minecraft.class_1268
import net.minecraft.class_2338
import net.minecraft.class_2350
import net.minecraft.class_243
import net.minecraft.class_3965
import net.minecraft.class_1799
import net.minecraft.class_1935
import net.minecraft.class_310
import net.minecraft.class_3218
import net.minecraft.class_3222
import net.minecraft.class_638
import net.minecraft.class_746
import net.minecraft.client.main.Main
import net.minecraft.server.MinecraftServer

/**
 * Boots the example host (both entry points run once per JVM; each boot is a fresh server and
 * client) and gives tests the pieces a player meets.
 */
object TestHost {
    fun boot() {
        // imgui-java ships natives for x86-64 Linux only, and the client entry point opens the node editor.
        org.junit.jupiter.api.Assumptions.assumeTrue(System.getProperty("os.arch") in setOf("amd64", "x86_64"), "ImGui natives need x86-64")
        Main.boot(Files.createTempDirectory("ccx-test"))
    }

    val server: MinecraftServer get() = Main.server()
    val world: class_3218 get() = server.method_30002()
    val player: class_3222 get() = server.method_3760().method_14571()[0]
    val client: class_310 get() = class_310.method_1551()
    val clientWorld: class_638 get() = client.field_1687!!
    val clientPlayer: class_746 get() = client.field_1724!!

    fun ticks(n: Int = 1) = repeat(n) { Main.tick() }

    /** Puts the stack in the server player's main hand; the client copy follows on the next tick. */
    fun hold(stack: class_1799) {
        player.method_6122(class_1268.field_5808, stack)
        ticks()
    }

    /** The rack position the tests use: two blocks north of the player, so it faces south. */
    val rackPos = class_2338(0, 64, -2)

    fun placeRack(pos: class_2338 = rackPos, sneaking: Boolean = false) {
        hold(stack(CCXItems.RACK))
        clientPlayer.method_5660(sneaking)
        client.field_1761.method_2896(clientPlayer, class_1268.field_5808, class_3965(class_243.method_24953(pos), class_2350.field_11036, pos, false))
        clientPlayer.method_5660(false)
        ticks()
    }

    /**
     * A hit on slot 1..8 (two columns, four rows, from the top left) of a rack facing south, at
     * the middle of the slot's pixels.
     */
    fun slotHit(slot: Int, pos: class_2338 = rackPos): class_3965 {
        val column = (slot - 1) % 2
        val row = (slot - 1) / 2
        val x = pos.method_10263() + (if (column == 0) 4.5 else 11.5) / 16
        val y = pos.method_10264() + (13.5 - 3 * row) / 16
        return class_3965(class_243(x, y, pos.method_10260() + 1.0), class_2350.field_11035, pos, false)
    }

    /**
     * Uses the held stack (or an empty hand) on a rack slot, as a player's right click does; byOther
     * has the server handle the click alone, as it does another player's.
     */
    fun useOnSlot(slot: Int, held: class_1799 = class_1799.field_8037, sneaking: Boolean = false, pos: class_2338 = rackPos, byOther: Boolean = false) {
        hold(held)
        clientPlayer.method_5660(sneaking)
        if (byOther) player.field_13974.method_14262(player, world, player.method_5998(class_1268.field_5808), class_1268.field_5808, slotHit(slot, pos))
        else client.field_1761.method_2896(clientPlayer, class_1268.field_5808, slotHit(slot, pos))
        clientPlayer.method_5660(false)
        ticks()
    }

    fun rack(pos: class_2338 = rackPos) = world.method_8321(pos) as RackBlockEntity
    fun clientRack(pos: class_2338 = rackPos) = clientWorld.method_8321(pos) as RackBlockEntity

    /** The item ids in the rack's eight slots, "" for an empty slot. */
    fun contents(rack: RackBlockEntity = rack()) = (0 until 8).map {
        val stack = rack.method_5438(it)!!
        if (stack.method_7960()) "" else net.minecraft.class_7923.field_41178.method_10221(stack.method_7909())!!.method_12832()
    }

    fun stack(item: Any) = class_1799(when (item) {
        is dev.architectury.registry.registries.RegistrySupplier<*> -> item.get() as class_1935
        else -> item as class_1935
    })
}
