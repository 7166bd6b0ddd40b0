package com.talrotro.ccx_main

import com.talrotro.ccx_main.registry.CCXBlockEntities
import com.talrotro.ccx_main.registry.CCXBlocks
import com.talrotro.ccx_main.registry.CCXComponents
import com.talrotro.ccx_main.registry.CCXItems
import com.talrotro.ccx_main.registry.CCXMediaProviders
import com.talrotro.ccx_main.registry.CCXPackets
import com.talrotro.ccx_main.registry.CCXRackPeripherals
import com.talrotro.ccx_main.registry.CCXTabs

/**
 * Common setup. Blocks come before the items and block entities that refer to them; packets are
 * collected here and registered afterwards by the loader-specific entry point.
 */
object CCX {
    @JvmStatic
    fun init() {
        CCXBlocks.register()
        CCXBlockEntities.register()
        CCXComponents.register()
        CCXItems.register()
        CCXTabs.register()
        CCXRackPeripherals.register()
        CCXPackets.register()
        CCXMediaProviders.register()
    }
}
