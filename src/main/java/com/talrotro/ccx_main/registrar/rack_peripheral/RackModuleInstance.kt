/*
 * Base class for the behaviour of one module placed in a rack slot. Its hooks cover setup, first
 * tick, removal, per-tick work, computer init, update and disconnect, linking, neighbour updates,
 * right-clicks, and change and sync events. Each default does nothing, except getPeripheral, which
 * throws, and onModuleRMB, which returns true.
 */
package com.talrotro.ccx_main.registrar.rack_peripheral

import com.talrotro.ccx_main.blocks.rack.RackBlockEntity
import com.talrotro.ccx_main.item.server.ServerServerComputer
import dan200.computercraft.api.peripheral.IPeripheral
import dan200.computercraft.shared.computer.core.ServerComputer
import net.minecraft.class_1657
import net.minecraft.class_1799
import net.minecraft.class_1937
import net.minecraft.class_2338
import net.minecraft.class_2586
import net.minecraft.class_2680

abstract class RackModuleInstance() {
    open fun init(lvl: class_1937) {

    }

    open fun firstTick(lvl: class_1937) {

    }

    open fun onRemove() {

    }

    open fun onTick(level: class_1937, pos: class_2338, state: class_2680, ent: RackBlockEntity) {

    }

    open fun onComputerInit(slot: Int, ent: RackBlockEntity) {

    }

    open fun onDisconnectComputer(slot: Int, ent: RackBlockEntity) {

    }

    open fun onUpdateComputer(slot: Int, computer: ServerServerComputer, ent: RackBlockEntity) {

    }

    open fun onLink(computer: ServerComputer, lvl: class_1937) {

    }

    open fun onUnlink(computer: ServerComputer, lvl: class_1937) {

    }

    /**
     * There is no default peripheral: a subclass that can be asked for one must override this, or
     * the call fails with AssertionError.
     */
    open fun getPeripheral(): IPeripheral {
        throw AssertionError()
    }

    open fun onNeighborUpdate(rack: RackBlockEntity, neighborEnt: class_2586?, neighborPos: class_2338) {

    }

    /**
     * The base ignores the click position and the held item.
     */
    open fun onModuleRMB(
        rack: RackBlockEntity,
        plr: class_1657,
        handItem: class_1799,
        pixelX: Double,
        pixelY: Double
    ): Boolean {
        return true
    }

    open fun onChange(level: class_1937, rack: RackBlockEntity) {

    }

    open fun onSync(level: class_1937, rack: RackBlockEntity) {

    }
}
