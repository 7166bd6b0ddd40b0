// Stand-in for CC: Tweaked's ServerNetworking: sends CC messages to the players near a position; each send is recorded with its recipients.
package dan200.computercraft.shared.network.server;

import dan200.computercraft.shared.network.client.PlayRecordClientMessage;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

public final class ServerNetworking {
    /** A message sent: to whom (the level's players within range of pos, at sending time). */
    public record Sent(PlayRecordClientMessage message, class_3218 level, class_243 pos, float range, List<class_3222> recipients) {
    }

    /** Every message sent, in order; tests read and clear it. The stand-in's client does not play records. */
    public static final List<Sent> SENT = Collections.synchronizedList(new ArrayList<>());

    private ServerNetworking() {
    }

    public static void sendToAllAround(PlayRecordClientMessage message, class_3218 level, class_243 pos, float range) {
        List<class_3222> recipients = new ArrayList<>();
        for (class_3222 player : level.method_18456()) {
            class_243 at = player.method_19538();
            double dx = at.field_1352 - pos.field_1352, dy = at.field_1351 - pos.field_1351, dz = at.field_1350 - pos.field_1350;
            if (dx * dx + dy * dy + dz * dz <= (double) range * range) recipients.add(player);
        }
        SENT.add(new Sent(message, level, pos, range, List.copyOf(recipients)));
    }
}
