/*
 * Declares the rack block entity type in a deferred register for "ccx". Nothing is built until
 * register runs, and CCX.init calls it after CCXBlocks.register so RACK_BLOCK is available.
 */
package com.talrotro.ccx_main.registry

import com.talrotro.ccx_main.blocks.rack.RackBlockEntity
import dev.architectury.registry.registries.DeferredRegister
import dev.architectury.registry.registries.RegistrySupplier
import net.minecraft.class_2591
import net.minecraft.class_7924

object CCXBlockEntities {
    val BLOCK_ENTITIES: DeferredRegister<class_2591<*>> = DeferredRegister.create("ccx", class_7924.field_41255)

    val RACK_BLOCK_ENTITY: RegistrySupplier<class_2591<RackBlockEntity>> = BLOCK_ENTITIES.register("rack") {
        // The factory reads RACK_BLOCK_ENTITY itself, which works only because it runs later, each
        // time a rack entity is created.
        class_2591.class_2592.method_20528(
            { pos, state -> RackBlockEntity(RACK_BLOCK_ENTITY.get(), pos, state) },
            CCXBlocks.RACK_BLOCK.get()
        ).method_11034(null)
    }

    fun register() {
        BLOCK_ENTITIES.register()
    }
}
