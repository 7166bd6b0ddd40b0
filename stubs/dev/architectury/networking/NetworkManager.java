// Stand-in for Architectury's NetworkManager: payloads are encoded with the codec registered for their id, queued to the other side and decoded there for its receiver.
package dev.architectury.networking;

import dev.architectury.utils.Env;
import io.netty.buffer.Unpooled;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;
import net.minecraft.class_1657;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_5455;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;
import net.minecraft.server.MinecraftServer;

public final class NetworkManager {
    private NetworkManager() {
    }

    public enum Side {
        S2C, C2S
    }

    @FunctionalInterface
    public interface NetworkReceiver<T> {
        void receive(T value, PacketContext context);
    }

    public interface PacketContext {
        class_1657 getPlayer();

        void queue(Runnable task);

        Env getEnvironment();
    }

    private record Channel<T extends class_8710>(class_9139<? super class_9129, T> codec, NetworkReceiver<T> receiver) {
    }

    private static final Map<class_8710.class_9154<?>, Channel<?>> TO_CLIENT = new HashMap<>();
    private static final Map<class_8710.class_9154<?>, Channel<?>> TO_SERVER = new HashMap<>();

    public static <T extends class_8710> void registerReceiver(Side side, class_8710.class_9154<T> type,
                                                              class_9139<? super class_9129, T> codec, NetworkReceiver<T> receiver) {
        (side == Side.S2C ? TO_CLIENT : TO_SERVER).put(type, new Channel<>(codec, receiver));
    }

    /** Sends from the client to its player on the integrated server; handled at the server's next tick. */
    public static void sendToServer(class_8710 payload) {
        class_310 client = class_310.method_1551();
        MinecraftServer server = client == null ? null : client.method_1576();
        if (server == null || client.field_1724 == null) throw new IllegalStateException("Not connected to a server");
        class_3222 player = server.method_3760().method_14566(client.field_1724.method_5477().getString());
        Delivery delivery = encode(TO_SERVER, payload, server.method_30611());
        server.execute(() -> delivery.run(player, Env.SERVER, server::execute));
    }

    /** Sends to the client whose player is this player; handled at that client's next frame. */
    public static void sendToPlayer(class_3222 player, class_8710 payload) {
        Delivery delivery = encode(TO_CLIENT, payload, player.method_51469().method_30349());
        class_310 client = class_310.method_1551();
        if (client == null || client.field_1724 == null) return;
        if (!client.field_1724.method_5477().getString().equals(player.method_5477().getString())) return;
        client.execute(() -> delivery.run(client.field_1724, Env.CLIENT, client::execute));
    }

    public static void sendToPlayers(Iterable<class_3222> players, class_8710 payload) {
        for (class_3222 player : players) sendToPlayer(player, payload);
    }

    /** An encoded payload waiting to be decoded by the receiving side. */
    private record Delivery(Channel<class_8710> channel, byte[] bytes, class_5455 registries, class_8710.class_9154<?> id) {
        void run(class_1657 player, Env env, Consumer<Runnable> queue) {
            class_9129 buf = new class_9129(Unpooled.wrappedBuffer(bytes), registries);
            class_8710 value = channel.codec().decode(buf);
            if (buf.readableBytes() > 0)
                throw new IllegalStateException("Payload " + id + " was larger than expected, found " + buf.readableBytes() + " bytes extra");
            channel.receiver().receive(value, new PacketContext() {
                @Override
                public class_1657 getPlayer() { return player; }

                @Override
                public void queue(Runnable task) { queue.accept(task); }

                @Override
                public Env getEnvironment() { return env; }
            });
        }
    }

    @SuppressWarnings("unchecked")
    private static Delivery encode(Map<class_8710.class_9154<?>, Channel<?>> channels, class_8710 payload, class_5455 registries) {
        class_8710.class_9154<?> id = payload.method_56479();
        Channel<class_8710> channel = (Channel<class_8710>) channels.get(id);
        if (channel == null) throw new IllegalStateException("No codec registered for payload " + id);
        class_9129 buf = new class_9129(Unpooled.buffer(), registries);
        channel.codec().encode(buf, payload);
        byte[] bytes = new byte[buf.readableBytes()];
        buf.readBytes(bytes);
        return new Delivery(channel, bytes, registries, id);
    }
}
