/*
 * Declares the mod's items in a deferred register for "ccx": the rack's block item, the server
 * items, the rack modules, the remote terminal and two plain items. The suppliers run when
 * register is called, which has to come after CCXBlocks because the rack item wraps RACK_BLOCK.
 */
package com.talrotro.ccx_main.registry

import com.talrotro.ccx_main.item.rack_drive.RackDiskDriveModule
import com.talrotro.ccx_main.item.remote_terminal.RemoteTerminal
import com.talrotro.ccx_main.item.server.ServerItem
import dan200.computercraft.shared.computer.core.ComputerFamily
import dev.architectury.registry.registries.DeferredRegister
import dev.architectury.registry.registries.RegistrySupplier
import net.minecraft.class_1747
import net.minecraft.class_1792
import net.minecraft.class_7924

object CCXItems {
    val ITEMS: DeferredRegister<class_1792> = DeferredRegister.create("ccx", class_7924.field_41197)

    val RACK: RegistrySupplier<class_1792> = ITEMS.register("rack") {
        class_1747(CCXBlocks.RACK_BLOCK.get(), class_1792.class_1793())
    }

    /**
     * SERVER and COMPACT_SERVER are built identically with the NORMAL family and differ only in
     * their registry id; ENDER_SERVER is the one with ADVANCED.
     */
    val SERVER: RegistrySupplier<class_1792> = ITEMS.register("server") {
        ServerItem(class_1792.class_1793().method_7889(1), ComputerFamily.NORMAL)
    }
    val COMPACT_SERVER: RegistrySupplier<class_1792> = ITEMS.register("compact_server") {
        ServerItem(class_1792.class_1793().method_7889(1), ComputerFamily.NORMAL)
    }
    val ENDER_SERVER: RegistrySupplier<class_1792> = ITEMS.register("ender_server") {
        ServerItem(class_1792.class_1793().method_7889(1), ComputerFamily.ADVANCED)
    }

    /**
     * These modules are plain items. Their rack behaviour comes from RackModuleRegistry, which
     * RackBlockEntity queries by item, not from the item's class.
     */
    val RACK_MONITOR: RegistrySupplier<class_1792> = ITEMS.register("rack_monitor") { module() }
    val RACK_COMPACT_MONITOR: RegistrySupplier<class_1792> = ITEMS.register("rack_compact_monitor") { module() }
    val RACK_SPEAKER: RegistrySupplier<class_1792> = ITEMS.register("rack_speaker") { module() }
    val RACK_NETWORK_SWITCH: RegistrySupplier<class_1792> = ITEMS.register("rack_network_switch") { module() }
    val RACK_COMPACT_SWITCH: RegistrySupplier<class_1792> = ITEMS.register("rack_compact_switch") { module() }
    val RACK_NFC: RegistrySupplier<class_1792> = ITEMS.register("rack_nfc") { module() }
    /**
     * The disk drive is the only module here with its own item class, though it gets the same
     * settings that module() uses.
     */
    val RACK_DISK_DRIVE: RegistrySupplier<class_1792> = ITEMS.register("rack_disk_drive") {
        RackDiskDriveModule(class_1792.class_1793().method_7889(1))
    }

    val REMOTE_TERMINAL: RegistrySupplier<class_1792> = ITEMS.register("remote_terminal") {
        RemoteTerminal(class_1792.class_1793().method_7889(1))
    }

    /**
     * Plain items with default settings and no behaviour of their own.
     */
    val MODULE_BASE: RegistrySupplier<class_1792> = ITEMS.register("module_base") { class_1792(class_1792.class_1793()) }
    val COMPACT_BASE: RegistrySupplier<class_1792> = ITEMS.register("compact_base") { class_1792(class_1792.class_1793()) }

    /**
     * Each call builds a new item, so every module registered through it is a separate instance
     * with the same settings.
     */
    private fun module(): class_1792 = class_1792(class_1792.class_1793().method_7889(1))

    fun register() {
        ITEMS.register()
    }
}
