/*
 * Pairs a NetworkedTerminal of the given size and color mode with an atomic changed flag.
 */
package com.talrotro.ccx_main.blocks.rack

import dan200.computercraft.shared.computer.terminal.NetworkedTerminal
import java.util.concurrent.atomic.AtomicBoolean

class RackServerMonitor(width: Int, height: Int, color: Boolean) {
    private val changed = AtomicBoolean(false)
    val terminal: NetworkedTerminal = NetworkedTerminal(width, height, color)

    fun markChanged() {
        changed.set(true)
    }

    /**
     * Several markChanged calls between polls yield only one true.
     */
    fun pollTerminalChanged(): Boolean = changed.getAndSet(false)
}
