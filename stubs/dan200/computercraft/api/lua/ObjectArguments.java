// Stand-in for CC: Tweaked's ObjectArguments: IArguments over a plain list of Java values.
package dan200.computercraft.api.lua;

import java.util.*;

/**
 * Lua call arguments over a copied array; out-of-range reads give null.
 */
public final class ObjectArguments implements IArguments {
    private final List<Object> args;

    public ObjectArguments(Object... args) {
        this(args == null ? List.of() : Arrays.asList(args.clone()));
    }

    private ObjectArguments(List<Object> args) {
        this.args = args;
    }

    @Override
    public Object get(int index) {
        return index >= 0 && index < args.size() ? args.get(index) : null;
    }

    @Override
    public IArguments drop(int count) {
        return new ObjectArguments(args.subList(Math.min(count, args.size()), args.size()));
    }
}
