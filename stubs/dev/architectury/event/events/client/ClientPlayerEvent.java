// Stand-in for Architectury's ClientPlayerEvent: CLIENT_PLAYER_JOIN, fired by the host when the client player joins.
package dev.architectury.event.events.client;

import dev.architectury.event.Event;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import net.minecraft.class_746;

public interface ClientPlayerEvent {
    Event<ClientPlayerJoin> CLIENT_PLAYER_JOIN = new Event<>() {
        private final List<ClientPlayerJoin> listeners = new CopyOnWriteArrayList<>();

        @Override
        public ClientPlayerJoin invoker() { return player -> listeners.forEach(listener -> listener.join(player)); }

        @Override
        public void register(ClientPlayerJoin listener) { listeners.add(listener); }
    };

    interface ClientPlayerJoin {
        void join(class_746 player);
    }
}
