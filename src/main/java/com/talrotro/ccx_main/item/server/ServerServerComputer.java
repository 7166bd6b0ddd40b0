/*
 * Concrete computer for server items that keeps a reference to its ServerBrain, so getBrain
 * returns the concrete brain type that ServerItem and ServerBrain use without casting.
 */
package com.talrotro.ccx_main.item.server;

import com.talrotro.ccx_api.base.pocket.BasePocketServerComputer;

import dan200.computercraft.shared.computer.core.ServerComputer;

public class ServerServerComputer extends BasePocketServerComputer {
    public final ServerBrain brain;

    public ServerServerComputer(ServerBrain brain, ServerHolder holder, ServerComputer.Properties properties) {
        super(brain, holder, properties);
        this.brain = brain;
    }

    @Override
    public ServerBrain getBrain() {
        return brain;
    }

}
