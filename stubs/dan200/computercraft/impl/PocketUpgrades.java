// Stand-in for CC: Tweaked's PocketUpgrades: the known pocket upgrades by id, and which mod owns each.
package dan200.computercraft.impl;

import dan200.computercraft.api.pocket.IPocketUpgrade;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import net.minecraft.class_2960;
import net.minecraft.class_6880;
import org.jetbrains.annotations.Nullable;

public final class PocketUpgrades {
    private static final PocketUpgrades INSTANCE = new PocketUpgrades();

    private final Map<class_2960, class_6880<IPocketUpgrade>> byId = new ConcurrentHashMap<>();
    private final Map<IPocketUpgrade, class_2960> ids = new ConcurrentHashMap<>();

    private PocketUpgrades() {
    }

    public static PocketUpgrades instance() {
        return INSTANCE;
    }

    /** Adds an upgrade under an id (its namespace is the owning mod) and returns its registry entry. */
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

    /** The id of the mod that added the upgrade, or null for an unknown one. */
    public @Nullable String getOwner(class_6880<IPocketUpgrade> holder) {
        class_2960 id = getId(holder);
        return id == null ? null : id.method_12836();
    }
}
