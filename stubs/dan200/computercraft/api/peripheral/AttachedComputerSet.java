// Stand-in for CC: Tweaked's AttachedComputerSet: the computers a peripheral is attached to, safe to change while iterating.
package dan200.computercraft.api.peripheral;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.function.Consumer;

public final class AttachedComputerSet {
    private final Set<IComputerAccess> computers = new CopyOnWriteArraySet<>();

    public void add(IComputerAccess computer) {
        computers.add(computer);
    }

    public void remove(IComputerAccess computer) {
        computers.remove(computer);
    }

    public void forEach(Consumer<? super IComputerAccess> action) {
        computers.forEach(action);
    }
}
