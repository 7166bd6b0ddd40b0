// Stand-in for CC: Tweaked's GuardedLuaContext: a Lua context that refuses main-thread work once its guard is no longer valid.
package dan200.computercraft.core.computer;

import dan200.computercraft.api.lua.*;

public final class GuardedLuaContext implements ILuaContext {
    private final ILuaContext original;
    private final Guard guard;

    public GuardedLuaContext(ILuaContext original, Guard guard) {
        this.original = original;
        this.guard = guard;
    }

    public boolean wraps(ILuaContext context) {
        return original == context;
    }

    @Override
    public MethodResult executeMainThreadTask(LuaTask task) throws LuaException {
        if (!guard.checkValid()) throw new LuaException("Peripheral is no longer attached");
        return original.executeMainThreadTask(() -> {
            if (!guard.checkValid()) throw new LuaException("Peripheral is no longer attached");
            return task.execute();
        });
    }

    public interface Guard {
        boolean checkValid();
    }
}
