/*
 * Packet carrying a block position, an integer slot and an optional TerminalState under the id
 * ccx:terminal_sync; its codec encodes the three fields in a fixed order.
 */
package com.talrotro.ccx_main.network.toClient

import com.talrotro.ccx_api.network.helper.BasePacket

import dan200.computercraft.shared.computer.terminal.TerminalState

import java.util.Optional

import net.minecraft.class_2338
import net.minecraft.class_2540
import net.minecraft.class_2960
import net.minecraft.class_8710
import net.minecraft.class_9129
import net.minecraft.class_9135
import net.minecraft.class_9139

class TerminalSyncPacket(val blockPos: class_2338, val slot: Int, val state: TerminalState?) : BasePacket<TerminalSyncPacket> {
    override fun method_56479(): class_8710.class_9154<TerminalSyncPacket> = TYPE

    companion object {
        /**
         * class_9135.method_56382 wraps TerminalState.STREAM_CODEC in an Optional codec, and
         * method_56432 maps it both ways, so a null state is written as an empty Optional and read
         * back as null.
         */
        private val STATE_CODEC: class_9139<class_2540, TerminalState?> = class_9135.method_56382(TerminalState.STREAM_CODEC).method_56432(
            // Remove the Optional
            { o: Optional<TerminalState> -> o.orElse(null) },
            // And put it back
            { state: TerminalState? -> Optional.ofNullable(state) },
        )

        /**
         * Fields are written and read as blockPos, slot, state, matching the constructor's
         * parameter order, so the two must change together.
         */
        val CODEC: class_9139<class_9129, TerminalSyncPacket> = class_9139.method_56436(
            class_2338.field_48404, TerminalSyncPacket::blockPos,
            class_9135.field_48550, TerminalSyncPacket::slot,
            STATE_CODEC, TerminalSyncPacket::state,
            ::TerminalSyncPacket
        )

        val TYPE: class_8710.class_9154<TerminalSyncPacket> = class_8710.class_9154(class_2960.method_60655("ccx", "terminal_sync"))
    }

    override fun streamCodec(): class_9139<class_9129, TerminalSyncPacket> = CODEC
}
