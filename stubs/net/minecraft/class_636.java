// Stand-in for Minecraft's class_636 (ClientPlayerInteractionManager): runs a use or break on the client, then the same on the server for the matching server player, as the game's packet does.
package net.minecraft;

import net.minecraft.server.MinecraftServer;

public class class_636 {
    private final class_310 field_3712;

    public class_636(class_310 client) {
        this.field_3712 = client;
    }

    /** The server player of this client player, brought up to date with what the game's movement, sneak and slot packets carry. */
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
        class_1269 result = method_41934(player, hand, hit);
        class_3222 target = serverPlayer(player);
        if (target != null)
            target.field_13974.method_14262(target, target.method_37908(), target.method_5998(hand), hand, hit);
        return result;
    }

    private class_1269 method_41934(class_746 player, class_1268 hand, class_3965 hit) {
        class_1937 world = player.method_37908();
        class_1799 stack = player.method_5998(hand);
        boolean holding = !player.method_6047().method_7960() || !player.method_6079().method_7960();
        if (!(player.method_21823() && holding)) {
            class_2680 state = world.method_8320(hit.method_17777());
            class_9062 result = state.method_55780(stack, world, player, hand, hit);
            if (result.method_55643()) return result.method_55645();
            if (result == class_9062.field_47731 && hand == class_1268.field_5808) {
                class_1269 used = state.method_55781(world, player, hit);
                if (used.method_23665()) return used;
            }
        }
        // Only block items do something on useOnBlock here; any other item passes, as Item's default does.
        if (!stack.method_7960() && stack.method_7909() instanceof class_1747 blockItem)
            return blockItem.method_7884(new class_1838(player, hand, hit));
        return class_1269.field_5811;
    }

    public class_1269 method_2919(class_1657 player, class_1268 hand) {
        class_1799 stack = player.method_5998(hand);
        class_1269 result = stack.method_7960() ? class_1269.field_5811 : useOnClient(player, hand, stack);
        class_3222 target = serverPlayer(player);
        if (target != null) target.field_13974.method_14256(target, target.method_37908(), target.method_5998(hand), hand);
        return result;
    }

    private static class_1269 useOnClient(class_1657 player, class_1268 hand, class_1799 stack) {
        class_1271<class_1799> result = stack.method_7909().method_7836(player.method_37908(), player, hand);
        if (result.method_5466() != stack) player.method_6122(hand, result.method_5466());
        return result.method_5467();
    }

    /** Breaks the block on the client (onBreak, then air), then the server's tryBreakBlock. */
    public boolean method_2899(class_2338 pos) {
        class_1937 world = field_3712.field_1687;
        class_2680 state = world.method_8320(pos);
        boolean broken = false;
        if (!state.method_26215()) {
            state.method_26204().method_9576(world, pos, state, field_3712.field_1724);
            broken = world.method_8652(pos, class_2246.field_10124.method_9564(), 11);
        }
        class_3222 target = serverPlayer(field_3712.field_1724);
        if (target != null) target.field_13974.method_14266(pos);
        return broken;
    }
}
