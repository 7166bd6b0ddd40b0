// Stand-in for CC: Tweaked's IMedia: an item a disk drive can read: label, audio and a data mount.
package dan200.computercraft.api.media;

import dan200.computercraft.api.filesystem.Mount;
import net.minecraft.*;
import org.jetbrains.annotations.Nullable;

public interface IMedia {
    @Nullable String getLabel(class_7225.class_7874 registries, class_1799 stack);

    /** False when this media cannot be labelled. */
    default boolean setLabel(class_1799 stack, @Nullable String label) {
        return false;
    }

    default @Nullable class_6880<class_9793> getAudio(class_7225.class_7874 registries, class_1799 stack) {
        return null;
    }

    default @Nullable Mount createDataMount(class_1799 stack, class_3218 level) {
        return null;
    }
}
