package com.talrotro.ccx_api.base.pocket;

import dan200.computercraft.shared.computer.core.ServerComputer;

/**
 * A server computer that lives in an item: built at its holder's position and tied to the brain
 * that keeps the item's state.
 */
public class BasePocketServerComputer extends ServerComputer {
    private final BasePocketBrain brain;

    public BasePocketServerComputer(BasePocketBrain brain, BasePocketHolder holder, ServerComputer.Properties properties) {
        super(holder.level(), holder.blockPos(), properties);
        this.brain = brain;
    }

    public BasePocketBrain getBrain() {
        return brain;
    }
}
