// Stand-in for CC: Tweaked's ObjectArguments: IArguments over a plain list of Java values.
package dan200.computercraft.api.lua;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class ObjectArguments implements IArguments {
    private final List<Object> args;

    public ObjectArguments(Object... args) {
        this.args = args == null ? List.of() : Collections.unmodifiableList(Arrays.asList(args.clone()));
    }

    public ObjectArguments(List<Object> args) {
        this.args = Collections.unmodifiableList(args);
    }

    @Override
    public int count() {
        return args.size();
    }

    @Override
    public Object get(int index) {
        return index >= 0 && index < args.size() ? args.get(index) : null;
    }

    @Override
    public IArguments drop(int count) {
        if (count < 0) throw new IllegalStateException("count cannot be negative");
        if (count == 0) return this;
        return count >= args.size() ? new ObjectArguments() : new ObjectArguments(args.subList(count, args.size()));
    }
}
