/*
 * Declares the mod's two creative tabs, main and crafting, through an Architectury
 * DeferredRegister bound to the item group registry under the "ccx" namespace. The init block
 * queues both entries the first time the object is touched, and register() then submits the queue.
 * Each entry's lambda builds its tab later, and each tab's contents come from calling get() on
 * CCXItems and CCXBlocks suppliers.
 */
package com.talrotro.ccx_main.registry

import dev.architectury.platform.Platform
import dev.architectury.registry.registries.DeferredRegister
import dev.architectury.registry.registries.RegistrySupplier

import net.minecraft.class_1761
import net.minecraft.class_1799
import net.minecraft.class_2561
import net.minecraft.class_7924

object CCXTabs  {
    val TABS: DeferredRegister<class_1761> = DeferredRegister.create("ccx", class_7924.field_44688)

    val MAIN: RegistrySupplier<class_1761>?
    val CRAFTING: RegistrySupplier<class_1761>?

    init{
        MAIN = TABS.register("main") {
            // Both tabs use the same row constant. This tab is at position 6 and the crafting tab
            // at position 5.
            class_1761.class_7913(class_1761.class_7915.field_41050, 6)
                .method_47321(class_2561.method_43471("itemGroup.ccx.main"))
                .method_47320 { class_1799(CCXItems.SERVER.get()) }
                .method_47317{ _, output ->
                    output.method_45421(CCXBlocks.RACK_BLOCK.get())
                    // Items are added in display order, so the compact server is listed before the
                    // full server, which is listed before the ender server.
                    output.method_45421(CCXItems.COMPACT_SERVER.get())
                    output.method_45421(CCXItems.SERVER.get())
                    output.method_45421(CCXItems.ENDER_SERVER.get())
                    output.method_45421(CCXItems.RACK_COMPACT_MONITOR.get())
                    output.method_45421(CCXItems.RACK_MONITOR.get())
                    output.method_45421(CCXItems.RACK_SPEAKER.get())
                    output.method_45421(CCXItems.RACK_COMPACT_SWITCH.get())
                    output.method_45421(CCXItems.RACK_NETWORK_SWITCH.get())
                    output.method_45421(CCXItems.RACK_DISK_DRIVE.get())

                    // This is the same classicperipherals check CCXRackPeripherals uses. The NFC
                    // item is listed only when its rack module type was registered.
                    if(Platform.isModLoaded("classicperipherals")){
                        output.method_45421(CCXItems.RACK_NFC.get())
                    }

                    // The remote terminal is added last and is not one of the registered rack
                    // module types.
                    output.method_45421(CCXItems.REMOTE_TERMINAL.get())
                }
                .method_47324()
        }

        // The crafting tab lists only the two base items and uses MODULE_BASE as its icon.
        CRAFTING = TABS.register("crafting") {
            class_1761.class_7913(class_1761.class_7915.field_41050, 5)
                .method_47321(class_2561.method_43471("itemGroup.ccx.crafting"))
                .method_47320 { class_1799(CCXItems.MODULE_BASE.get()) }
                .method_47317{ _, output ->
                    output.method_45421(CCXItems.COMPACT_BASE.get())
                    output.method_45421(CCXItems.MODULE_BASE.get())
                }
                .method_47324()
        }
    }

    /**
     * Reaching this method runs the object's init block first. MAIN and CRAFTING are therefore
     * already queued when TABS.register() hands them to the platform.
     */
    fun register() {
        TABS.register()
    }
}
