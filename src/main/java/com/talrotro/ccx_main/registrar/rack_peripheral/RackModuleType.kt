package com.talrotro.ccx_main.registrar.rack_peripheral

import com.talrotro.ccx_main.blocks.rack.RackBlockEntity
import dev.architectury.registry.registries.RegistrySupplier
import net.minecraft.class_1937
import net.minecraft.class_2960

/**
 * instanceFactory receives the rack, level and module index and returns that slot's instance.
 */
data class RackModuleType(
    val id: class_2960,
    val item: RegistrySupplier<*>,
    val instanceFactory: (rack: RackBlockEntity, level: class_1937, moduleIdx: Int) -> RackModuleInstance,
    val size: RackModuleSize
)
