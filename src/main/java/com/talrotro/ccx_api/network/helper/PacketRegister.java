/*
 * Packets are kept in a static list as they are declared and reach the networking layer only when
 * registerForMod is called for their namespace, so declaring a packet and registering it are
 * separate steps. Each entry stores a direction, a payload type, a codec and a receiver; the
 * receiver queues the typed handler through the context rather than calling it on the spot. The
 * send helpers are thin wrappers over NetworkManager's to-server, to-one-player and
 * to-many-players calls.
 */
package com.talrotro.ccx_api.network.helper;

import dev.architectury.networking.NetworkManager;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1657;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;
import net.minecraft.server.MinecraftServer;

/**
 * Collects packet handlers and registers them with Architectury's networking for one mod id. The
 * C2S handler gets the sending server player, the S2C handler the client player; both run on the
 * receiving side's main thread.
 */
public final class PacketRegister {
    public interface C2SHandler<T> {
        void handle(T packet, class_3222 player);
    }

    public interface S2CHandler<T> {
        void handle(T packet, class_1657 player);
    }

    /**
     * The type parameter ties type, codec and receiver to the same payload class, so register can
     * pass them to registerReceiver without casts even though the list holds them as Entry<?>.
     */
    private record Entry<T extends class_8710>(NetworkManager.Side side, class_8710.class_9154<T> type,
                                               class_9139<? super class_9129, T> codec,
                                               NetworkManager.NetworkReceiver<T> receiver) {
        void register() {
            NetworkManager.registerReceiver(side, type, codec, receiver);
        }
    }

    /**
     * Never cleared, so each call to registerForMod walks the whole list and registers every
     * matching entry again.
     */
    private static final List<Entry<?>> ENTRIES = new ArrayList<>();

    private PacketRegister() {
    }

    public static <T extends class_8710> void registerC2S(class_8710.class_9154<T> type, class_9139<? super class_9129, T> codec, C2SHandler<T> handler) {
        // The player from the context is cast to class_3222 before the handler sees it; the S2C
        // path below passes it uncast.
        ENTRIES.add(new Entry<>(NetworkManager.Side.C2S, type, codec,
            (packet, context) -> context.queue(() -> handler.handle(packet, (class_3222) context.getPlayer()))));
    }

    public static <T extends class_8710> void registerS2C(class_8710.class_9154<T> type, class_9139<? super class_9129, T> codec, S2CHandler<T> handler) {
        ENTRIES.add(new Entry<>(NetworkManager.Side.S2C, type, codec,
            (packet, context) -> context.queue(() -> handler.handle(packet, context.getPlayer()))));
    }

    /**
     * Registers every collected packet whose id lies in the mod's namespace.
     */
    public static void registerForMod(String modId) {
        // Matching is exact string equality, so an entry declared under another namespace stays in
        // the list, unregistered, until registerForMod is called with that namespace.
        for (Entry<?> entry : ENTRIES) {
            if (entry.type().comp_2242().method_12836().equals(modId)) entry.register();
        }
    }

    public static void sendToServer(class_8710 packet) {
        NetworkManager.sendToServer(packet);
    }

    public static void sendToClient(class_3222 player, class_8710 packet) {
        NetworkManager.sendToPlayer(player, packet);
    }

    public static void sendToAllClients(class_8710 packet, MinecraftServer server) {
        // A null server makes the broadcast a no-op instead of failing in the lookup below.
        if (server == null) return;
        NetworkManager.sendToPlayers(server.method_3760().method_14571(), packet);
    }
}
