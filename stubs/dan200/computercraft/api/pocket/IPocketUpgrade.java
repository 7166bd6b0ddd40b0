// Stand-in for CC: Tweaked's IPocketUpgrade: an upgrade in an item computer: a name adjective and a peripheral.
package dan200.computercraft.api.pocket;

import dan200.computercraft.api.peripheral.IPeripheral;
import net.minecraft.class_2561;
import org.jetbrains.annotations.Nullable;

public interface IPocketUpgrade {
    class_2561 getAdjective();

    @Nullable IPeripheral createPeripheral(IPocketAccess access);
}
