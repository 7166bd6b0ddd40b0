// Stand-in for CC: Tweaked's IArguments: the arguments of a Lua call, with Lua-style checked getters.
package dan200.computercraft.api.lua;

import java.util.Map;
import org.jetbrains.annotations.Nullable;

public interface IArguments {
    /** 0-based; null (nil) past the end. */
    @Nullable Object get(int index);

    IArguments drop(int count);

    default String getString(int index) throws LuaException {
        if (get(index) instanceof String s) return s;
        throw badArgument(index, "string", get(index));
    }

    default double getDouble(int index) throws LuaException {
        if (get(index) instanceof Number n) return n.doubleValue();
        throw badArgument(index, "number", get(index));
    }

    /**
     * Values outside the int range saturate in this stub (3e9 gives Integer.MAX_VALUE), unlike CC:
     * Tweaked, whose getInt goes through a long and wraps.
     */
    default int getInt(int index) throws LuaException {
        double value = getDouble(index);
        if (Double.isNaN(value) || Double.isInfinite(value)) throw badArgument(index, "number", value);
        return (int) value;
    }

    static LuaException badArgument(int index, String expected, @Nullable Object actual) {
        String got = actual instanceof Double d && (d.isNaN() || d.isInfinite()) ? d.isNaN() ? "nan" : "inf" : typeName(actual);
        return new LuaException("bad argument #" + (index + 1) + " (" + expected + " expected, got " + got + ")");
    }

    private static String typeName(@Nullable Object value) {
        if (value == null) return "nil";
        if (value instanceof Number) return "number";
        if (value instanceof String) return "string";
        if (value instanceof Boolean) return "boolean";
        if (value instanceof Map<?, ?> || value instanceof Iterable<?> || value instanceof Object[]) return "table";
        return "userdata";
    }
}
