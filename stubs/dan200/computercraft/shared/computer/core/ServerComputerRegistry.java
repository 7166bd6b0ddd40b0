// Stand-in for CC: Tweaked's ServerComputerRegistry: the server's live computers by instance id, with a per-start session id; unloads those not kept alive.
package dan200.computercraft.shared.computer.core;

import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import org.jetbrains.annotations.Nullable;

public final class ServerComputerRegistry {
    private final int sessionId = new Random().nextInt();
    private final Map<Integer, ServerComputer> computers = new ConcurrentHashMap<>();
    private int nextInstanceId;

    /** Random per server start, so references saved in an earlier run find nothing. */
    public int getSessionID() {
        return sessionId;
    }

    int register(ServerComputer computer) {
        computers.put(++nextInstanceId, computer);
        return nextInstanceId;
    }

    public @Nullable ServerComputer get(int sessionId, int instanceId) {
        return sessionId == this.sessionId ? computers.get(instanceId) : null;
    }

    void update() {
        for (ServerComputer computer : new ArrayList<>(computers.values())) {
            if (computer.tickAndCheckTimeout()) {
                computers.remove(computer.getInstanceID());
                computer.unload();
            }
        }
    }
}
