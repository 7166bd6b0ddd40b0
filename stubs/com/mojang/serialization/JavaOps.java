// Stand-in for DataFixerUpper's JavaOps: the serialized form is plain Java values
// (Integer, Long, Boolean, String, List<Object>, Map<String, Object>).
package com.mojang.serialization;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

public final class JavaOps implements DynamicOps<Object> {
    public static final JavaOps INSTANCE = new JavaOps();

    private JavaOps() {
    }

    @Override
    public Object empty() { return Collections.emptyMap(); }

    @Override
    public Object createInt(int value) { return value; }

    @Override
    public Object createLong(long value) { return value; }

    @Override
    public Object createBoolean(boolean value) { return value; }

    @Override
    public Object createString(String value) { return value; }

    @Override
    public Object createList(Stream<Object> values) {
        return Collections.unmodifiableList(new ArrayList<>(values.toList()));
    }

    @Override
    public Object createMap(Map<String, Object> entries) {
        return Collections.unmodifiableMap(new LinkedHashMap<>(entries));
    }

    @Override
    public DataResult<Number> getNumberValue(Object input) {
        if (input instanceof Number n) return DataResult.success(n);
        return DataResult.error(() -> "Not a number: " + input);
    }

    @Override
    public DataResult<Boolean> getBooleanValue(Object input) {
        if (input instanceof Boolean b) return DataResult.success(b);
        if (input instanceof Number n) return DataResult.success(n.intValue() != 0);
        return DataResult.error(() -> "Not a boolean: " + input);
    }

    @Override
    public DataResult<String> getStringValue(Object input) {
        if (input instanceof String s) return DataResult.success(s);
        return DataResult.error(() -> "Not a string: " + input);
    }

    @Override
    public DataResult<Stream<Object>> getStream(Object input) {
        if (input instanceof List<?> list) return DataResult.success(list.stream().map(o -> (Object) o));
        return DataResult.error(() -> "Not a list: " + input);
    }

    @Override
    public DataResult<Map<String, Object>> getMapValues(Object input) {
        if (input instanceof Map<?, ?> map) {
            Map<String, Object> out = new LinkedHashMap<>();
            for (Map.Entry<?, ?> e : map.entrySet()) {
                if (!(e.getKey() instanceof String key)) return DataResult.error(() -> "Map key is not a string: " + e.getKey());
                out.put(key, e.getValue());
            }
            return DataResult.success(out);
        }
        return DataResult.error(() -> "Not a map: " + input);
    }

    @Override
    public String toString() { return "Java"; }
}
