// Stand-in for class_1799 (ItemStack).
package net.minecraft;

import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.*;
import java.util.*;

public final class class_1799 implements class_9322 {
    public static final class_1799 field_8037 = new class_1799((Void) null);

    // {id: "ns:path", count: n, components: {"ns:type": value}}
    public static final Codec<class_1799> field_24671 = new Codec<>() {
        @Override
        public <T> DataResult<T> encode(class_1799 stack, DynamicOps<T> ops, T prefix) {
            class_2960 id = class_7923.field_41178.method_10221(stack.method_7909());
            if (stack.method_7960() || id == null) return DataResult.error(() -> "Cannot encode item stack " + stack);
            Map<String, T> components = new LinkedHashMap<>();
            for (Map.Entry<class_9331<?>, Object> e : stack.components.entrySet()) {
                class_2960 typeId = class_7923.field_49658.method_10221(e.getKey());
                if (typeId == null || e.getKey().method_57875() == null) continue;
                DataResult<T> value = encodeValue(e.getKey(), e.getValue(), ops);
                if (value.isError()) return value;
                components.put(typeId.toString(), value.getOrThrow());
            }
            Map<String, T> out = new LinkedHashMap<>();
            out.put("id", ops.createString(id.toString()));
            out.put("count", ops.createInt(stack.count));
            if (!components.isEmpty()) out.put("components", ops.createMap(components));
            return DataResult.success(ops.createMap(out));
        }

        @Override
        public <T> DataResult<Pair<class_1799, T>> decode(DynamicOps<T> ops, T input) {
            // A missing entry reads as an error value from the ops, so its default applies.
            Map<String, T> map = ops.getMapValues(input).result().orElse(Map.of());
            String itemId = ops.getStringValue(map.get("id")).result().orElse("");
            class_1792 item = class_7923.field_41178.method_10223(class_2960.method_12829(itemId));
            if (item == null) return DataResult.error(() -> "Unknown item '" + itemId + "'");
            // Any count is accepted here; Minecraft's codec only takes 1 to 99.
            class_1799 stack = new class_1799(item, ops.getNumberValue(map.get("count")).result().map(Number::intValue).orElse(1));
            for (Map.Entry<String, T> e : ops.getMapValues(map.get("components")).result().orElse(Map.of()).entrySet()) {
                class_9331<?> type = class_7923.field_49658.method_10223(class_2960.method_12829(e.getKey()));
                if (type == null || type.method_57875() == null) return DataResult.error(() -> "Unknown component type " + e.getKey());
                DataResult<?> value = type.method_57875().parse(ops, e.getValue());
                if (value.isError()) return DataResult.error(() -> e.getKey() + ": " + value.errorMessage().orElse(""));
                stack.components.put(type, value.getOrThrow());
            }
            return DataResult.success(Pair.of(stack, ops.empty()));
        }
    };

    private final class_1792 item;
    private int count;
    /**
     * Holds only what was set, not changes against the item's default components as in Minecraft.
     */
    private final Map<class_9331<?>, Object> components = new LinkedHashMap<>();

    private class_1799(Void empty) {
        this.item = null;
    }

    public class_1799(class_1935 item) {
        this(item, 1);
    }

    public class_1799(class_1935 item, int count) {
        this.item = item.method_8389();
        this.count = count;
    }

    @SuppressWarnings("unchecked")
    private static <T, V> DataResult<T> encodeValue(class_9331<V> type, Object value, DynamicOps<T> ops) {
        return type.method_57875().encodeStart(ops, (V) value);
    }

    /**
     * Ignores registries; Minecraft encodes through registry-aware ops.
     */
    public class_2520 method_57358(class_7225.class_7874 registries) {
        return field_24671.encodeStart(class_2509.field_11560, this).getOrThrow();
    }

    public static Optional<class_1799> method_57360(class_7225.class_7874 registries, class_2520 nbt) {
        return field_24671.parse(class_2509.field_11560, nbt)
                .resultOrPartial(error -> System.err.println("Tried to load invalid item: " + error));
    }

    public static class_1799 method_57359(class_7225.class_7874 registries, class_2487 nbt) {
        return nbt.method_10541().isEmpty() ? field_8037 : method_57360(registries, nbt).orElse(field_8037);
    }

    /**
     * Only components set on the stack are seen; Minecraft also falls back to the item's default
     * components.
     */
    @Override
    @SuppressWarnings("unchecked")
    public <T> T method_57824(class_9331<? extends T> type) { return (T) components.get(type); }

    @SuppressWarnings("unchecked")
    public <T> T method_57379(class_9331<? super T> type, T value) {
        if (this == field_8037) return null;
        return (T) (value == null ? components.remove(type) : components.put(type, value));
    }

    @SuppressWarnings("unchecked")
    public <T> T method_57381(class_9331<? extends T> type) {
        return this == field_8037 ? null : (T) components.remove(type);
    }

    public class_1792 method_7909() { return method_7960() ? class_1802.field_8162 : item; }

    public boolean method_31574(class_1792 other) { return method_7909() == other; }

    public boolean method_31573(class_6862<class_1792> tag) {
        class_2960 id = class_7923.field_41178.method_10221(method_7909());
        return id != null && tag.comp_326().equals(class_7924.field_41197) && tag.entryIds().contains(id);
    }

    public boolean method_7960() { return item == null || item == class_1802.field_8162 || count <= 0; }

    public int method_7947() { return method_7960() ? 0 : count; }

    public void method_7939(int count) {
        if (this != field_8037) this.count = count;
    }

    public void method_7934(int amount) { method_7939(count - amount); }

    public void method_7933(int amount) { method_7939(count + amount); }

    /**
     * Reads the item's limit only; Minecraft reads the max-stack-size component, which a stack can
     * override.
     */
    public int method_7914() { return method_7909().method_7882(); }

    public class_1799 method_7971(int amount) {
        class_1799 result = method_46651(Math.min(amount, method_7947()));
        method_7934(result.method_7947());
        return result;
    }

    public class_1799 method_7972() { return method_46651(count); }

    public class_1799 method_46651(int count) {
        if (method_7960()) return field_8037;
        class_1799 copy = new class_1799(item, count);
        copy.components.putAll(components);
        return copy;
    }

    public class_2561 method_7964() {
        class_2561 custom = method_57824(class_9334.field_49631);
        return custom != null ? custom : method_7909().method_7864(this);
    }

    public class_2561 method_7954() {
        // No rarity colour or hover event, unlike Minecraft's hoverable text.
        return class_2561.method_43470("[").method_10852(method_7964()).method_10852(class_2561.method_43470("]"));
    }

    public static boolean method_31577(class_1799 a, class_1799 b) {
        return a.method_7909() == b.method_7909() && (a.method_7960() && b.method_7960() || a.components.equals(b.components));
    }

    @Override
    public String toString() { return method_7947() + " " + method_7909(); }
}
