// Stand-in for CC: Tweaked's LuaUtil: helpers for building Lua return values.
package dan200.computercraft.core.util;

import java.util.*;

public final class LuaUtil {
    public static Object[] consArray(Object value, Collection<?> rest) {
        List<Object> out = new ArrayList<>(rest.size() + 1);
        out.add(value);
        out.addAll(rest);
        return out.toArray();
    }
}
