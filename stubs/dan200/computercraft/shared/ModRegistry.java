// Stand-in for CC: Tweaked's ModRegistry: CC's item data components (registered with codecs so they save) and its computer menus.
package dan200.computercraft.shared;

import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.*;
import dan200.computercraft.api.pocket.IPocketUpgrade;
import dan200.computercraft.api.upgrades.UpgradeData;
import dan200.computercraft.impl.PocketUpgrades;
import dan200.computercraft.shared.computer.inventory.ComputerMenuWithoutInventory;
import dan200.computercraft.shared.computer.items.ServerComputerReference;
import dan200.computercraft.shared.util.*;
import java.util.function.Supplier;
import net.minecraft.*;

public final class ModRegistry {
    /** Class initialisation registers the components, once. */
    public static void register() {
        // Only data components are registered here; CC: Tweaked's ModRegistry also registers
        // blocks, items, block entities and the other game content.
        DataComponents.ON.get();
    }

    public static final class DataComponents {
        private static final Codec<UpgradeData<IPocketUpgrade>> UPGRADE_CODEC = new Codec<>() {
            @Override
            public <T> DataResult<T> encode(UpgradeData<IPocketUpgrade> input, DynamicOps<T> ops, T prefix) {
                class_2960 id = PocketUpgrades.instance().getId(input.holder());
                if (id == null) return DataResult.error(() -> "Unregistered pocket upgrade " + input.upgrade());
                return Codec.STRING.encode(id.toString(), ops, prefix);
            }

            @Override
            public <T> DataResult<Pair<UpgradeData<IPocketUpgrade>, T>> decode(DynamicOps<T> ops, T input) {
                return Codec.STRING.decode(ops, input).flatMap(pair -> {
                    class_2960 id = class_2960.method_12829(pair.getFirst());
                    class_6880<IPocketUpgrade> holder = id == null ? null : PocketUpgrades.instance().get(id);
                    if (holder == null) return DataResult.error(() -> "Unknown pocket upgrade " + pair.getFirst());
                    return DataResult.success(Pair.of(UpgradeData.of(holder, class_9326.field_49588), pair.getSecond()));
                });
            }
        };

        public static final Supplier<class_9331<Boolean>> ON = register("on", Codec.BOOL);
        public static final Supplier<class_9331<NonNegativeId>> COMPUTER_ID = register("computer_id", NonNegativeId.CODEC);
        public static final Supplier<class_9331<NonNegativeId>> DISK_ID = register("disk_id", NonNegativeId.CODEC);
        public static final Supplier<class_9331<StorageCapacity>> STORAGE_CAPACITY = register("storage_capacity", StorageCapacity.CODEC);
        /** Saved too; after a restart the session id no longer matches. */
        public static final Supplier<class_9331<ServerComputerReference>> COMPUTER = register("computer", ServerComputerReference.CODEC);
        /** Saved as the upgrade's id; the stand-in's upgrade data is always empty. */
        public static final Supplier<class_9331<UpgradeData<IPocketUpgrade>>> POCKET_UPGRADE = register("pocket_upgrade", UPGRADE_CODEC);

        // Components are not synced in the stand-in, so they get no packet codec.
        private static <T> Supplier<class_9331<T>> register(String name, Codec<T> codec) {
            class_9331<T> type = class_9331.<T>method_57873().method_57881(codec).method_57880();
            class_2378.method_10230(class_7923.field_49658, class_2960.method_60655("computercraft", name), type);
            return () -> type;
        }
    }

    public static final class Menus {
        public static final Supplier<class_3917<ComputerMenuWithoutInventory>> COMPUTER = menu();
        public static final Supplier<class_3917<ComputerMenuWithoutInventory>> POCKET_COMPUTER_NO_TERM = menu();

        /** The type's own factory is the client's: without a computer. */
        private static Supplier<class_3917<ComputerMenuWithoutInventory>> menu() {
            // The menu type is built but never added to the game's menu registry, and it carries
            // no opening data; CC: Tweaked registers its menus and sends the computer's data to
            // the client when one opens.
            @SuppressWarnings("unchecked")
            class_3917<ComputerMenuWithoutInventory>[] self = new class_3917[1];
            self[0] = new class_3917<>((id, inventory) -> new ComputerMenuWithoutInventory(self[0], id, inventory, player -> true, null));
            return () -> self[0];
        }
    }
}
