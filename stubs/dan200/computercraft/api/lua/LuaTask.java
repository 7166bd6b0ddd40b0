// Stand-in for CC: Tweaked's LuaTask: work handed to the server thread, returning the values for Lua.
package dan200.computercraft.api.lua;

import org.jetbrains.annotations.Nullable;

public interface LuaTask {
    @Nullable Object[] execute() throws LuaException;
}
