// Stand-in for CC: Tweaked's NetworkedTerminal: a Terminal whose contents are sent to clients as a TerminalState.
package dan200.computercraft.shared.computer.terminal;

import dan200.computercraft.core.terminal.Terminal;

public class NetworkedTerminal extends Terminal {
    public NetworkedTerminal(int width, int height, boolean colour) {
        super(width, height, colour);
    }
}
