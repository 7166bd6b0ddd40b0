/*
 * Holds client-side rack module types keyed by id, where registering a repeated id replaces the
 * earlier type, and finds them by id or by item.
 */
package com.talrotro.ccx_main.registrar.rack_peripheral

import net.minecraft.class_1792
import net.minecraft.class_2960

object RackModuleClientRegistry {
    val modules: Map<class_2960, RackModuleClientType> get() = mutableModules
    private val mutableModules: MutableMap<class_2960, RackModuleClientType> = mutableMapOf()

    fun register(type: RackModuleClientType) {
        mutableModules[type.id] = type
    }

    fun get(item: class_1792): RackModuleClientType? {
        var returnedId: class_2960? = null
        // No early exit, so when several types share an item the last one iterated wins.
        mutableModules.forEach { (location, type) ->
            if (type.item.get() == item) returnedId = location
        }
        return returnedId?.let { mutableModules[it] }
    }

    fun get(id: class_2960): RackModuleClientType? {
        return mutableModules[id]
    }
}
