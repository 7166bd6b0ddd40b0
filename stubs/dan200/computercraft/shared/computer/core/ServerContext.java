// Stand-in for CC: Tweaked's ServerContext: per-server CC state (computer registry, peripheral method tables); ticks the computers after each server tick.
package dan200.computercraft.shared.computer.core;

import dan200.computercraft.core.methods.PeripheralMethodSupplier;
import dan200.computercraft.shared.ModRegistry;
import java.util.*;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.server.MinecraftServer;

public final class ServerContext {
    private static final Map<MinecraftServer, ServerContext> CONTEXTS = new WeakHashMap<>();
    private static boolean listening;

    private final ServerComputerRegistry registry = new ServerComputerRegistry();
    private final PeripheralMethodSupplier peripheralMethods = new PeripheralMethodSupplier();

    /** The first call hooks computer ticking into END_SERVER_TICK. */
    public static ServerContext get(MinecraftServer server) {
        if (!listening) {
            listening = true;
            ModRegistry.register();
            ServerTickEvents.END_SERVER_TICK.register(ticked -> {
                ServerContext context = CONTEXTS.get(ticked);
                if (context != null) context.registry.update();
            });
        }
        return CONTEXTS.computeIfAbsent(server, s -> new ServerContext());
    }

    public ServerComputerRegistry registry() {
        return registry;
    }

    public PeripheralMethodSupplier peripheralMethods() {
        return peripheralMethods;
    }
}
