// Stand-in for Minecraft's class_1792 (Item): an item kind with max count, default components and the
// overridable hooks the game calls (use, inventory tick, clicks, tooltip, craft, name).
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.jetbrains.annotations.Nullable;

public class class_1792 implements class_1935 {
    private final int maxCount;
    private final Map<class_9331<?>, Object> defaultComponents;

    public class_1792(class_1793 settings) {
        this.maxCount = settings.maxCount;
        this.defaultComponents = Map.copyOf(settings.components);
    }

    @Override
    public class_1792 method_8389() {
        return this;
    }

    /** getMaxCount */
    public int method_7882() {
        return maxCount;
    }

    /** The default value of a component for stacks of this item (from Settings.component), or null. */
    @Nullable Object defaultComponent(class_9331<?> type) {
        return defaultComponents.get(type);
    }

    /** getTranslationKey: "item.<namespace>.<path>" of the registered id. */
    public String method_7876() {
        class_2960 id = class_7923.field_41178.method_10221(this);
        return id == null ? "item.unregistered_sadface" : "item." + id.method_12836() + "." + id.method_12832().replace('/', '.');
    }

    /** getTranslationKey(stack) */
    public String method_7866(class_1799 stack) {
        return method_7876();
    }

    /** getName(stack): the translatable name. */
    public class_2561 method_7864(class_1799 stack) {
        return class_2561.method_43471(method_7866(stack));
    }

    /** use: by default nothing happens (pass). */
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        return class_1271.method_22430(user.method_5998(hand));
    }

    /** inventoryTick: called each tick for a stack in a player's inventory. */
    public void method_7888(class_1799 stack, class_1937 world, class_1297 entity, int slot, boolean selected) {
    }

    /** onStackClicked: true when the item handled the click itself. */
    public boolean method_31565(class_1799 stack, class_1735 slot, class_5536 clickType, class_1657 player) {
        return false;
    }

    /** onClicked: true when the item handled the click itself. */
    public boolean method_31566(class_1799 stack, class_1799 otherStack, class_1735 slot, class_5536 clickType,
                                class_1657 player, class_5630 cursorStackReference) {
        return false;
    }

    /** appendTooltip */
    public void method_7851(class_1799 stack, class_9635 context, List<class_2561> tooltip, class_1836 type) {
    }

    /** onCraft */
    public void method_7843(class_1799 stack, class_1937 world) {
    }

    @Override
    public String toString() {
        class_2960 id = class_7923.field_41178.method_10221(this);
        return id != null ? id.method_12832() : getClass().getSimpleName();
    }

    public static class class_1793 {
        private int maxCount = 64;
        private final Map<class_9331<?>, Object> components = new LinkedHashMap<>();

        /** maxCount */
        public class_1793 method_7889(int maxCount) {
            this.maxCount = maxCount;
            return this;
        }

        /** component: a default component value for every stack of the item. */
        public <T> class_1793 method_57349(class_9331<T> type, T value) {
            components.put(type, value);
            return this;
        }
    }

    /** TooltipContext */
    public interface class_9635 {
        class_9635 field_51353 = new class_9635() {
        };
    }
}
