// Stand-in for CC: Tweaked's MediaProvider: turns an item stack into media, or null when it is not media.
package dan200.computercraft.api.media;

import net.minecraft.class_1799;
import org.jetbrains.annotations.Nullable;

public interface MediaProvider {
    @Nullable IMedia getMedia(class_1799 stack);
}
