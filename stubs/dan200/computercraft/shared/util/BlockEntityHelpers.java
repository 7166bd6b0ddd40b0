// Stand-in for CC: Tweaked's BlockEntityHelpers: marks a block entity changed and tells its world (and so the clients).
package dan200.computercraft.shared.util;

import net.minecraft.*;

public final class BlockEntityHelpers {
    public static void updateBlock(class_2586 blockEntity) {
        blockEntity.method_5431();
        class_1937 world = blockEntity.method_10997();
        if (world == null) return;
        class_2680 state = blockEntity.method_11010();
        world.method_8413(blockEntity.method_11016(), state, state, 3);
    }
}
