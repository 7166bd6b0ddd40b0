// Stand-in for CC: Tweaked's PlatformHelper: loader services CC needs: media lookup and opening a menu on a server player.
package dan200.computercraft.shared.platform;

import dan200.computercraft.api.media.IMedia;
import dan200.computercraft.impl.MediaProviders;
import dan200.computercraft.shared.network.container.ComputerContainerData;
import net.minecraft.*;
import org.jetbrains.annotations.Nullable;

public final class PlatformHelper {
    private static final PlatformHelper INSTANCE = new PlatformHelper();

    public static PlatformHelper get() {
        return INSTANCE;
    }

    public @Nullable IMedia getMedia(class_1799 stack) {
        return MediaProviders.get(stack);
    }

    /** Server players only; the container data is not sent. */
    public void openMenu(class_1657 player, class_2561 title, class_1270 menu, ComputerContainerData data) {
        if (!(player instanceof class_3222 serverPlayer)) return;
        serverPlayer.method_17355(new class_3908() {
            @Override
            public class_2561 method_5476() {
                return title;
            }

            @Override
            public class_1703 createMenu(int syncId, class_1661 playerInventory, class_1657 opener) {
                return menu.createMenu(syncId, playerInventory, opener);
            }
        });
    }
}
