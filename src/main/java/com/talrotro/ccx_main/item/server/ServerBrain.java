/*
 * Holds the state of one server computer carried as an item: its current holder, position, colour,
 * light and upgrade. It keeps the ServerServerComputer in step with that state. The constructor
 * caches the computer from the base class and attaches the upgrade's peripheral to the back side.
 * Changing colour, upgrade or upgrade data sets the inherited dirty flag, and updateItem consumes
 * that flag to write colour and upgrade onto a stack. updateHolder moves the brain to a new holder
 * and repositions the computer.
 */
package com.talrotro.ccx_main.item.server;

import com.talrotro.ccx_api.base.pocket.BasePocketBrain;
import com.talrotro.ccx_api.base.pocket.BasePocketHolder;
import com.talrotro.ccx_api.base.pocket.BasePocketServerComputer;

import dan200.computercraft.api.peripheral.IPeripheral;
import dan200.computercraft.api.pocket.IPocketUpgrade;
import dan200.computercraft.api.upgrades.UpgradeData;
import dan200.computercraft.core.computer.ComputerSide;
import dan200.computercraft.shared.computer.core.ServerComputer;

import java.util.Objects;

import net.minecraft.class_1297;
import net.minecraft.class_1799;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_9282;
import net.minecraft.class_9326;
import net.minecraft.class_9334;

import org.jetbrains.annotations.Nullable;

public class ServerBrain extends BasePocketBrain {
    public final ServerServerComputer computer;

    public ServerHolder holder;

    public ServerBrain(
        ServerHolder holder,
        @Nullable UpgradeData<IPocketUpgrade> upgrade,
        ServerComputer.Properties properties) {
        super(holder, upgrade, properties);

        // Caches the base computer under its concrete type. The cast throws ClassCastException if
        // the base class holds any other computer type.
        this.computer = (ServerServerComputer) super.computer();

        this.holder = holder;
        this.position = holder.pos();
        this.upgrade = upgrade;

        // Runs after upgrade is assigned so that the upgrade's peripheral, if any, is attached to
        // the back of the computer.
        invalidatePeripheral();
    }

    /**
     * Factory for the concrete computer. It passes this brain rather than the brain argument, and
     * the holder cast fails for holders that are not ServerHolder.
     */
    public BasePocketServerComputer createComputer(BasePocketBrain brain, BasePocketHolder holder, ServerComputer.Properties properties) {
        return new ServerServerComputer(this, (ServerHolder) holder, properties);
    }

    @Override
    public ServerServerComputer computer() {
        return computer;
    }

    ServerHolder holder() {
        return holder;
    }

    /**
     * Position and the computer's world position are refreshed on every call. The holder reference
     * is replaced only when it is not equal to the current one, and record holders compare by
     * their components.
     */
    public void updateHolder(ServerHolder newHolder) {
        this.position = newHolder.pos();
        computer.setPosition(newHolder.level(), newHolder.blockPos());

        if (!this.holder.equals(newHolder)) this.holder = newHolder;
    }

    public boolean updateItem(class_1799 stack) {
        // Writes at most once per change: dirty is cleared here and set again only by setColour,
        // setUpgrade or setUpgradeData. Returns whether the stack was touched.
        if (!dirty) return false;
        dirty = false;
        // A colour of -1 is written as null, so the stack gets no colour value.
        stack.method_57379(class_9334.field_49644, colour == -1 ? null : new class_9282(colour, false));
        ServerItem.setUpgrade(stack, upgrade);
        return true;
    }

    public class_3218 getLevel() {
        return computer.getLevel();
    }

    public class_243 getPosition() {
        return position;
    }

    public @Nullable class_1297 getEntity() {
        // Returns the entity only while the holder is an EntityHolder that still passes isValid.
        // Otherwise it returns null, including for lectern and rack holders.
        return holder instanceof ServerHolder.EntityHolder entity && holder.isValid(computer) ? entity.entity() : null;
    }

    public int getColour() {
        return colour;
    }

    public void setColour(int colour) {
        if (this.colour == colour) return;
        this.dirty = true;
        this.colour = colour;
    }

    public int getLight() {
        return lightColour;
    }

    public void setLight(int colour) {
        // Values outside 0 to 0xFFFFFF, for example -5 or 0x1000000, collapse to -1. The light
        // does not set dirty, so it is never written to the stack.
        if (colour < 0 || colour > 0xFFFFFF) colour = -1;
        this.lightColour = colour;
    }

    public class_9326 getUpgradeData() {
        if (upgrade == null) return class_9326.field_49588;

        return upgrade.data();
    }

    public void setUpgradeData(class_9326 data) {
        // Ignored when there is no upgrade. The peripheral is not rebuilt.
        if (upgrade == null) return;

        // Keeps the same upgrade holder and swaps only the data, which marks the stack for
        // rewriting on the next updateItem.
        upgrade = UpgradeData.of(upgrade.holder(), data);
        dirty = true;
    }

    public void invalidatePeripheral() {
        IPeripheral peripheral = upgrade == null ? null : upgrade.upgrade().createPeripheral(this);
        // Skips attaching while computer is still unset, which can only happen before the
        // constructor assigns it.
        if (computer == null) return;

        computer.setPeripheral(ComputerSide.BACK, peripheral);
    }

    public @Nullable UpgradeData<IPocketUpgrade> getUpgrade() {
        return upgrade;
    }

    public void setUpgrade(@Nullable UpgradeData<IPocketUpgrade> upgrade) {
        // Objects.equals also covers null on both sides. An unchanged upgrade neither sets dirty
        // nor rebuilds the peripheral.
        if (Objects.equals(this.upgrade, upgrade)) return;

        this.upgrade = upgrade;
        this.dirty = true;
        invalidatePeripheral();
    }
}
