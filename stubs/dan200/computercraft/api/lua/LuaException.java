// Stand-in for CC: Tweaked's LuaException: the error a Lua-callable method raises; its message is what the Lua program sees.
package dan200.computercraft.api.lua;

public class LuaException extends Exception {
    public LuaException(String message) {
        super(message);
    }
}
