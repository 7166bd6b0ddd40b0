/*
 * Holds rack module types keyed by id, where a repeated id replaces the earlier type. Lookup is
 * either direct by id or a full scan for the type whose item supplier yields the given item.
 */
package com.talrotro.ccx_main.registrar.rack_peripheral

import net.minecraft.class_1792
import net.minecraft.class_2960

object RackModuleRegistry {
    val modules: Map<class_2960, RackModuleType> get() = mutableModules
    private val mutableModules: MutableMap<class_2960, RackModuleType> = mutableMapOf()

    fun register(type: RackModuleType) {
        mutableModules[type.id] = type
    }

    fun get(item: class_1792): RackModuleType? {
        var returnedId: class_2960? = null
        mutableModules.forEach { (location, type) ->
            if (type.item.get() == item) returnedId = location
        }
        return returnedId?.let { mutableModules[it] }
    }

    fun get(id: class_2960): RackModuleType? {
        return mutableModules[id]
    }
}
