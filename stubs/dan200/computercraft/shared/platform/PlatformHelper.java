// Stand-in for CC: Tweaked's PlatformHelper: loader services CC needs: media lookup and opening a menu on a server player.
package dan200.computercraft.shared.platform;

import dan200.computercraft.api.media.IMedia;
import dan200.computercraft.impl.MediaProviders;
import dan200.computercraft.shared.network.container.ComputerContainerData;
import net.minecraft.class_1270;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_3908;
import org.jetbrains.annotations.Nullable;

public final class PlatformHelper {
    private static final PlatformHelper INSTANCE = new PlatformHelper();

    private PlatformHelper() {
    }

    public static PlatformHelper get() {
        return INSTANCE;
    }

    public @Nullable IMedia getMedia(class_1799 stack) {
        return MediaProviders.get(stack);
    }

    /**
     * Opens the menu on a server player (other players: nothing), titled title. In the game the
     * container data goes to the client with the open-menu packet; the stand-in has no client-side
     * menu, so it is not sent anywhere.
     */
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
