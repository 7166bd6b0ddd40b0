/*
 * Fabric server entry point that runs the shared CCX setup first and then calls packet
 * registration for the mod id "ccx".
 */
package com.talrotro.ccx_main.fabric;

import com.talrotro.ccx_api.network.helper.PacketRegister;
import com.talrotro.ccx_main.CCX;

import net.fabricmc.api.ModInitializer;

public final class CCXFabric implements ModInitializer {
    @Override
    public void onInitialize() {
        CCX.init();
        PacketRegister.registerForMod("ccx");
    }
}
