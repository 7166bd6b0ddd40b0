// Stand-in for class_2509 (NbtOps): DynamicOps over NBT, so codecs save to NBT.
package net.minecraft;

import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Stream;

public final class class_2509 implements DynamicOps<class_2520> {
    public static final class_2509 field_11560 = new class_2509();

    /**
     * Gives a new empty compound, while Minecraft's NbtOps gives the NbtEnd element.
     */
    @Override
    public class_2520 empty() { return new class_2487(); }

    @Override
    public class_2520 createInt(int value) { return class_2497.method_23247(value); }

    @Override
    public class_2520 createLong(long value) { return class_2503.method_23251(value); }

    @Override
    public class_2520 createBoolean(boolean value) { return class_2481.method_23234(value); }

    @Override
    public class_2520 createString(String value) { return class_2519.method_23256(value); }

    @Override
    public class_2520 createList(Stream<class_2520> values) {
        class_2499 list = new class_2499();
        values.forEach(list::add);
        return list;
    }

    @Override
    public class_2520 createMap(Map<String, class_2520> entries) {
        class_2487 compound = new class_2487();
        entries.forEach(compound::method_10566);
        return compound;
    }

    @Override
    public DataResult<Number> getNumberValue(class_2520 input) {
        return input instanceof class_2514 n ? DataResult.success(n.method_10702()) : DataResult.error(() -> "Not a number: " + input);
    }

    @Override
    public DataResult<Boolean> getBooleanValue(class_2520 input) {
        return getNumberValue(input).map(n -> n.intValue() != 0);
    }

    @Override
    public DataResult<String> getStringValue(class_2520 input) {
        return input instanceof class_2519 s ? DataResult.success(s.value()) : DataResult.error(() -> "Not a string: " + input);
    }

    @Override
    public DataResult<Stream<class_2520>> getStream(class_2520 input) {
        // Only lists stream here; Minecraft's NbtOps also streams byte, int and long arrays.
        return input instanceof class_2499 list ? DataResult.success(list.stream()) : DataResult.error(() -> "Not a list: " + input);
    }

    @Override
    public DataResult<Map<String, class_2520>> getMapValues(class_2520 input) {
        return input instanceof class_2487 compound ? DataResult.success(new LinkedHashMap<>(compound.entries))
                : DataResult.error(() -> "Not a compound: " + input);
    }
}
