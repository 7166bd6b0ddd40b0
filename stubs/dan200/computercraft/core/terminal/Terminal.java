// Stand-in for CC: Tweaked's Terminal: a grid of characters with text and background colours per cell and a cursor.
package dan200.computercraft.core.terminal;

import java.util.Arrays;

// Colours are stored per cell as a hex digit as in term.blit; nothing sets them, so text is '0' (white) on 'f' (black).
public class Terminal {
    private int width;
    private int height;
    private final boolean colour;
    private int cursorX;
    private int cursorY;
    private char[][] text;
    private char[][] textColours;
    private char[][] backgroundColours;

    public Terminal(int width, int height, boolean colour) {
        this.colour = colour;
        allocate(width, height);
    }

    private void allocate(int width, int height) {
        this.width = width;
        this.height = height;
        text = new char[height][width];
        textColours = new char[height][width];
        backgroundColours = new char[height][width];
        clear();
    }

    private void blank(int y) {
        Arrays.fill(text[y], ' ');
        Arrays.fill(textColours[y], '0');
        Arrays.fill(backgroundColours[y], 'f');
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public boolean isColour() {
        return colour;
    }

    /** 0-based; may lie outside the terminal. */
    public int getCursorX() {
        return cursorX;
    }

    public int getCursorY() {
        return cursorY;
    }

    public void setCursorPos(int x, int y) {
        cursorX = x;
        cursorY = y;
    }

    /** Writes text at the cursor, clipped to the terminal; the cursor does not move. */
    public void write(String value) {
        if (cursorY < 0 || cursorY >= height) return;
        for (int i = 0; i < value.length(); i++) {
            int x = cursorX + i;
            if (x < 0) continue;
            if (x >= width) break;
            text[cursorY][x] = value.charAt(i);
        }
    }

    public void clear() {
        for (int y = 0; y < height; y++) blank(y);
    }

    public String getLine(int y) {
        return new String(text[y]);
    }

    public String getTextColourLine(int y) {
        return new String(textColours[y]);
    }

    public String getBackgroundColourLine(int y) {
        return new String(backgroundColours[y]);
    }

    /** Each string is cut or padded (with blanks) to the width. */
    public void setLine(int y, String line, String fg, String bg) {
        if (y < 0 || y >= height) return;
        blank(y);
        line.getChars(0, Math.min(width, line.length()), text[y], 0);
        fg.getChars(0, Math.min(width, fg.length()), textColours[y], 0);
        bg.getChars(0, Math.min(width, bg.length()), backgroundColours[y], 0);
    }

    /** Keeps what fits of the old contents. */
    public void resize(int newWidth, int newHeight) {
        if (newWidth == width && newHeight == height) return;
        String[][] old = new String[height][];
        for (int y = 0; y < height; y++) old[y] = new String[]{getLine(y), getTextColourLine(y), getBackgroundColourLine(y)};
        allocate(newWidth, newHeight);
        for (int y = 0; y < Math.min(height, old.length); y++) setLine(y, old[y][0], old[y][1], old[y][2]);
    }
}
