// Stand-in for Architectury's Platform: a mod is loaded when a fabric.mod.json with its id is on the classpath.
package dev.architectury.platform;

import net.minecraft.client.main.Main;

public final class Platform {
    private Platform() {
    }

    public static boolean isModLoaded(String id) {
        return Main.modIds().contains(id);
    }
}
