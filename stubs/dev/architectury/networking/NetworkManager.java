// Stand-in for Architectury's NetworkManager: payloads go through their registered codec to the other side's receiver.
package dev.architectury.networking;

import io.netty.buffer.Unpooled;
import java.util.*;
import java.util.function.Consumer;
import net.minecraft.*;
import net.minecraft.server.MinecraftServer;

public final class NetworkManager {
    public enum Side {
        S2C, C2S
    }

    public interface NetworkReceiver<T> {
        void receive(T value, PacketContext context);
    }

    public interface PacketContext {
        class_1657 getPlayer();

        void queue(Runnable task);
    }

    private record Channel<T extends class_8710>(class_9139<? super class_9129, T> codec, NetworkReceiver<T> receiver) {
    }

    private static final Map<class_8710.class_9154<?>, Channel<?>> TO_CLIENT = new HashMap<>();
    private static final Map<class_8710.class_9154<?>, Channel<?>> TO_SERVER = new HashMap<>();

    public static <T extends class_8710> void registerReceiver(Side side, class_8710.class_9154<T> type,
            class_9139<? super class_9129, T> codec, NetworkReceiver<T> receiver) {
        (side == Side.S2C ? TO_CLIENT : TO_SERVER).put(type, new Channel<>(codec, receiver));
    }

    // Handled at the server's next tick, for this client's player there.
    public static void sendToServer(class_8710 payload) {
        // Unlike Architectury, nothing goes over a connection here: this needs an integrated
        // server in the same process and finds this client's player on it by name.
        class_310 client = class_310.method_1551();
        MinecraftServer server = client.method_1576();
        class_3222 player = server.method_3760().method_14566(client.field_1724.method_5477().getString());
        Delivery delivery = encode(TO_SERVER, payload, server.method_30611());
        server.execute(() -> delivery.run(player, server::execute));
    }

    // Handled at the next frame of this player's client.
    public static void sendToPlayer(class_3222 player, class_8710 payload) {
        Delivery delivery = encode(TO_CLIENT, payload, player.method_51469().method_30349());
        // Also skips the connection: the payload is decoded in this process and handed to the
        // player's client through sendToClient.
        player.sendToClient(client -> delivery.run(client.field_1724, client::execute));
    }

    public static void sendToPlayers(Iterable<class_3222> players, class_8710 payload) {
        for (class_3222 player : players) sendToPlayer(player, payload);
    }

    private record Delivery(Channel<class_8710> channel, class_9129 buf, class_8710.class_9154<?> id) {
        void run(class_1657 player, Consumer<Runnable> queue) {
            class_8710 value = channel.codec().decode(buf);
            if (buf.readableBytes() > 0)
                throw new IllegalStateException("Payload " + id + " was larger than expected, found " + buf.readableBytes() + " bytes extra");
            channel.receiver().receive(value, new PacketContext() {
                @Override
                public class_1657 getPlayer() { return player; }

                @Override
                public void queue(Runnable task) { queue.accept(task); }
            });
        }
    }

    @SuppressWarnings("unchecked")
    private static Delivery encode(Map<class_8710.class_9154<?>, Channel<?>> channels, class_8710 payload, class_5455 registries) {
        Channel<class_8710> channel = (Channel<class_8710>) channels.get(payload.method_56479());
        if (channel == null) throw new IllegalStateException("No codec registered for payload " + payload.method_56479());
        class_9129 buf = new class_9129(Unpooled.buffer(), registries);
        channel.codec().encode(buf, payload);
        return new Delivery(channel, buf, payload.method_56479());
    }
}
