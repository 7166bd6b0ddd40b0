// Stand-in for CC: Tweaked's ComputerContainerData: what a computer menu's client needs: the computer's instance id, its terminal and the item shown.
package dan200.computercraft.shared.network.container;

import dan200.computercraft.shared.computer.core.ServerComputer;
import dan200.computercraft.shared.computer.terminal.TerminalState;
import net.minecraft.class_1799;

public record ComputerContainerData(int instanceId, TerminalState terminal, class_1799 displayStack) {
    public ComputerContainerData(ServerComputer computer, class_1799 displayStack) {
        this(computer.getInstanceID(), TerminalState.create(computer.getTerminal()), displayStack.method_7972());
    }
}
