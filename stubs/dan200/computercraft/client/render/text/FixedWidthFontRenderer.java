// Stand-in for CC: Tweaked's FixedWidthFontRenderer: draws a terminal as 6x9 character cells (background and glyph quads) and records each drawn terminal's lines.
package dan200.computercraft.client.render.text;

import dan200.computercraft.core.terminal.Terminal;
import java.util.*;
import net.minecraft.*;
import org.joml.*;

public final class FixedWidthFontRenderer {
    private static final int FONT_WIDTH = 6;
    private static final int FONT_HEIGHT = 9;
    private static final int FULL_BRIGHT = 0xF000F0;
    /** CC's default palette, by colour index (white ... black). */
    private static final int[] PALETTE = {
        0xF0F0F0, 0xF2B233, 0xE57FD8, 0x99B2F2, 0xDEDE6C, 0x7FCC19, 0xF2B2CC, 0x4C4C4C,
        0x999999, 0x4C99B2, 0xB266E5, 0x3366CC, 0x7F664C, 0x57A64E, 0xCC4C4C, 0x111111,
    };

    public record QuadEmitter(Matrix4f poseMatrix, class_4588 consumer) {
    }

    /** One drawTerminal call; origin: (x, y) after the pose, in world space. */
    public record DrawnTerminal(class_4588 consumer, float x, float y, Vector3f origin, List<String> lines) {
    }

    /**
     * CC: Tweaked's renderer keeps no such record; here every drawTerminal call appends to this
     * list and nothing in this class clears it.
     */
    public static final List<DrawnTerminal> DRAWN = new ArrayList<>();

    public static QuadEmitter toVertexConsumer(class_4587 transform, class_4588 consumer) {
        return new QuadEmitter(new Matrix4f(transform.method_23760().method_23761()), consumer);
    }

    /** Draws each cell's background and glyph at (x + column * 6, y + row * 9); the margins are not drawn. */
    public static void drawTerminal(QuadEmitter emitter, float x, float y, Terminal terminal,
                                    float topMarginSize, float bottomMarginSize, float leftMarginSize, float rightMarginSize) {
        List<String> lines = new ArrayList<>();
        for (int row = 0; row < terminal.getHeight(); row++) {
            String line = terminal.getLine(row);
            String fg = terminal.getTextColourLine(row);
            String bg = terminal.getBackgroundColourLine(row);
            lines.add(line);
            for (int column = 0; column < line.length(); column++) {
                float cx = x + column * FONT_WIDTH;
                float cy = y + row * FONT_HEIGHT;
                quad(emitter, cx, cy, colour(bg.charAt(column)), 0, 0, 0, 0);
                char c = line.charAt(column);
                if (c != ' ') {
                    float u = (c % 16) / 16f;
                    float v = ((c / 16) % 16) / 16f;
                    quad(emitter, cx, cy, colour(fg.charAt(column)), u, v, u + 1 / 16f, v + 1 / 16f);
                }
            }
        }
        Vector3f origin = emitter.poseMatrix().transformPosition(x, y, 0, new Vector3f());
        DRAWN.add(new DrawnTerminal(emitter.consumer(), x, y, origin, List.copyOf(lines)));
    }

    /**
     * Colours come from a fixed default palette, while CC: Tweaked takes them from the terminal's
     * own palette, so palette changes made on a terminal do not show here.
     */
    private static int colour(char hex) {
        int index = Character.digit(hex, 16);
        return 0xFF000000 | PALETTE[index < 0 ? 0 : index];
    }

    private static void quad(QuadEmitter emitter, float x, float y, int argb, float u0, float v0, float u1, float v1) {
        vertex(emitter, x, y, argb, u0, v0);
        vertex(emitter, x, y + FONT_HEIGHT, argb, u0, v1);
        vertex(emitter, x + FONT_WIDTH, y + FONT_HEIGHT, argb, u1, v1);
        vertex(emitter, x + FONT_WIDTH, y, argb, u1, v0);
    }

    private static void vertex(QuadEmitter emitter, float x, float y, int argb, float u, float v) {
        emitter.consumer().method_22918(emitter.poseMatrix(), x, y, 0).method_39415(argb).method_22913(u, v).method_60803(FULL_BRIGHT);
    }
}
