package com.talrotro.ccx_main.events

import java.util.concurrent.ConcurrentHashMap
import net.minecraft.class_2338

/**
 * Every rack loaded on the server, keyed by its position, so a joining client can be told where
 * racks are.
 */
object GlobalRacks {
    val racks: MutableMap<String, class_2338> = ConcurrentHashMap()
}
