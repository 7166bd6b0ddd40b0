// Stand-in for CC: Tweaked's IPocketAccess: what a pocket upgrade sees of the item computer it sits in.
package dan200.computercraft.api.pocket;

import net.minecraft.*;
import org.jetbrains.annotations.Nullable;

public interface IPocketAccess {
    class_3218 getLevel();

    class_243 getPosition();

    @Nullable class_1297 getEntity();

    int getColour();

    void setColour(int colour);

    int getLight();

    void setLight(int colour);

    class_9326 getUpgradeData();

    void setUpgradeData(class_9326 data);

    void invalidatePeripheral();
}
