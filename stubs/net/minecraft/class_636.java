// Stand-in for class_636 (ClientPlayerInteractionManager): a use or break on the client, then on the server.
package net.minecraft;

import net.minecraft.server.MinecraftServer;

public class class_636 {
    private final class_310 field_3712;

    public class_636(class_310 client) {
        this.field_3712 = client;
    }

    // The server player, updated as by the game's movement, sneak and slot packets.
    private class_3222 serverPlayer(class_1657 player) {
        MinecraftServer server = field_3712.method_1576();
        class_3222 target = server == null ? null : server.method_3760().method_14566(player.method_5477().getString());
        if (target != null) {
            target.method_5814(player.method_23317(), player.method_23318(), player.method_23321());
            target.method_36456(player.method_36454());
            target.method_5660(player.method_5715());
            target.method_31548().field_7545 = player.method_31548().field_7545;
        }
        return target;
    }

    public class_1269 method_2896(class_746 player, class_1268 hand, class_3965 hit) {
        class_1269 result = class_3225.useOnBlock(player, player.method_37908(), player.method_5998(hand), hand, hit);
        class_3222 target = serverPlayer(player);
        if (target != null)
            target.field_13974.method_14262(target, target.method_37908(), target.method_5998(hand), hand, hit);
        return result;
    }

    public class_1269 method_2919(class_1657 player, class_1268 hand) {
        class_1269 result = class_3225.useItem(player, hand);
        class_3222 target = serverPlayer(player);
        if (target != null) target.field_13974.method_14256(target, target.method_37908(), target.method_5998(hand), hand);
        return result;
    }

    public boolean method_2899(class_2338 pos) {
        class_1937 world = field_3712.field_1687;
        class_2680 state = world.method_8320(pos);
        boolean broken = false;
        if (!state.method_26215()) {
            state.method_26204().method_9576(world, pos, state, field_3712.field_1724);
            // Air is set even where a fluid stands, no permission or game-mode check runs, and the
            // block's after-break hook is not called, unlike the game.
            broken = world.method_8652(pos, class_2246.field_10124.method_9564(), 11);
        }
        class_3222 target = serverPlayer(field_3712.field_1724);
        if (target != null) target.field_13974.method_14266(pos);
        return broken;
    }
}
