// Stand-in for CC: Tweaked's IArguments: the arguments of a Lua call, with Lua-style checked getters.
package dan200.computercraft.api.lua;

import java.util.Map;
import org.jetbrains.annotations.Nullable;

public interface IArguments {
    int count();

    /** The argument at index (0-based), or null (nil) past the end. */
    @Nullable Object get(int index);

    /** These arguments without the first count ones. */
    IArguments drop(int count);

    default String getString(int index) throws LuaException {
        Object value = get(index);
        if (value instanceof String s) return s;
        throw badArgument(index, "string", value);
    }

    default double getDouble(int index) throws LuaException {
        Object value = get(index);
        if (value instanceof Number n) return n.doubleValue();
        throw badArgument(index, "number", value);
    }

    default long getLong(int index) throws LuaException {
        Object value = get(index);
        if (!(value instanceof Number n)) throw badArgument(index, "number", value);
        double d = n.doubleValue();
        if (Double.isNaN(d) || Double.isInfinite(d)) throw badArgument(index, "number", value);
        return n instanceof Double || n instanceof Float ? (long) d : n.longValue();
    }

    default int getInt(int index) throws LuaException {
        return (int) getLong(index);
    }

    default boolean getBoolean(int index) throws LuaException {
        Object value = get(index);
        if (value instanceof Boolean b) return b;
        throw badArgument(index, "boolean", value);
    }

    default Map<?, ?> getTable(int index) throws LuaException {
        Object value = get(index);
        if (value instanceof Map<?, ?> m) return m;
        throw badArgument(index, "table", value);
    }

    /** The Lua type name of a Java value: nil, number, string, boolean or table. */
    static String typeName(@Nullable Object value) {
        if (value == null) return "nil";
        if (value instanceof Number) return "number";
        if (value instanceof String) return "string";
        if (value instanceof Boolean) return "boolean";
        if (value instanceof Map<?, ?> || value instanceof Iterable<?> || value instanceof Object[]) return "table";
        return "userdata";
    }

    static LuaException badArgument(int index, String expected, @Nullable Object actual) {
        String got = actual instanceof Double d && (d.isNaN() || d.isInfinite()) ? d.isNaN() ? "nan" : "inf" : typeName(actual);
        return new LuaException("bad argument #" + (index + 1) + " (" + expected + " expected, got " + got + ")");
    }
}
