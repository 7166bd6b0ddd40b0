// Stand-in for class_1747 (BlockItem): places its block on use, as the game does.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_1747 extends class_1792 {
    private static final Map<class_2248, class_1792> BLOCK_ITEMS = new HashMap<>();

    private final class_2248 block;

    public class_1747(class_2248 block, class_1792.class_1793 settings) {
        super(settings);
        this.block = block;
        BLOCK_ITEMS.put(block, this);
    }

    static class_1792 itemOf(class_2248 block) { return BLOCK_ITEMS.getOrDefault(block, class_1802.field_8162); }

    public class_1269 method_7884(class_1838 context) { return method_7712(new class_1750(context)); }

    public class_1269 method_7712(class_1750 context) {
        if (!context.method_7716()) return class_1269.field_5814;
        class_2680 state = method_7707(context);
        if (state == null) return class_1269.field_5814;
        class_1937 world = context.method_8045();
        if (!world.method_8652(context.method_8037(), state, 11)) return class_1269.field_5814;
        // Always takes one, even in creative; Minecraft also checks canPlace and plays a sound.
        context.method_8041().method_7934(1);
        return class_1269.method_29236(world.field_9236);
    }

    protected class_2680 method_7707(class_1750 context) { return block.method_9605(context); }
}
