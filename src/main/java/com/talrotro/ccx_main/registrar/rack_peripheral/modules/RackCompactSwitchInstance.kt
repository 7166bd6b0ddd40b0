/*
 * Attaches the rack's peripheral from face class_2350.field_11036 to the TOP side of linked server
 * computers; the module's own peripheral is only a DummyPeripheral. update and updateRemove walk
 * every stack in the rack inventory, keep ServerItem stacks that pass shouldRun, and set or clear
 * TOP on their computers. firstTick and init run update, and onRemove runs updateRemove. onLink,
 * onUnlink and onUpdateComputer act on one given computer directly, with no link check.
 */
package com.talrotro.ccx_main.registrar.rack_peripheral.modules

import com.talrotro.ccx_main.blocks.rack.RackBlockEntity
import com.talrotro.ccx_main.item.server.ServerItem
import com.talrotro.ccx_main.item.server.ServerServerComputer
import com.talrotro.ccx_main.peripherals.DummyPeripheral
import com.talrotro.ccx_main.registrar.rack_peripheral.RackModuleInstance
import com.talrotro.ccx_main.registry.CCXComponents
import dan200.computercraft.api.peripheral.IPeripheral
import dan200.computercraft.core.computer.ComputerSide
import dan200.computercraft.shared.computer.core.ServerComputer
import net.minecraft.class_1799
import net.minecraft.class_1937
import net.minecraft.class_2350

class RackCompactSwitchInstance(
    val ent: RackBlockEntity,
    val lvl: class_1937,
    val slot: Int
): RackModuleInstance() {
    private val peripheral = DummyPeripheral("compact_switch")

    override fun getPeripheral(): IPeripheral {
        return peripheral
    }
    /**
     * Uses the ent argument rather than this instance's ent, and sets TOP on whatever computer is
     * passed in.
     */
    override fun onUpdateComputer(slot: Int, computer: ServerServerComputer, ent: RackBlockEntity) {
        val periph = ent.peripherals[class_2350.field_11036]
        computer.setPeripheral(ComputerSide.TOP, periph)
    }

    /**
     * True only when the stack's MODULE_LINK_LIST holds a link whose slotB equals this module's
     * slot. A missing component gives false.
     */
    fun shouldRun(itemStack: class_1799): Boolean {
        var run = false
        // Example: with slot 2, links whose slotB values are 0 then 2 give true, and the loop
        // stops at the second link.
        itemStack.method_57824(CCXComponents.MODULE_LINK_LIST.get())?.let { links ->
            for (link in links.links) {
                if (link.slotB == slot) {
                    run = true
                    break;
                }
            }
        }
        if (!run)
            return false

        return true
    }

    fun updateRemove() {
        // Inventory edits and computer lookups are skipped when lvl.field_9236 is set.
        if (lvl.field_9236)
            return

        // Every stack is checked, not only the one in this module's slot; getServerComputer may
        // give null, so the call uses ?.
        val invItems = ent.inv.method_54454()
        for (i in invItems) {
            if (i.method_7909() is ServerItem) {
                if (shouldRun(i)) {
                    val comp = ServerItem.getServerComputer(lvl.method_8503(), i)
                    comp?.setPeripheral(ComputerSide.TOP, null)
                }
            }
        }
    }

    fun update() {
        if (lvl.field_9236)
            return

        val invItems = ent.inv.method_54454()
        for (i in invItems) {
            if (i.method_7909() is ServerItem) {
                if (shouldRun(i)) {
                    // The peripheral is read again for each match rather than cached at
                    // construction, so each call uses the rack's current entry.
                    val periph = ent.peripherals[class_2350.field_11036]
                    val comp = ServerItem.getServerComputer(lvl.method_8503(), i)
                    comp?.setPeripheral(ComputerSide.TOP, periph)
                }
            }
        }
    }

    fun updateComputer(comp: ServerComputer) {
        val periph = ent.peripherals[class_2350.field_11036]
        comp.setPeripheral(ComputerSide.TOP, periph)
    }

    fun updateRemoveComputer(comp: ServerComputer) {
        // Clears TOP outright, whatever peripheral was attached there.
        comp.setPeripheral(ComputerSide.TOP, null)
    }

    /**
     * init and firstTick share the same scan, so running both just sets TOP again with the same
     * peripheral.
     */
    override fun firstTick(lvl: class_1937) = update()

    override fun init(lvl: class_1937) = update()

    override fun onRemove() = updateRemove()

    override fun onUnlink(computer: ServerComputer, lvl: class_1937) {
        updateRemoveComputer(computer)
    }
    override fun onLink(computer: ServerComputer, lvl: class_1937) {
        updateComputer(computer)
    }
}
