// Stand-in for CC: Tweaked's PeripheralMethod: one Lua-callable method of a peripheral, called with Lua arguments.
package dan200.computercraft.core.methods;

import dan200.computercraft.api.lua.*;
import dan200.computercraft.api.peripheral.IComputerAccess;

public interface PeripheralMethod {
    MethodResult apply(Object target, ILuaContext context, IComputerAccess computer, IArguments args) throws LuaException;
}
