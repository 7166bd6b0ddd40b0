// Stand-in for CC: Tweaked's ServerNetworking: sends CC messages to the players near a position; each send is recorded with its recipients.
package dan200.computercraft.shared.network.server;

import dan200.computercraft.shared.network.client.PlayRecordClientMessage;
import java.util.*;
import net.minecraft.*;

public final class ServerNetworking {
    /** recipients: the level's players within range at sending time. */
    public record Sent(PlayRecordClientMessage message, class_3218 level, class_243 pos, float range, List<class_3222> recipients) {
    }

    public static final List<Sent> SENT = new ArrayList<>();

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
