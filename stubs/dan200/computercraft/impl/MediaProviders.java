// Stand-in for CC: Tweaked's MediaProviders: finds the media for an item stack (the item itself, or a registered provider).
package dan200.computercraft.impl;

import dan200.computercraft.api.media.*;
import java.util.*;
import java.util.concurrent.CopyOnWriteArrayList;
import net.minecraft.class_1799;
import org.jetbrains.annotations.Nullable;

public final class MediaProviders {
    private static final List<MediaProvider> PROVIDERS = new CopyOnWriteArrayList<>();

    public static void register(MediaProvider provider) {
        PROVIDERS.add(Objects.requireNonNull(provider, "provider cannot be null"));
    }

    /** An IMedia item is its own media; else the first provider that answers. */
    public static @Nullable IMedia get(class_1799 stack) {
        if (stack == null || stack.method_7960()) return null;
        if (stack.method_7909() instanceof IMedia media) return media;
        for (MediaProvider provider : PROVIDERS) {
            try {
                IMedia media = provider.getMedia(stack);
                if (media != null) return media;
            } catch (RuntimeException e) {
                System.err.println("Media provider " + provider + " failed: " + e);
            }
        }
        return null;
    }
}
