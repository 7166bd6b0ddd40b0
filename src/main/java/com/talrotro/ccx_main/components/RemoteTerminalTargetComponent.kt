/*
 * Holds a slot and a block position as one value, with two codecs. CODEC is for saved data, under
 * the keys "slot" and "blockPos". STREAM_CODEC is for network buffers.
 */
package com.talrotro.ccx_main.components

import com.mojang.serialization.Codec
import com.mojang.serialization.codecs.RecordCodecBuilder
import io.netty.buffer.ByteBuf
import net.minecraft.class_2338
import net.minecraft.class_9135
import net.minecraft.class_9139

/**
 * The ender server a remote terminal opens: the rack's position and the server's slot in it.
 */
data class RemoteTerminalTargetComponent(
    val slot: Int,
    val blockPos: class_2338
) {
    companion object {
        /**
         * Renaming a key here stops stored components written under the old key from being read.
         */
        val CODEC: Codec<RemoteTerminalTargetComponent> = RecordCodecBuilder.create { instance ->
            instance.group(
                Codec.INT.fieldOf("slot").forGetter(RemoteTerminalTargetComponent::slot),
                class_2338.field_25064.fieldOf("blockPos").forGetter(RemoteTerminalTargetComponent::blockPos)
            ).apply(instance, ::RemoteTerminalTargetComponent)
        }

        /**
         * Writes slot and then blockPos, and reads them back in the same order; swapping the pairs
         * changes the wire format.
         */
        val STREAM_CODEC: class_9139<ByteBuf, RemoteTerminalTargetComponent> = class_9139.method_56435(
            class_9135.field_48550, RemoteTerminalTargetComponent::slot,
            class_2338.field_48404, RemoteTerminalTargetComponent::blockPos,
            ::RemoteTerminalTargetComponent
        )
    }
}
