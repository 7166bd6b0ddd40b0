/*
 * Stores one link between two pins: each end is a slot index plus a pin id local to that slot. It
 * offers two encodings, a CODEC with named fields and a STREAM_CODEC over a ByteBuf.
 * ModuleLinkListComponent builds its list codecs from both of these.
 */
package com.talrotro.ccx_main.components

import com.mojang.serialization.Codec
import com.mojang.serialization.codecs.RecordCodecBuilder
import io.netty.buffer.ByteBuf
import net.minecraft.class_9135
import net.minecraft.class_9139

data class ModuleLinkComponent(
    val slotA: Int,
    val pinLocalIdA: Int,
    val slotB: Int,
    val pinLocalIdB: Int
) {
    companion object {
        /**
         * Each property is written under a field of the same name. Because fieldOf marks every
         * field as required, decoding fails if any of the four ints is missing.
         */
        val CODEC: Codec<ModuleLinkComponent> = RecordCodecBuilder.create { instance ->
            instance.group(
                Codec.INT.fieldOf("slotA").forGetter(ModuleLinkComponent::slotA),
                Codec.INT.fieldOf("pinLocalIdA").forGetter(ModuleLinkComponent::pinLocalIdA),
                Codec.INT.fieldOf("slotB").forGetter(ModuleLinkComponent::slotB),
                Codec.INT.fieldOf("pinLocalIdB").forGetter(ModuleLinkComponent::pinLocalIdB)
            ).apply(instance, ::ModuleLinkComponent)
        }

        // Stream codec writing the four ints in order
        val STREAM_CODEC: class_9139<ByteBuf, ModuleLinkComponent> = class_9139.method_56905(
            class_9135.field_48550, ModuleLinkComponent::slotA,
            class_9135.field_48550, ModuleLinkComponent::pinLocalIdA,
            class_9135.field_48550, ModuleLinkComponent::slotB,
            class_9135.field_48550, ModuleLinkComponent::pinLocalIdB,
            ::ModuleLinkComponent
        )
    }
}
