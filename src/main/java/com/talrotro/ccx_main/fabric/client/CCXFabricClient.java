/*
 * Fabric client entry point that first initialises the shared client singleton and then registers
 * block renderers, in that order, when the client starts.
 */
package com.talrotro.ccx_main.fabric.client;

import com.talrotro.ccx_main.client.CCXClient;
import com.talrotro.ccx_main.registry.client.CCXBlockRenderers;

import net.fabricmc.api.ClientModInitializer;

public final class CCXFabricClient implements ClientModInitializer {

    @Override
    public void onInitializeClient() {
        CCXClient.INSTANCE.init();
        CCXBlockRenderers.INSTANCE.register();
    }

}
