// Stand-in for class_3225 (ServerPlayerInteractionManager): block use, item use and block breaking.
package net.minecraft;

public class class_3225 {
    protected final class_3222 field_14008;

    public class_3225(class_3222 player) {
        this.field_14008 = player;
    }

    public class_1269 method_14262(class_3222 player, class_1937 world, class_1799 stack, class_1268 hand, class_3965 hit) {
        return useOnBlock(player, world, stack, hand, hit);
    }

    // Unless sneaking with something in hand: the block's onUseWithItem, then onUse for the main hand on
    // PASS_TO_DEFAULT_BLOCK_INTERACTION; then a block item places its block.
    static class_1269 useOnBlock(class_1657 player, class_1937 world, class_1799 stack, class_1268 hand, class_3965 hit) {
        class_2680 state = world.method_8320(hit.method_17777());
        boolean holding = !player.method_6047().method_7960() || !player.method_6079().method_7960();
        if (!(player.method_21823() && holding)) {
            class_9062 result = state.method_55780(stack, world, player, hand, hit);
            if (result.method_55643()) return result.method_55645();
            if (result == class_9062.field_47731 && hand == class_1268.field_5808) {
                class_1269 used = state.method_55781(world, player, hit);
                if (used.method_23665()) return used;
            }
        }
        if (!stack.method_7960() && stack.method_7909() instanceof class_1747 blockItem)
            return blockItem.method_7884(new class_1838(player, hand, hit));
        return class_1269.field_5811;
    }

    public class_1269 method_14256(class_3222 player, class_1937 world, class_1799 stack, class_1268 hand) {
        return useItem(player, hand);
    }

    // The held item's use; a stack it hands back in place of the held one replaces it.
    static class_1269 useItem(class_1657 player, class_1268 hand) {
        class_1799 stack = player.method_5998(hand);
        if (stack.method_7960()) return class_1269.field_5811;
        class_1271<class_1799> used = stack.method_7909().method_7836(player.method_37908(), player, hand);
        if (used.value() != stack) player.method_6122(hand, used.value());
        return used.result();
    }

    public boolean method_14266(class_2338 pos) {
        class_1937 world = field_14008.method_37908();
        class_2680 state = world.method_8320(pos);
        if (state.method_26215()) return false;
        state.method_26204().method_9576(world, pos, state, field_14008);
        world.method_8650(pos, false);
        return true;
    }
}
