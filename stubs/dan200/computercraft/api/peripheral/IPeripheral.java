// Stand-in for CC: Tweaked's IPeripheral: a peripheral a computer can attach; its Lua methods are the @LuaFunction methods of its class.
package dan200.computercraft.api.peripheral;

import java.util.Set;
import org.jetbrains.annotations.Nullable;

public interface IPeripheral {
    String getType();

    default Set<String> getAdditionalTypes() {
        return Set.of();
    }

    default void attach(IComputerAccess computer) {
    }

    default void detach(IComputerAccess computer) {
    }

    default @Nullable Object getTarget() {
        return null;
    }

    /** A computer keeps the attached peripheral when an equal one is set again. */
    boolean equals(@Nullable IPeripheral other);
}
