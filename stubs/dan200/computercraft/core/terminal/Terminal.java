// Stand-in for CC: Tweaked's Terminal: a grid of characters with text and background colours per cell and a cursor.
package dan200.computercraft.core.terminal;

import java.util.Arrays;

/**
 * Colours are indices 0-15 (Lua colour 2^n), stored per cell as the hex digit "0123456789abcdef"
 * as in term.blit: '0' white (the default text colour), 'f' black (the default background).
 */
public class Terminal {
    private static final String HEX = "0123456789abcdef";

    private int width;
    private int height;
    private final boolean colour;
    private int cursorX;
    private int cursorY;
    private int textColour = 0;
    private int backgroundColour = 15;
    private char[][] text;
    private char[][] textColours;
    private char[][] backgroundColours;

    public Terminal(int width, int height, boolean colour) {
        this.width = width;
        this.height = height;
        this.colour = colour;
        this.text = new char[height][width];
        this.textColours = new char[height][width];
        this.backgroundColours = new char[height][width];
        for (int y = 0; y < height; y++) blank(y);
    }

    private void blank(int y) {
        Arrays.fill(text[y], ' ');
        Arrays.fill(textColours[y], HEX.charAt(textColour));
        Arrays.fill(backgroundColours[y], HEX.charAt(backgroundColour));
    }

    public synchronized int getWidth() {
        return width;
    }

    public synchronized int getHeight() {
        return height;
    }

    public boolean isColour() {
        return colour;
    }

    /** The cursor column, 0-based; may lie outside the terminal. */
    public synchronized int getCursorX() {
        return cursorX;
    }

    public synchronized int getCursorY() {
        return cursorY;
    }

    public synchronized void setCursorPos(int x, int y) {
        cursorX = x;
        cursorY = y;
    }

    public synchronized int getTextColour() {
        return textColour;
    }

    public synchronized void setTextColour(int colour) {
        textColour = colour & 15;
    }

    public synchronized int getBackgroundColour() {
        return backgroundColour;
    }

    public synchronized void setBackgroundColour(int colour) {
        backgroundColour = colour & 15;
    }

    /** Writes text at the cursor with the current colours, clipped to the terminal; the cursor does not move. */
    public synchronized void write(String value) {
        if (cursorY < 0 || cursorY >= height) return;
        for (int i = 0; i < value.length(); i++) {
            int x = cursorX + i;
            if (x < 0) continue;
            if (x >= width) break;
            text[cursorY][x] = value.charAt(i);
            textColours[cursorY][x] = HEX.charAt(textColour);
            backgroundColours[cursorY][x] = HEX.charAt(backgroundColour);
        }
    }

    /** Moves the lines up by n (down when negative); new lines are blank. */
    public synchronized void scroll(int n) {
        if (n == 0) return;
        char[][] newText = new char[height][];
        char[][] newFg = new char[height][];
        char[][] newBg = new char[height][];
        for (int y = 0; y < height; y++) {
            int from = y + n;
            if (from >= 0 && from < height) {
                newText[y] = text[from];
                newFg[y] = textColours[from];
                newBg[y] = backgroundColours[from];
            } else {
                newText[y] = new char[width];
                newFg[y] = new char[width];
                newBg[y] = new char[width];
            }
        }
        for (int y = 0; y < height; y++) {
            int from = y + n;
            text[y] = newText[y];
            textColours[y] = newFg[y];
            backgroundColours[y] = newBg[y];
            if (from < 0 || from >= height) blank(y);
        }
    }

    public synchronized void clear() {
        for (int y = 0; y < height; y++) blank(y);
    }

    public synchronized void clearLine() {
        if (cursorY >= 0 && cursorY < height) blank(cursorY);
    }

    /** The characters of line y (0-based). */
    public synchronized String getLine(int y) {
        return new String(text[y]);
    }

    public synchronized String getTextColourLine(int y) {
        return new String(textColours[y]);
    }

    public synchronized String getBackgroundColourLine(int y) {
        return new String(backgroundColours[y]);
    }

    /** Replaces line y; each string is cut or padded (with spaces and the current colours) to the width. */
    public synchronized void setLine(int y, String line, String fg, String bg) {
        if (y < 0 || y >= height) return;
        blank(y);
        line.getChars(0, Math.min(width, line.length()), text[y], 0);
        fg.getChars(0, Math.min(width, fg.length()), textColours[y], 0);
        bg.getChars(0, Math.min(width, bg.length()), backgroundColours[y], 0);
    }

    /** Changes the size, keeping what fits of the old contents. */
    public synchronized void resize(int newWidth, int newHeight) {
        if (newWidth == width && newHeight == height) return;
        String[][] old = new String[height][];
        for (int y = 0; y < height; y++) old[y] = new String[]{getLine(y), getTextColourLine(y), getBackgroundColourLine(y)};
        width = newWidth;
        height = newHeight;
        text = new char[height][width];
        textColours = new char[height][width];
        backgroundColours = new char[height][width];
        for (int y = 0; y < height; y++) {
            if (y < old.length) setLine(y, old[y][0], old[y][1], old[y][2]);
            else blank(y);
        }
    }
}
