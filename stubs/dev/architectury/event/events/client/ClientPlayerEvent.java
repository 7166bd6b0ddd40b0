// Stand-in for Architectury's ClientPlayerEvent: CLIENT_PLAYER_JOIN, fired by the host when the client player joins the client world.
package dev.architectury.event.events.client;

import dev.architectury.event.Event;
import dev.architectury.event.EventFactory;
import net.minecraft.class_746;

public interface ClientPlayerEvent {
    Event<ClientPlayerJoin> CLIENT_PLAYER_JOIN = EventFactory.createLoop();

    @FunctionalInterface
    interface ClientPlayerJoin {
        void join(class_746 player);
    }
}
