// Stand-in for CC: Tweaked's PeripheralLookup (Fabric): block entity types register the peripheral they offer on a side.
package dan200.computercraft.api.peripheral;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BiFunction;
import net.minecraft.*;
import org.jetbrains.annotations.Nullable;

public final class PeripheralLookup {
    private static final PeripheralLookup INSTANCE = new PeripheralLookup();

    private final Map<class_2591<?>, BiFunction<class_2586, class_2350, IPeripheral>> providers = new ConcurrentHashMap<>();

    public static PeripheralLookup get() {
        return INSTANCE;
    }

    @SuppressWarnings("unchecked")
    public <T extends class_2586> void registerForBlockEntity(BiFunction<? super T, class_2350, IPeripheral> provider, class_2591<T> type) {
        providers.put(type, (be, side) -> provider.apply((T) be, side));
    }

    /** side: the side of the block at pos being looked at. */
    public @Nullable IPeripheral find(class_1937 world, class_2338 pos, class_2350 side) {
        class_2586 blockEntity = world.method_8321(pos);
        if (blockEntity == null || blockEntity.method_11015()) return null;
        var provider = providers.get(blockEntity.method_11017());
        return provider == null ? null : provider.apply(blockEntity, side);
    }
}
