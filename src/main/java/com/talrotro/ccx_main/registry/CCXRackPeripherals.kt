/*
 * Registers the rack module types with RackModuleRegistry. Each RackModuleType pairs an id in the
 * "ccx" namespace, the item for the module, a RackModuleSize, and a factory lambda that builds the
 * module's runtime instance from the (ent, lvl, slot) values the registry's caller passes in. The
 * NFC type is added only when the classicperipherals mod is loaded, matching the same check in
 * CCXTabs that decides whether its item is shown.
 */
package com.talrotro.ccx_main.registry

import com.talrotro.ccx_main.registrar.rack_peripheral.RackModuleRegistry
import com.talrotro.ccx_main.registrar.rack_peripheral.RackModuleSize
import com.talrotro.ccx_main.registrar.rack_peripheral.RackModuleType
import com.talrotro.ccx_main.registrar.rack_peripheral.modules.RackCompactMonitorInstance
import com.talrotro.ccx_main.registrar.rack_peripheral.modules.RackCompactSwitchInstance
import com.talrotro.ccx_main.registrar.rack_peripheral.modules.RackDiskDriveInstance
import com.talrotro.ccx_main.registrar.rack_peripheral.modules.RackEnderServerInstance
import com.talrotro.ccx_main.registrar.rack_peripheral.modules.RackMonitorInstance
import com.talrotro.ccx_main.registrar.rack_peripheral.modules.RackNFCInstance
import com.talrotro.ccx_main.registrar.rack_peripheral.modules.RackServerInstance
import com.talrotro.ccx_main.registrar.rack_peripheral.modules.RackSpeakerInstance
import com.talrotro.ccx_main.registrar.rack_peripheral.modules.RackSwitchInstance

import dev.architectury.platform.Platform

import net.minecraft.class_2960

object CCXRackPeripherals {
    /**
     * Each call builds a new RackModuleType and hands it over. The factory lambdas are stored, not
     * invoked here, so no module instance exists until something calls a factory for a specific
     * rack slot.
     */
    fun register() {
        // Rack monitor module
        RackModuleRegistry.register(
            RackModuleType(
                id = class_2960.method_60655("ccx", "rack_monitor"),
                item = CCXItems.RACK_MONITOR,
                instanceFactory = { ent, lvl, slot ->
                    RackMonitorInstance(ent, lvl, slot)
                },
                size = RackModuleSize.WIDE
            )
        )

        // The speaker takes the NORMAL size, while the monitor registered above takes WIDE.
        RackModuleRegistry.register(
            RackModuleType(
                id = class_2960.method_60655("ccx", "rack_speaker"),
                item = CCXItems.RACK_SPEAKER,
                instanceFactory = { ent, lvl, slot -> RackSpeakerInstance(ent, lvl, slot) },
                size = RackModuleSize.NORMAL
            )
        )

        // The full server, backed by the CCXItems.SERVER item.
        RackModuleRegistry.register(
            RackModuleType(
                id = class_2960.method_60655("ccx", "rack_server"),
                item = CCXItems.SERVER,
                instanceFactory = { ent, lvl, slot -> RackServerInstance(ent, lvl, slot) },
                size = RackModuleSize.NORMAL
            )
        )

        // The compact server reuses RackServerInstance, the same runtime class as rack_server
        // above. The two types therefore differ only in id, item and size: COMPACT here, NORMAL
        // there.
        RackModuleRegistry.register(
            RackModuleType(
                id = class_2960.method_60655("ccx", "rack_compact_server"),
                item = CCXItems.COMPACT_SERVER,
                instanceFactory = { ent, lvl, slot -> RackServerInstance(ent, lvl, slot) },
                size = RackModuleSize.COMPACT
            )
        )

        // Unlike the compact server, the compact monitor has its own instance class instead of
        // reusing RackMonitorInstance. It is COMPACT where rack_monitor is WIDE.
        RackModuleRegistry.register(
            RackModuleType(
                id = class_2960.method_60655("ccx", "rack_compact_monitor"),
                item = CCXItems.RACK_COMPACT_MONITOR,
                instanceFactory = { ent, lvl, slot ->
                    RackCompactMonitorInstance(ent, lvl, slot)
                },
                size = RackModuleSize.COMPACT
            )
        )

        // The network switch is NORMAL size. Its compact counterpart below uses a separate class,
        // RackCompactSwitchInstance.
        RackModuleRegistry.register(
            RackModuleType(
                id = class_2960.method_60655("ccx", "rack_network_switch"),
                item = CCXItems.RACK_NETWORK_SWITCH,
                instanceFactory = { ent, lvl, slot -> RackSwitchInstance(ent, lvl, slot) },
                size = RackModuleSize.NORMAL
            )
        )

        RackModuleRegistry.register(
            RackModuleType(
                id = class_2960.method_60655("ccx", "rack_compact_switch"),
                item = CCXItems.RACK_COMPACT_SWITCH,
                instanceFactory = { ent, lvl, slot -> RackCompactSwitchInstance(ent, lvl, slot) },
                size = RackModuleSize.COMPACT
            )
        )

        RackModuleRegistry.register(
            RackModuleType(
                id = class_2960.method_60655("ccx", "rack_compact_switch"),
                item = CCXItems.RACK_COMPACT_SWITCH,
                instanceFactory = { ent, lvl, slot -> RackCompactSwitchInstance(ent, lvl, slot) },
                size = RackModuleSize.COMPACT
            )
        )

        // The disk drive is registered at NORMAL size with its own instance class.
        RackModuleRegistry.register(
            RackModuleType(
                id = class_2960.method_60655("ccx", "rack_disk_drive"),
                item = CCXItems.RACK_DISK_DRIVE,
                instanceFactory = { ent, lvl, slot -> RackDiskDriveInstance(ent, lvl, slot) },
                size = RackModuleSize.NORMAL
            )
        )

        // The ender server has a separate instance class from RackServerInstance, though it shares
        // the NORMAL size with rack_server.
        RackModuleRegistry.register(
            RackModuleType(
                id = class_2960.method_60655("ccx", "rack_ender_server"),
                item = CCXItems.ENDER_SERVER,
                instanceFactory = { ent, lvl, slot -> RackEnderServerInstance(ent, lvl, slot) },
                size = RackModuleSize.NORMAL
            )
        )

        // Platform.isModLoaded is checked at the moment register() runs. On installs without
        // classicperipherals, the rack_nfc type is therefore never registered.
        if(Platform.isModLoaded("classicperipherals")){
            // CCXTabs guards the RACK_NFC item with the same mod check, so the item and its module
            // type appear together.
            RackModuleRegistry.register(
                RackModuleType(
                    id = class_2960.method_60655("ccx", "rack_nfc"),
                    item = CCXItems.RACK_NFC,
                    instanceFactory = { ent, lvl, slot -> RackNFCInstance(ent, lvl, slot) },
                    size = RackModuleSize.NORMAL
                )
            )
        }
    }
}
