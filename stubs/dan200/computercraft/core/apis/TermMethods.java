// Stand-in for CC: Tweaked's TermMethods: the term API's Lua methods (write, clear, cursor, size) over a Terminal.
package dan200.computercraft.core.apis;

import dan200.computercraft.api.lua.*;
import dan200.computercraft.core.terminal.Terminal;

// Positions are 1-based, as in Lua.
public abstract class TermMethods {
    public abstract Terminal getTerminal() throws LuaException;

    private Terminal terminal() throws LuaException {
        Terminal terminal = getTerminal();
        if (terminal == null) throw new LuaException("Terminal is not available");
        return terminal;
    }

    /** Writes the argument as Lua's tostring would and moves the cursor past it. */
    @LuaFunction
    public final void write(IArguments arguments) throws LuaException {
        Object value = arguments.get(0);
        String text;
        if (value == null) text = "";
        else if (value instanceof Double d && d == Math.rint(d) && !d.isInfinite()) text = Long.toString(d.longValue());
        else text = value.toString();
        Terminal terminal = terminal();
        terminal.write(text);
        terminal.setCursorPos(terminal.getCursorX() + text.length(), terminal.getCursorY());
    }

    @LuaFunction
    public final Object[] getCursorPos() throws LuaException {
        Terminal terminal = terminal();
        return new Object[]{terminal.getCursorX() + 1, terminal.getCursorY() + 1};
    }

    @LuaFunction
    public final void setCursorPos(int x, int y) throws LuaException {
        terminal().setCursorPos(x - 1, y - 1);
    }

    @LuaFunction
    public final Object[] getSize() throws LuaException {
        Terminal terminal = terminal();
        return new Object[]{terminal.getWidth(), terminal.getHeight()};
    }

    @LuaFunction
    public final void clear() throws LuaException {
        terminal().clear();
    }
}
