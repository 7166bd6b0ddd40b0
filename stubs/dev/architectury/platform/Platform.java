// Stand-in for Architectury's Platform: a mod is loaded when its fabric.mod.json is on the classpath.
package dev.architectury.platform;

import net.minecraft.client.main.Main;

public final class Platform {
    public static boolean isModLoaded(String id) { return Main.modIds().contains(id); }
}
