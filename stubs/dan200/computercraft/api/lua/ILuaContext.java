// Stand-in for CC: Tweaked's ILuaContext: what a Lua call runs in; here it only runs main-thread tasks.
package dan200.computercraft.api.lua;

public interface ILuaContext {
    MethodResult executeMainThreadTask(LuaTask task) throws LuaException;
}
