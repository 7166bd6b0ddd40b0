// Stand-in for CC: Tweaked's PlayRecordClientMessage: tells clients to play a song at a position, or (no song) to stop what plays there.
package dan200.computercraft.shared.network.client;

import java.util.Optional;
import net.minecraft.*;

public record PlayRecordClientMessage(class_2338 pos, Optional<class_6880<class_9793>> song) {
    public PlayRecordClientMessage(class_2338 pos) {
        this(pos, Optional.empty());
    }
}
