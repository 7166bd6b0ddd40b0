// Stand-in for CC: Tweaked's MethodResult: the values a Lua-callable method returns.
package dan200.computercraft.api.lua;

import org.jetbrains.annotations.Nullable;

public final class MethodResult {
    private static final MethodResult EMPTY = new MethodResult(new Object[0]);

    private final Object[] result;

    private MethodResult(Object[] result) {
        this.result = result;
    }

    public static MethodResult of() {
        return EMPTY;
    }

    public static MethodResult of(@Nullable Object value) {
        return new MethodResult(new Object[]{value});
    }

    public static MethodResult of(@Nullable Object... values) {
        return values == null || values.length == 0 ? EMPTY : new MethodResult(values);
    }

    public Object[] getResult() {
        return result;
    }
}
