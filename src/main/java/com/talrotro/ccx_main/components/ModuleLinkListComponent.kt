/*
 * Wraps a list of ModuleLinkComponent values and builds both of its codecs from that element
 * type's codecs.
 */
package com.talrotro.ccx_main.components

import com.mojang.serialization.Codec
import net.minecraft.class_9129
import net.minecraft.class_9135
import net.minecraft.class_9139

data class ModuleLinkListComponent(
    val links: List<ModuleLinkComponent>
) {
    companion object {
        /**
         * xmap converts in both directions, so the value is written as a bare list and never as an
         * object with a "links" field.
         */
        val CODEC: Codec<ModuleLinkListComponent> = ModuleLinkComponent.CODEC.listOf()
            .xmap(::ModuleLinkListComponent, ModuleLinkListComponent::links)

        /**
         * The per-link stream codec is turned into a list codec, and the decoded list is wrapped
         * back into a component.
         */
        val STREAM_CODEC: class_9139<class_9129, ModuleLinkListComponent> =
            class_9139.method_56434(
                ModuleLinkComponent.STREAM_CODEC.method_56433(class_9135.method_56363()),
                ModuleLinkListComponent::links,
                ::ModuleLinkListComponent
            )
    }
}
