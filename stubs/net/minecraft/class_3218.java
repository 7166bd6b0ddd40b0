// Stand-in for class_3218 (ServerWorld): ticks block entities and players; sends changed blocks to the clients.
package net.minecraft;

import java.util.*;
import java.util.function.BooleanSupplier;
import net.minecraft.server.MinecraftServer;

public class class_3218 extends class_1937 {
    private final MinecraftServer server;
    final List<class_3222> field_18261 = new ArrayList<>();
    private final Set<class_2338> pendingUpdates = new LinkedHashSet<>();

    public class_3218(MinecraftServer server) {
        super(false);
        this.server = server;
    }

    @Override
    public MinecraftServer method_8503() { return server; }

    @Override
    public class_5455 method_30349() { return server.method_30611(); }

    public List<class_3222> method_18456() { return field_18261; }

    public Iterable<class_1297> method_27909() { return new ArrayList<>(entities); }

    @Override
    public boolean method_8649(class_1297 entity) {
        if (entity instanceof class_3222 player && !field_18261.contains(player)) field_18261.add(player);
        return super.method_8649(entity);
    }

    @Override
    public void method_8413(class_2338 pos, class_2680 oldState, class_2680 newState, int flags) { pendingUpdates.add(pos); }

    public void method_18765(BooleanSupplier shouldKeepTicking) {
        tickTime();
        method_18471();
        for (class_3222 player : new ArrayList<>(field_18261)) player.method_5773();
        flushUpdates();
        for (class_3222 player : field_18261) player.syncInventoryToClient();
    }

    // Each changed block's state, and its block entity's update data when it has an update packet.
    private void flushUpdates() {
        for (class_2338 pos : List.copyOf(pendingUpdates)) {
            class_2680 state = method_8320(pos);
            class_2586 blockEntity = method_8321(pos);
            class_2596<class_2602> packet = blockEntity != null ? blockEntity.method_38235() : null;
            // Every player in the world receives each update, whereas Minecraft sends block
            // changes only to players watching that chunk.
            for (class_3222 player : field_18261) {
                player.sendToClient(client -> {
                    class_638 world = client.field_1687;
                    if (world == null) return;
                    world.method_8652(pos, state, 19);
                    if (packet instanceof class_2622 update) {
                        class_2586 target = world.method_8321(pos);
                        if (target != null && target.method_11017() == update.method_11291() && !update.method_11290().method_10541().isEmpty())
                            target.method_58690(update.method_11290(), world.method_30349());
                    }
                });
            }
        }
        pendingUpdates.clear();
    }
}
