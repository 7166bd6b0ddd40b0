// Stand-in for CC: Tweaked's UpgradeData: an upgrade (by registry entry) together with its per-item data.
package dan200.computercraft.api.upgrades;

import net.minecraft.*;

public record UpgradeData<T>(class_6880<T> holder, class_9326 data) {
    public static <T> UpgradeData<T> of(class_6880<T> holder, class_9326 data) {
        return new UpgradeData<>(holder, data);
    }

    public T upgrade() {
        return holder.comp_349();
    }
}
