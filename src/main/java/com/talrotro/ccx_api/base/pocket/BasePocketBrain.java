package com.talrotro.ccx_api.base.pocket;

import dan200.computercraft.api.pocket.IPocketAccess;
import dan200.computercraft.api.pocket.IPocketUpgrade;
import dan200.computercraft.api.upgrades.UpgradeData;
import dan200.computercraft.shared.computer.core.ServerComputer;

import net.minecraft.class_243;

import org.jetbrains.annotations.Nullable;

/**
 * Server-side state of one item computer. The computer itself is built by the subclass through
 * createComputer while this constructor runs; colour, light and upgrade are kept here, and dirty
 * marks changes not yet written back to the stack.
 */
public abstract class BasePocketBrain implements IPocketAccess {
    private final BasePocketServerComputer computer;

    protected class_243 position;
    protected @Nullable UpgradeData<IPocketUpgrade> upgrade;
    protected boolean dirty = false;
    protected int colour = -1;
    protected int lightColour = -1;

    protected BasePocketBrain(BasePocketHolder holder, @Nullable UpgradeData<IPocketUpgrade> upgrade, ServerComputer.Properties properties) {
        this.position = holder.pos();
        this.upgrade = upgrade;
        this.computer = createComputer(this, holder, properties);
    }

    public abstract BasePocketServerComputer createComputer(BasePocketBrain brain, BasePocketHolder holder, ServerComputer.Properties properties);

    public BasePocketServerComputer computer() {
        return computer;
    }
}
