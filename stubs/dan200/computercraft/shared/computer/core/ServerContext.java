// Stand-in for CC: Tweaked's ServerContext: per-server CC state (computer registry, peripheral method tables); ticks the computers after each server tick.
package dan200.computercraft.shared.computer.core;

import dan200.computercraft.core.methods.PeripheralMethodSupplier;
import dan200.computercraft.shared.ModRegistry;
import java.util.Map;
import java.util.WeakHashMap;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.server.MinecraftServer;

public final class ServerContext {
    private static final Map<MinecraftServer, ServerContext> CONTEXTS = new WeakHashMap<>();
    private static boolean listening;

    private final ServerComputerRegistry registry = new ServerComputerRegistry();
    private final PeripheralMethodSupplier peripheralMethods = new PeripheralMethodSupplier();

    private ServerContext(MinecraftServer server) {
    }

    /** The server's context, made on first use; the first call also hooks computer ticking into END_SERVER_TICK. */
    public static ServerContext get(MinecraftServer server) {
        synchronized (CONTEXTS) {
            if (!listening) {
                listening = true;
                ModRegistry.register();
                ServerTickEvents.END_SERVER_TICK.register(ticked -> {
                    ServerContext context;
                    synchronized (CONTEXTS) {
                        context = CONTEXTS.get(ticked);
                    }
                    if (context != null) context.registry.update();
                });
            }
            return CONTEXTS.computeIfAbsent(server, ServerContext::new);
        }
    }

    public ServerComputerRegistry registry() {
        return registry;
    }

    public PeripheralMethodSupplier peripheralMethods() {
        return peripheralMethods;
    }
}
