// Stand-in for CC: Tweaked's ServerComputerRegistry: the server's live computers by instance id, with a per-start session id; ticks them and unloads those not kept alive.
package dan200.computercraft.shared.computer.core;

import java.util.ArrayList;
import java.util.Map;
import java.util.Random;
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

    synchronized int register(ServerComputer computer) {
        int id = ++nextInstanceId;
        computers.put(id, computer);
        return id;
    }

    public @Nullable ServerComputer get(int instanceId) {
        return computers.get(instanceId);
    }

    /** The computer with that instance id, if the session id is this registry's. */
    public @Nullable ServerComputer get(int sessionId, int instanceId) {
        return sessionId == this.sessionId ? computers.get(instanceId) : null;
    }

    /** One server tick: each computer ticks; a computer not kept alive for ServerComputer.TIMEOUT_TICKS is unloaded and removed. */
    void update() {
        for (ServerComputer computer : new ArrayList<>(computers.values())) {
            if (computer.tickAndCheckTimeout()) {
                computers.remove(computer.getInstanceID());
                computer.unload();
            }
        }
    }
}
