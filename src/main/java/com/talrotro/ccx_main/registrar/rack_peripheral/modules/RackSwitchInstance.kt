/*
 * Connects the rack's per-direction peripherals to server computers linked to this switch's slot,
 * while the switch itself exposes only a DummyPeripheral. Each wiring pass reads the rack block's
 * facing, maps every direction to a computer side with toComputerSide, skips BACK, and then sets
 * that side's peripheral or clears it with null. update and updateRemove scan the rack inventory
 * for linked server items. updateComputer, updateRemoveComputer and onUpdateComputer act on a
 * single computer passed in. firstTick and init wire the computers, onRemove clears them, and
 * onLink and onUnlink handle the computer they are given.
 */
package com.talrotro.ccx_main.registrar.rack_peripheral.modules

import com.talrotro.ccx_main.blocks.rack.RackBlockEntity
import com.talrotro.ccx_main.item.server.ServerItem
import com.talrotro.ccx_main.item.server.ServerServerComputer
import com.talrotro.ccx_main.lib.toComputerSide
import com.talrotro.ccx_main.peripherals.DummyPeripheral
import com.talrotro.ccx_main.registrar.rack_peripheral.RackModuleInstance
import com.talrotro.ccx_main.registry.CCXComponents

import dan200.computercraft.api.peripheral.IPeripheral
import dan200.computercraft.core.computer.ComputerSide
import dan200.computercraft.shared.computer.core.ServerComputer

import net.minecraft.class_1799
import net.minecraft.class_1937
import net.minecraft.class_2350
import net.minecraft.class_2383

class RackSwitchInstance(
    val ent: RackBlockEntity,
    val lvl: class_1937,
    val slot: Int
) : RackModuleInstance() {
    private val peripheral: DummyPeripheral;
    override fun getPeripheral(): IPeripheral {
        return this.peripheral
    }

    override fun onUpdateComputer(
        slot: Int,
        computer: ServerServerComputer,
        ent: RackBlockEntity
    ) {

        // The slot argument is ignored, and no link check is made: every non-back side of the
        // given computer is wired.
        for (dir in class_2350.values()) {
            val periph = ent.peripherals.get(dir);

            val facing = ent.method_11010().method_11654(class_2383.field_11177);
            val compSide = dir.toComputerSide(facing);
            // BACK is never set or cleared by the switch, so whatever a computer has there is left
            // alone.
            if (compSide == ComputerSide.BACK) continue;

            computer.setPeripheral(compSide, periph);
        }
    }

    /**
     * True only if the item's MODULE_LINK_LIST has a link whose slotB equals this switch's slot; a
     * missing component or an empty list gives false.
     */
    fun shouldRun(itemStack: class_1799): Boolean
    {
        val component = itemStack.method_57824(CCXComponents.MODULE_LINK_LIST.get())
        return component?.links?.any { link -> link.slotB == this.slot } ?: false
    }

    fun updateRemove()
    {
        // field_9236 is the level's client flag, so this pass changes computers only on the server
        // side.
        if (this.lvl.field_9236)
            return;

        val items = ent.inv.method_54454()
        for (item in items) {
            val itemType = item.method_7909()
            if (itemType is ServerItem) {
                if (shouldRun(item)) {
                    // A null result means no computer was found for this item, and that item is
                    // skipped.
                    val comp = ServerItem.getServerComputer(lvl.method_8503(), item);

                    if (comp != null) {
                        for (dir in class_2350.values()) {
                            val facing = ent.method_11010().method_11654(class_2383.field_11177);
                            val compSide = dir.toComputerSide(facing);
                            if (compSide == ComputerSide.BACK) continue;

                            // Setting null clears the side, undoing what update attached for the
                            // same linked items.
                            comp.setPeripheral(compSide, null);
                        }
                    }
                }
            }
        }
    }

    /**
     * Same inventory scan and link check as updateRemove, but each non-back side gets the rack's
     * peripheral for the matching direction.
     */
    fun update()
    {
        if (this.lvl.field_9236)
            return;

        val items = ent.inv.method_54454()
        for (item in items) {
            val itemType = item.method_7909()
            if (itemType is ServerItem) {
                if (shouldRun(item)) {
                    val comp = ServerItem.getServerComputer(lvl.method_8503(), item);

                    if (comp != null) {
                        for (dir in class_2350.values()) {
                            val periph = ent.peripherals.get(dir);

                            // The facing is read again for each direction, but it comes from the
                            // same block state, so all six directions map against one facing.
                            val facing = ent.method_11010().method_11654(class_2383.field_11177);
                            val compSide = dir.toComputerSide(facing);
                            if (compSide == ComputerSide.BACK) continue;

                            comp.setPeripheral(compSide, periph);
                        }
                    }
                }
            }
        }
    }

    /**
     * Called from onLink for one computer; unlike update, it checks neither links nor the client
     * flag.
     */
    fun updateComputer(comp: ServerComputer)
    {
        for (dir in class_2350.values()) {
            val periph = ent.peripherals.get(dir);

            val facing = ent.method_11010().method_11654(class_2383.field_11177);
            val compSide = dir.toComputerSide(facing);
            if (compSide == ComputerSide.BACK) continue;

            comp.setPeripheral(compSide, periph);
        }
    }

    /**
     * Mirror of updateComputer, used by onUnlink, which clears each non-back side of the given
     * computer.
     */
    fun updateRemoveComputer(comp: ServerComputer)
    {
        for (dir in class_2350.values()) {
            val facing = ent.method_11010().method_11654(class_2383.field_11177);
            val compSide = dir.toComputerSide(facing);
            if (compSide == ComputerSide.BACK) continue;

            comp.setPeripheral(compSide, null);
        }
    }

    /**
     * firstTick and init both run the full pass, so when both fire, the same peripherals are
     * simply set again.
     */
    override fun firstTick(lvl: class_1937) {
        this.update();
    }

    override fun init(lvl: class_1937) {
        this.update();
    }

    override fun onRemove() {
        this.updateRemove();
    }

    override fun onUnlink(computer: ServerComputer, lvl: class_1937) {
        updateRemoveComputer(computer);
    }

    override fun onLink(computer: ServerComputer, lvl: class_1937) {
        updateComputer(computer);
    }

    init {
        this.peripheral = DummyPeripheral("switch");
    }
}
