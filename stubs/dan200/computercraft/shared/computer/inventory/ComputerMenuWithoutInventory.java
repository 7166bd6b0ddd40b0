// Stand-in for CC: Tweaked's ComputerMenuWithoutInventory: the menu of an open computer terminal; usable while its predicate holds.
package dan200.computercraft.shared.computer.inventory;

import dan200.computercraft.shared.computer.core.ServerComputer;
import java.util.function.Predicate;
import net.minecraft.*;
import org.jetbrains.annotations.Nullable;

public class ComputerMenuWithoutInventory extends class_1703 {
    private final Predicate<class_1657> canUse;
    private final @Nullable ServerComputer computer;

    /** computer is null for a menu made on the client. */
    public ComputerMenuWithoutInventory(class_3917<? extends ComputerMenuWithoutInventory> type, int id, class_1661 player,
                                        Predicate<class_1657> canUse, @Nullable ServerComputer computer) {
        super(type, id);
        this.canUse = canUse;
        this.computer = computer;
    }

    @Override
    public boolean method_7597(class_1657 player) {
        return canUse.test(player);
    }

    public @Nullable ServerComputer getComputer() {
        return computer;
    }
}
