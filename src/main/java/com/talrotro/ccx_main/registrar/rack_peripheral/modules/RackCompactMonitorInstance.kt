/*
 * Gives a rack slot a compact monitor peripheral and mirrors its terminal to clients. On the
 * server side, onTick asks serverMon whether the terminal changed and, if so,
 * syncTerminalToPlayers snapshots it into a TerminalState and broadcasts it with the rack position
 * and slot. On the receiving side, onTermStateReceived builds clientTerminal from the first state
 * and updates that same object with each later one.
 */
package com.talrotro.ccx_main.registrar.rack_peripheral.modules

import com.talrotro.ccx_api.network.helper.PacketRegister
import com.talrotro.ccx_main.blocks.rack.RackBlockEntity
import com.talrotro.ccx_main.blocks.rack.RackServerMonitor
import com.talrotro.ccx_main.network.toClient.TerminalSyncPacket
import com.talrotro.ccx_main.peripherals.RackCompactMonitorPeripheral
import com.talrotro.ccx_main.registrar.rack_peripheral.RackModuleInstance
import dan200.computercraft.api.peripheral.IPeripheral
import dan200.computercraft.shared.computer.terminal.NetworkedTerminal
import dan200.computercraft.shared.computer.terminal.TerminalState
import net.minecraft.class_1937
import net.minecraft.class_2338
import net.minecraft.class_2680
import net.minecraft.class_3218

class RackCompactMonitorInstance(
    val ent: RackBlockEntity,
    val lvl: class_1937,
    val slot: Int
): RackModuleInstance() {
    private val peripheral = RackCompactMonitorPeripheral(ent.method_11016(), lvl, slot)
    /**
     * Differs from the full rack monitor only in these constructor arguments.
     */
    val serverMon = RackServerMonitor(6, 1, false)
    /**
     * Stays null until the first TerminalState arrives, so readers must handle null.
     */
    var clientTerminal: NetworkedTerminal? = null

    override fun getPeripheral(): IPeripheral {
        return peripheral
    }

    fun syncTerminalToPlayers() {
        (lvl as? class_3218 ?: return).apply {
            val term = serverMon.terminal
            val state= TerminalState.create(term)
            val packet = TerminalSyncPacket(ent.method_11016(), slot, state)
            PacketRegister.sendToAllClients(packet, this.method_8503())
        }
    }

    fun onTermStateReceived(state: TerminalState) {
        val t = clientTerminal

        if (t == null)
            clientTerminal = state.create()
        else
            state.apply(t)
    }

    override fun onTick(level: class_1937, pos: class_2338, state: class_2680, ent: RackBlockEntity){
        if (level.field_9236)
            return

        // Packets go out only after a reported change, not every tick.
        if (serverMon.pollTerminalChanged()) {
            syncTerminalToPlayers()
        }
    }
}
