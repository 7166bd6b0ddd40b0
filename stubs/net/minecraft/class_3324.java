// Stand-in for class_3324 (PlayerManager).
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_3324 {
    private final List<class_3222> field_14351 = new ArrayList<>();

    /**
     * This stub only lists the player and spawns it in its world, with none of the game's
     * connection setup.
     */
    public void method_14570(class_3222 player) {
        field_14351.add(player);
        player.method_51469().method_8649(player);
    }

    public List<class_3222> method_14571() { return field_14351; }

    public class_3222 method_14566(String name) {
        for (class_3222 player : field_14351) if (player.method_5477().getString().equalsIgnoreCase(name)) return player;
        return null;
    }
}
