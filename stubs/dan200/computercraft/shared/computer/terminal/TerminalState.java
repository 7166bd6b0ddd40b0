// Stand-in for CC: Tweaked's TerminalState: a snapshot of a terminal (size, cursor, every line) with its stream codec.
package dan200.computercraft.shared.computer.terminal;

import java.nio.charset.StandardCharsets;
import net.minecraft.*;

/** lines: per row its text, text colours and background colours. */
public record TerminalState(int width, int height, boolean colour, int cursorX, int cursorY, String[][] lines) {
    public static final class_9139<class_2540, TerminalState> STREAM_CODEC = new class_9139<>() {
        @Override
        public TerminalState decode(class_2540 buf) {
            int width = buf.readInt();
            int height = buf.readInt();
            boolean colour = buf.readBoolean();
            int cursorX = buf.readInt();
            int cursorY = buf.readInt();
            String[][] lines = new String[height][3];
            for (String[] line : lines) {
                for (int i = 0; i < line.length; i++) {
                    byte[] bytes = new byte[buf.readInt()];
                    buf.readBytes(bytes);
                    line[i] = new String(bytes, StandardCharsets.UTF_8);
                }
            }
            return new TerminalState(width, height, colour, cursorX, cursorY, lines);
        }

        @Override
        public void encode(class_2540 buf, TerminalState state) {
            buf.writeInt(state.width);
            buf.writeInt(state.height);
            buf.writeBoolean(state.colour);
            buf.writeInt(state.cursorX);
            buf.writeInt(state.cursorY);
            for (String[] line : state.lines) {
                for (String part : line) {
                    byte[] bytes = part.getBytes(StandardCharsets.UTF_8);
                    buf.writeInt(bytes.length);
                    buf.writeBytes(bytes);
                }
            }
        }
    };

    /**
     * Copies the size, cursor and each row's text and colours, but no palette, unlike CC:
     * Tweaked's TerminalState, which also carries the terminal's palette; a terminal rebuilt from
     * this state keeps its own palette.
     */
    public static TerminalState create(NetworkedTerminal terminal) {
        String[][] lines = new String[terminal.getHeight()][];
        for (int y = 0; y < lines.length; y++) {
            lines[y] = new String[]{terminal.getLine(y), terminal.getTextColourLine(y), terminal.getBackgroundColourLine(y)};
        }
        return new TerminalState(terminal.getWidth(), lines.length, terminal.isColour(), terminal.getCursorX(), terminal.getCursorY(), lines);
    }

    public NetworkedTerminal create() {
        NetworkedTerminal terminal = new NetworkedTerminal(width, height, colour);
        apply(terminal);
        return terminal;
    }

    public void apply(NetworkedTerminal terminal) {
        terminal.resize(width, height);
        for (int y = 0; y < height; y++) terminal.setLine(y, lines[y][0], lines[y][1], lines[y][2]);
        terminal.setCursorPos(cursorX, cursorY);
    }
}
