// Stand-in for Minecraft's class_3225 (ServerPlayerInteractionManager): the server's handling of a player's block use, item use and block breaking.
package net.minecraft;

public class class_3225 {
    protected final class_3222 field_14008;

    public class_3225(class_3222 player) {
        this.field_14008 = player;
    }

    /**
     * Unless the player sneaks with something in a hand: the block's onUseWithItem, then onUse when it passes to the
     * default interaction with the main hand; otherwise the held item's useOnBlock.
     */
    public class_1269 method_14262(class_3222 player, class_1937 world, class_1799 stack, class_1268 hand, class_3965 hit) {
        class_2680 state = world.method_8320(hit.method_17777());
        boolean holding = !player.method_6047().method_7960() || !player.method_6079().method_7960();
        if (!(player.method_21823() && holding)) {
            class_9062 result = state.method_55780(player.method_5998(hand), world, player, hand, hit);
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

    /** The held item's use; a different or emptied stack replaces the one in hand. */
    public class_1269 method_14256(class_3222 player, class_1937 world, class_1799 stack, class_1268 hand) {
        int count = stack.method_7947();
        class_1271<class_1799> result = stack.method_7909().method_7836(world, player, hand);
        class_1799 after = result.method_5466();
        if (after == stack && after.method_7947() == count) return result.method_5467();
        if (result.method_5467() == class_1269.field_5814) return result.method_5467();
        if (after != stack) player.method_6122(hand, after);
        if (after.method_7960()) player.method_6122(hand, class_1799.field_8037);
        return result.method_5467();
    }

    /** The block's onBreak, then removeBlock (which runs onStateReplaced). */
    public boolean method_14266(class_2338 pos) {
        class_1937 world = field_14008.method_37908();
        class_2680 state = world.method_8320(pos);
        if (state.method_26215()) return false;
        state.method_26204().method_9576(world, pos, state, field_14008);
        world.method_8650(pos, false);
        return true;
    }
}
