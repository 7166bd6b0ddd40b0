// Stand-in for CC: Tweaked's ModRegistry: CC's item data components (registered with codecs so they save) and its computer menus.
package dan200.computercraft.shared;

import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import dan200.computercraft.api.pocket.IPocketUpgrade;
import dan200.computercraft.api.upgrades.UpgradeData;
import dan200.computercraft.impl.PocketUpgrades;
import dan200.computercraft.shared.computer.inventory.ComputerMenuWithoutInventory;
import dan200.computercraft.shared.computer.items.ServerComputerReference;
import dan200.computercraft.shared.util.NonNegativeId;
import dan200.computercraft.shared.util.StorageCapacity;
import java.util.function.Supplier;
import java.util.function.UnaryOperator;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_3917;
import net.minecraft.class_6880;
import net.minecraft.class_7923;
import net.minecraft.class_9135;
import net.minecraft.class_9326;
import net.minecraft.class_9331;

public final class ModRegistry {
    private ModRegistry() {
    }

    /** Makes sure the components are registered (class initialisation does it once). */
    public static void register() {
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

        public static final Supplier<class_9331<Boolean>> ON = register("on",
            b -> b.method_57881(Codec.BOOL).method_57882(class_9135.field_48547));
        public static final Supplier<class_9331<NonNegativeId>> COMPUTER_ID = register("computer_id",
            b -> b.method_57881(NonNegativeId.CODEC).method_57882(NonNegativeId.STREAM_CODEC));
        public static final Supplier<class_9331<NonNegativeId>> DISK_ID = register("disk_id",
            b -> b.method_57881(NonNegativeId.CODEC).method_57882(NonNegativeId.STREAM_CODEC));
        public static final Supplier<class_9331<StorageCapacity>> STORAGE_CAPACITY = register("storage_capacity",
            b -> b.method_57881(StorageCapacity.CODEC));
        /** Saved too; after a restart the session id no longer matches, so the item gets a new computer. */
        public static final Supplier<class_9331<ServerComputerReference>> COMPUTER = register("computer",
            b -> b.method_57881(ServerComputerReference.CODEC).method_57882(ServerComputerReference.STREAM_CODEC));
        /** Saved as the upgrade's id; the stand-in's upgrade data is always empty. */
        public static final Supplier<class_9331<UpgradeData<IPocketUpgrade>>> POCKET_UPGRADE = register("pocket_upgrade",
            b -> b.method_57881(UPGRADE_CODEC));

        private DataComponents() {
        }

        private static <T> Supplier<class_9331<T>> register(String name, UnaryOperator<class_9331.class_9332<T>> builder) {
            class_9331<T> type = builder.apply(class_9331.method_57873()).method_57880();
            class_2378.method_10230(class_7923.field_49658, class_2960.method_60655("computercraft", name), type);
            return () -> type;
        }
    }

    public static final class Menus {
        public static final Supplier<class_3917<ComputerMenuWithoutInventory>> COMPUTER = menu();
        public static final Supplier<class_3917<ComputerMenuWithoutInventory>> POCKET_COMPUTER_NO_TERM = menu();

        private Menus() {
        }

        /** On the server the menu is made by the opener with its computer; the type's own factory (the client's) has none. */
        private static Supplier<class_3917<ComputerMenuWithoutInventory>> menu() {
            @SuppressWarnings("unchecked")
            class_3917<ComputerMenuWithoutInventory>[] self = new class_3917[1];
            self[0] = new class_3917<>((id, inventory) -> new ComputerMenuWithoutInventory(self[0], id, inventory, player -> true, null));
            return () -> self[0];
        }
    }
}
