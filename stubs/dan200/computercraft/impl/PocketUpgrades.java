// Stand-in for CC: Tweaked's PocketUpgrades: the known pocket upgrades by id, and which mod owns each.
package dan200.computercraft.impl;

import dan200.computercraft.api.pocket.IPocketUpgrade;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import net.minecraft.*;
import org.jetbrains.annotations.Nullable;

public final class PocketUpgrades {
    private static final PocketUpgrades INSTANCE = new PocketUpgrades();

    private final Map<class_2960, class_6880<IPocketUpgrade>> byId = new ConcurrentHashMap<>();
    private final Map<IPocketUpgrade, class_2960> ids = new ConcurrentHashMap<>();

    public static PocketUpgrades instance() {
        return INSTANCE;
    }

    /**
     * Upgrades are registered in code here and wrapped in a direct holder; CC: Tweaked loads
     * pocket upgrades from data packs into a registry.
     */
    public class_6880<IPocketUpgrade> register(class_2960 id, IPocketUpgrade upgrade) {
        class_6880<IPocketUpgrade> holder = class_6880.method_40223(upgrade);
        byId.put(id, holder);
        ids.put(upgrade, id);
        return holder;
    }

    public @Nullable class_6880<IPocketUpgrade> get(class_2960 id) {
        return byId.get(id);
    }

    public @Nullable class_2960 getId(class_6880<IPocketUpgrade> holder) {
        return ids.get(holder.comp_349());
    }

    public @Nullable String getOwner(class_6880<IPocketUpgrade> holder) {
        class_2960 id = getId(holder);
        return id == null ? null : id.method_12836();
    }
}
