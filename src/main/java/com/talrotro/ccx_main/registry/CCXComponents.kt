/*
 * Declares three item data components under the "ccx" namespace, each built from its component
 * class's CODEC and STREAM_CODEC. The entries are only queued on DATA_COMPONENTS. register() has
 * to run during setup before any supplier's get() is called, and CCXPackets calls get() when it
 * reads and writes rack links.
 */
package com.talrotro.ccx_main.registry

import com.talrotro.ccx_main.components.ModuleLinkComponent
import com.talrotro.ccx_main.components.ModuleLinkListComponent
import com.talrotro.ccx_main.components.RemoteTerminalTargetComponent
import dev.architectury.registry.registries.DeferredRegister
import dev.architectury.registry.registries.RegistrySupplier
import net.minecraft.class_7924
import net.minecraft.class_9331

object CCXComponents {
    val DATA_COMPONENTS: DeferredRegister<class_9331<*>> =
        DeferredRegister.create("ccx", class_7924.field_49659)

    /**
     * Holds one ModuleLinkComponent. The builder chain attaches the persistent CODEC and the
     * network STREAM_CODEC before method_57880 yields the entry.
     */
    val MODULE_LINK: RegistrySupplier<class_9331<ModuleLinkComponent>> =
        DATA_COMPONENTS.register("module_link", {
            class_9331.method_57873<ModuleLinkComponent>()
                .method_57881(ModuleLinkComponent.CODEC)
                .method_57882(ModuleLinkComponent.STREAM_CODEC)
                .method_57880()
        })

    /**
     * Link list kept on a rack module's stack; CCXPackets adds entries to it and removes them.
     */
    val MODULE_LINK_LIST: RegistrySupplier<class_9331<ModuleLinkListComponent>> =
        DATA_COMPONENTS.register("module_link_list", {
            class_9331.method_57873<ModuleLinkListComponent>()
                .method_57881(ModuleLinkListComponent.CODEC)
                .method_57882(ModuleLinkListComponent.STREAM_CODEC)
                .method_57880()
        })

    val REMOTE_TERMINAL_TARGET: RegistrySupplier<class_9331<RemoteTerminalTargetComponent>> =
        DATA_COMPONENTS.register("remote_terminal_target", {
            class_9331.method_57873<RemoteTerminalTargetComponent>()
                .method_57881(RemoteTerminalTargetComponent.CODEC)
                .method_57882(RemoteTerminalTargetComponent.STREAM_CODEC)
                .method_57880()
        })

    fun register() {
        DATA_COMPONENTS.register()
    }
}
