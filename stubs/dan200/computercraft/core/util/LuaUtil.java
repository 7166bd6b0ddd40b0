// Stand-in for CC: Tweaked's LuaUtil: helpers for building Lua return values.
package dan200.computercraft.core.util;

import java.util.Collection;

public final class LuaUtil {
    private LuaUtil() {
    }

    /** The value followed by every element of rest, as one array of return values. */
    public static Object[] consArray(Object value, Collection<?> rest) {
        Object[] out = new Object[rest.size() + 1];
        out[0] = value;
        int i = 1;
        for (Object o : rest) out[i++] = o;
        return out;
    }
}
