// Stand-in for CC: Tweaked's ComputerContainerData: what a computer menu's client needs (the stand-in has no client-side menu to send it to).
package dan200.computercraft.shared.network.container;

import dan200.computercraft.shared.computer.core.ServerComputer;
import net.minecraft.class_1799;

public record ComputerContainerData(ServerComputer computer, class_1799 displayStack) {
}
