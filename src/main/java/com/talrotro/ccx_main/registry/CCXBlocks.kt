/*
 * Declares the mod's blocks in a deferred register for "ccx". They are created when register runs,
 * which CCX.init does first, before the block entities and items whose suppliers look them up.
 */
package com.talrotro.ccx_main.registry

import com.talrotro.ccx_main.blocks.modules.ModulesBlock
import com.talrotro.ccx_main.blocks.rack.RackBlock
import dev.architectury.registry.registries.DeferredRegister
import dev.architectury.registry.registries.RegistrySupplier
import net.minecraft.class_2248
import net.minecraft.class_4970
import net.minecraft.class_7924

object CCXBlocks {
    val BLOCKS: DeferredRegister<class_2248> = DeferredRegister.create("ccx", class_7924.field_41254)

    val RACK_BLOCK: RegistrySupplier<class_2248> = BLOCKS.register("rack") {
        RackBlock(class_4970.class_2251.method_9637())
    }

    /**
     * Never placed: its "module=N" states only name the module models the rack draws.
     */
    val MODULES: RegistrySupplier<class_2248> = BLOCKS.register("modules") { ModulesBlock() }

    /**
     * Must run before CCXBlockEntities.register and CCXItems.register, since both call
     * RACK_BLOCK.get() inside their suppliers.
     */
    fun register() {
        BLOCKS.register()
    }
}
