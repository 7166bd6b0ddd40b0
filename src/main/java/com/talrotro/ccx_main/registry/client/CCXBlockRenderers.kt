/*
 * Attaches a RackRenderer to the rack block entity type on the client through Architectury's
 * renderer registry.
 */
package com.talrotro.ccx_main.registry.client

import com.talrotro.ccx_main.blocks.rack.RackRenderer
import com.talrotro.ccx_main.registry.CCXBlockEntities

import dev.architectury.registry.client.rendering.BlockEntityRendererRegistry

object CCXBlockRenderers {
    @JvmStatic
    fun register() {
        // The renderer factory ignores its context argument, and get() needs the rack entity type
        // to be registered before this runs.
        BlockEntityRendererRegistry.register(CCXBlockEntities.RACK_BLOCK_ENTITY.get()) { _ ->
            RackRenderer()
        }
    }
}
