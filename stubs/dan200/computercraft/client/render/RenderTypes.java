// Stand-in for CC: Tweaked's RenderTypes: the render layer terminal text is drawn into.
package dan200.computercraft.client.render;

import net.minecraft.class_1921;

public final class RenderTypes {
    public static final class_1921 TERMINAL = new class_1921("computercraft:terminal") {
    };
}
