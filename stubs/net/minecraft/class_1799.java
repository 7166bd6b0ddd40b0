// Stand-in for Minecraft's class_1799 (ItemStack): an item, a count and data components (the item's
// defaults plus this stack's changes); saves to and loads from NBT with every component that has a codec;
// item tags come from the classpath tag files.
package net.minecraft;

import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import org.jetbrains.annotations.Nullable;

public final class class_1799 implements class_9322 {
    /** Marks a default component that this stack removed. */
    private static final Object REMOVED = new Object();

    public static final class_1799 field_8037 = new class_1799((Void) null);

    /** CODEC: {id: "ns:path", count: n, components: {"ns:type": value, "!ns:type": {} for a removed default}}. */
    public static final Codec<class_1799> field_24671 = new Codec<>() {
        @Override
        public <T> DataResult<T> encode(class_1799 stack, DynamicOps<T> ops, T prefix) {
            if (stack.method_7960()) return DataResult.error(() -> "Cannot encode an empty ItemStack");
            class_2960 id = class_7923.field_41178.method_10221(stack.method_7909());
            if (id == null) return DataResult.error(() -> "Unregistered item " + stack.method_7909());
            Map<String, T> out = new LinkedHashMap<>();
            out.put("id", ops.createString(id.toString()));
            out.put("count", ops.createInt(stack.count));
            Map<String, T> components = new LinkedHashMap<>();
            for (Map.Entry<class_9331<?>, Object> e : stack.changes.entrySet()) {
                class_2960 typeId = class_7923.field_49658.method_10221(e.getKey());
                if (typeId == null || e.getKey().method_57875() == null) continue;  // not saved
                if (e.getValue() == REMOVED) {
                    components.put("!" + typeId, ops.empty());
                    continue;
                }
                DataResult<T> value = encodeValue(e.getKey(), e.getValue(), ops);
                if (value.isError()) return DataResult.error(() -> typeId + ": " + value.errorMessage().orElse(""));
                components.put(typeId.toString(), value.getOrThrow());
            }
            if (!components.isEmpty()) out.put("components", ops.createMap(components));
            return DataResult.success(ops.createMap(out));
        }

        @Override
        public <T> DataResult<Pair<class_1799, T>> decode(DynamicOps<T> ops, T input) {
            DataResult<Map<String, T>> mapResult = ops.getMapValues(input);
            if (mapResult.isError()) return DataResult.error(() -> mapResult.errorMessage().orElse(""));
            Map<String, T> map = mapResult.getOrThrow();
            if (!map.containsKey("id")) return DataResult.error(() -> "Missing item id");
            DataResult<String> idResult = ops.getStringValue(map.get("id"));
            if (idResult.isError()) return DataResult.error(() -> idResult.errorMessage().orElse(""));
            class_2960 id = class_2960.method_12829(idResult.getOrThrow());
            class_1792 item = class_7923.field_41178.method_10223(id);
            if (item == null) return DataResult.error(() -> "Unknown item " + idResult.getOrThrow());
            int count = map.containsKey("count") ? ops.getNumberValue(map.get("count")).result().map(Number::intValue).orElse(1) : 1;
            class_1799 stack = new class_1799(item, count);
            if (map.containsKey("components")) {
                DataResult<Map<String, T>> comps = ops.getMapValues(map.get("components"));
                if (comps.isError()) return DataResult.error(() -> comps.errorMessage().orElse(""));
                for (Map.Entry<String, T> e : comps.getOrThrow().entrySet()) {
                    boolean removed = e.getKey().startsWith("!");
                    String typeName = removed ? e.getKey().substring(1) : e.getKey();
                    class_9331<?> type = class_7923.field_49658.method_10223(class_2960.method_12829(typeName));
                    if (type == null) return DataResult.error(() -> "Unknown component type " + typeName);
                    if (removed) {
                        stack.method_57381(type);
                        continue;
                    }
                    DataResult<?> value = decodeValue(type, ops, e.getValue());
                    if (value.isError()) return DataResult.error(() -> typeName + ": " + value.errorMessage().orElse(""));
                    stack.changes.put(type, value.getOrThrow());
                }
            }
            return DataResult.success(Pair.of(stack, ops.empty()));
        }
    };

