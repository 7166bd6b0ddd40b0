/*
 * Describes one rack module kind on the client: its registered id, its item supplier, a model
 * function, a factory that builds its UI node from a module index and rack, and an optional
 * renderer that also receives the slot.
 */
package com.talrotro.ccx_main.registrar.rack_peripheral

import com.talrotro.ccx_main.blocks.rack.RackBlockEntity
import com.talrotro.ccx_main.client.imgui.nodes.rack.AbstractRackNode
import dev.architectury.registry.registries.RegistrySupplier
import net.minecraft.class_1087
import net.minecraft.class_1092
import net.minecraft.class_2338
import net.minecraft.class_2960
import net.minecraft.class_4587
import net.minecraft.class_4597

data class RackModuleClientType(
    val id: class_2960,
    val item: RegistrySupplier<*>,
    val model: (class_1092) -> class_1087,
    val nodeFactory: (moduleIdx: Int, rack: class_2338) -> AbstractRackNode,
    val renderer: ((rack: RackBlockEntity, partialTick: Float, pose: class_4587, bufferSource: class_4597, light: Int, overlay: Int, slot: Int) -> Unit)?
)
