// Stand-in for CC: Tweaked's StorageCapacity: an item's disk space in bytes, overriding the configured default.
package dan200.computercraft.shared.util;

import com.mojang.serialization.Codec;
import org.jetbrains.annotations.Nullable;

public record StorageCapacity(long capacity) {
    public static final Codec<StorageCapacity> CODEC = Codec.LONG.xmap(StorageCapacity::new, StorageCapacity::capacity);

    public static long getOrDefault(@Nullable StorageCapacity capacity, long fallback) {
        return capacity == null ? fallback : capacity.capacity();
    }
}
