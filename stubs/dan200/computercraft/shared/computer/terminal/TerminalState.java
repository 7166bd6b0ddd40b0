// Stand-in for CC: Tweaked's TerminalState: a snapshot of a terminal (size, cursor, colours, every line) with its stream codec.
package dan200.computercraft.shared.computer.terminal;

import java.nio.charset.StandardCharsets;
import net.minecraft.class_2540;
import net.minecraft.class_9139;

public final class TerminalState {
    /** Writes and reads the whole snapshot: size, colour flag, cursor, current colours and each line's text and colours. */
    public static final class_9139<class_2540, TerminalState> STREAM_CODEC = new class_9139<>() {
        @Override
        public TerminalState decode(class_2540 buf) {
            int width = buf.readInt();
            int height = buf.readInt();
            boolean colour = buf.readBoolean();
            int cursorX = buf.readInt();
            int cursorY = buf.readInt();
            int textColour = buf.readInt();
            int backgroundColour = buf.readInt();
            String[] text = new String[height];
            String[] fg = new String[height];
            String[] bg = new String[height];
            for (int y = 0; y < height; y++) {
                text[y] = readString(buf);
                fg[y] = readString(buf);
                bg[y] = readString(buf);
            }
            return new TerminalState(width, height, colour, cursorX, cursorY, textColour, backgroundColour, text, fg, bg);
        }

        @Override
        public void encode(class_2540 buf, TerminalState state) {
            buf.writeInt(state.width);
            buf.writeInt(state.height);
            buf.writeBoolean(state.colour);
            buf.writeInt(state.cursorX);
            buf.writeInt(state.cursorY);
            buf.writeInt(state.textColour);
            buf.writeInt(state.backgroundColour);
            for (int y = 0; y < state.height; y++) {
                writeString(buf, state.text[y]);
                writeString(buf, state.textColours[y]);
                writeString(buf, state.backgroundColours[y]);
            }
        }
    };

    private final int width;
    private final int height;
    private final boolean colour;
    private final int cursorX;
    private final int cursorY;
    private final int textColour;
    private final int backgroundColour;
    private final String[] text;
    private final String[] textColours;
    private final String[] backgroundColours;

    private TerminalState(int width, int height, boolean colour, int cursorX, int cursorY, int textColour, int backgroundColour,
                          String[] text, String[] textColours, String[] backgroundColours) {
        this.width = width;
        this.height = height;
        this.colour = colour;
        this.cursorX = cursorX;
        this.cursorY = cursorY;
        this.textColour = textColour;
        this.backgroundColour = backgroundColour;
        this.text = text;
        this.textColours = textColours;
        this.backgroundColours = backgroundColours;
    }

    /** A snapshot of the terminal as it is now. */
    public static TerminalState create(NetworkedTerminal terminal) {
        synchronized (terminal) {
            int height = terminal.getHeight();
            String[] text = new String[height];
            String[] fg = new String[height];
            String[] bg = new String[height];
            for (int y = 0; y < height; y++) {
                text[y] = terminal.getLine(y);
                fg[y] = terminal.getTextColourLine(y);
                bg[y] = terminal.getBackgroundColourLine(y);
            }
            return new TerminalState(terminal.getWidth(), height, terminal.isColour(), terminal.getCursorX(), terminal.getCursorY(),
                terminal.getTextColour(), terminal.getBackgroundColour(), text, fg, bg);
        }
    }

    /** A new terminal holding this snapshot. */
    public NetworkedTerminal create() {
        NetworkedTerminal terminal = new NetworkedTerminal(width, height, colour);
        apply(terminal);
        return terminal;
    }

    /** Makes the terminal match this snapshot (resizing it if needed). */
    public void apply(NetworkedTerminal terminal) {
        synchronized (terminal) {
            terminal.resize(width, height);
            for (int y = 0; y < height; y++) terminal.setLine(y, text[y], textColours[y], backgroundColours[y]);
            terminal.setCursorPos(cursorX, cursorY);
            terminal.setTextColour(textColour);
            terminal.setBackgroundColour(backgroundColour);
        }
    }

    private static void writeString(class_2540 buf, String value) {
        byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
        buf.writeInt(bytes.length);
        buf.writeBytes(bytes);
    }

    private static String readString(class_2540 buf) {
        byte[] bytes = new byte[buf.readInt()];
        buf.readBytes(bytes);
        return new String(bytes, StandardCharsets.UTF_8);
    }
}
