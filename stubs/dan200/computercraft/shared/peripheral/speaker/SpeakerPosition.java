// Stand-in for CC: Tweaked's SpeakerPosition: where a speaker is: its level, exact position and the entity carrying it (if any).
package dan200.computercraft.shared.peripheral.speaker;

import net.minecraft.*;
import org.jetbrains.annotations.Nullable;

public record SpeakerPosition(@Nullable class_1937 level, class_243 position, @Nullable class_1297 entity) {
}
