package com.talrotro.ccx_main.events.client

import com.talrotro.ccx_api.network.helper.PacketRegister
import com.talrotro.ccx_main.network.toServer.SendRackUpdatePacket
import dev.architectury.event.events.client.ClientPlayerEvent

/**
 * On joining a level the client asks the server for its racks; the answer (SendRacksPos) makes
 * each client rack load its modules.
 */
object LevelLoadedClient {
    fun init() {
        ClientPlayerEvent.CLIENT_PLAYER_JOIN.register { _ ->
            PacketRegister.sendToServer(SendRackUpdatePacket(true))
        }
    }
}