    private final @Nullable class_1792 item;
    private int count;
    private final Map<class_9331<?>, Object> changes = new LinkedHashMap<>();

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
        return Objects.requireNonNull(type.method_57875()).encodeStart(ops, (V) value);
    }

    private static <T, V> DataResult<V> decodeValue(class_9331<V> type, DynamicOps<T> ops, T input) {
        Codec<V> codec = type.method_57875();
        if (codec == null) return DataResult.error(() -> "Component type is not saved");
        return codec.parse(ops, input);
    }

    /** encode(registries): this stack as NBT (throws for an empty stack). */
    public class_2520 method_57358(class_7225.class_7874 registries) {
        return field_24671.encodeStart(class_2509.field_11560, this).getOrThrow();
    }

    /** fromNbt(registries, nbt): the stack, or empty when the data is not a valid stack. */
    public static Optional<class_1799> method_57360(class_7225.class_7874 registries, class_2520 nbt) {
        return field_24671.parse(class_2509.field_11560, nbt)
                .resultOrPartial(error -> System.err.println("Tried to load invalid item: " + error));
    }

    /** fromNbtOrEmpty(registries, nbt) */
    public static class_1799 method_57359(class_7225.class_7874 registries, class_2487 nbt) {
        return nbt.method_10541().isEmpty() ? field_8037 : method_57360(registries, nbt).orElse(field_8037);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> @Nullable T method_57824(class_9331<? extends T> type) {
        if (changes.containsKey(type)) {
            Object value = changes.get(type);
            return value == REMOVED ? null : (T) value;
        }
        return item == null ? null : (T) item.defaultComponent(type);
    }

    /** set: stores the value (null removes it) and returns the previous value. */
    public <T> @Nullable T method_57379(class_9331<? super T> type, @Nullable T value) {
        if (this == field_8037) return null;
        if (value == null) return (T) method_57381(type);
        @SuppressWarnings("unchecked") T previous = (T) method_57824(type);
        if (item != null && value.equals(item.defaultComponent(type))) changes.remove(type);
        else changes.put(type, value);
        return previous;
    }

    /** remove: drops the component and returns its previous value. */
    public <T> @Nullable T method_57381(class_9331<? extends T> type) {
        if (this == field_8037) return null;
        T previous = method_57824(type);
        if (item != null && item.defaultComponent(type) != null) changes.put(type, REMOVED);
        else changes.remove(type);
        return previous;
    }

    /** getItem: air for an empty stack. */
    public class_1792 method_7909() {
        return method_7960() ? class_1802.field_8162 : item;
    }

    /** isOf */
    public boolean method_31574(class_1792 other) {
        return method_7909() == other;
    }

    /** isIn(tag): the item's id is listed in the tag's data files. */
    public boolean method_31573(class_6862<class_1792> tag) {
        class_2960 id = class_7923.field_41178.method_10221(method_7909());
        return id != null && tag.comp_326().equals(class_7924.field_41197) && tag.entryIds().contains(id);
    }

    /** isEmpty */
    public boolean method_7960() {
        return item == null || item == class_1802.field_8162 || count <= 0;
    }

    /** getCount */
    public int method_7947() {
        return method_7960() ? 0 : count;
    }

    /** setCount */
    public void method_7939(int count) {
        if (this != field_8037) this.count = count;
    }

    /** decrement */
    public void method_7934(int amount) {
        method_7939(count - amount);
    }

    /** increment */
    public void method_7933(int amount) {
        method_7939(count + amount);
    }

    /** getMaxCount */
    public int method_7914() {
        return method_7909().method_7882();
    }

    /** split: takes up to amount items off this stack into a new stack. */
    public class_1799 method_7971(int amount) {
        int taken = Math.min(amount, method_7947());
        class_1799 result = method_46651(taken);
        method_7934(taken);
        return result;
    }

    /** copy: same item, count and components. */
    public class_1799 method_7972() {
        if (method_7960()) return field_8037;
        class_1799 copy = new class_1799(item, count);
        copy.changes.putAll(changes);
        return copy;
    }

    /** copyWithCount */
    public class_1799 method_46651(int count) {
        if (method_7960()) return field_8037;
        class_1799 copy = method_7972();
        copy.method_7939(count);
        return copy;
    }

    /** getName: the custom name, else the item's name. */
    public class_2561 method_7964() {
        class_2561 custom = method_57824(class_9334.field_49631);
        return custom != null ? custom : method_7909().method_7864(this);
    }

    /** toHoverableText: the name in square brackets. */
    public class_2561 method_7954() {
        return class_2561.method_43470("[").method_10852(method_7964()).method_10852(class_2561.method_43470("]"));
    }

    /** areItemsAndComponentsEqual: same item and same components (counts ignored). */
    public static boolean method_31577(class_1799 a, class_1799 b) {
        if (a.method_7909() != b.method_7909()) return false;
        if (a.method_7960() && b.method_7960()) return true;
        return a.changes.equals(b.changes);
    }

    @Override
    public String toString() {
        return method_7947() + " " + method_7909();
    }
}
