package com.talrotro.ccx_main

import java.nio.file.Files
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
        Main.boot(Files.createTempDirectory("ccx-test"))
    }

    val server: MinecraftServer get() = Main.server()
    val world: class_3218 get() = server.method_30002()
    val player: class_3222 get() = server.method_3760().method_14571()[0]
    val client: class_310 get() = class_310.method_1551()
    val clientWorld: class_638 get() = client.field_1687!!
    val clientPlayer: class_746 get() = client.field_1724!!

    fun ticks(n: Int = 1) = repeat(n) { Main.tick() }

    fun stack(item: Any) = class_1799(when (item) {
        is dev.architectury.registry.registries.RegistrySupplier<*> -> item.get() as class_1935
        else -> item as class_1935
    })
}
