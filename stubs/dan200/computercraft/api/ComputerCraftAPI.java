// Stand-in for CC: Tweaked's ComputerCraftAPI: media providers, save-folder mounts and numbered save folders.
package dan200.computercraft.api;

import dan200.computercraft.api.filesystem.WritableMount;
import dan200.computercraft.api.media.MediaProvider;
import dan200.computercraft.core.filesystem.WritableFileMount;
import dan200.computercraft.impl.MediaProviders;
import dan200.computercraft.shared.ModRegistry;
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import net.minecraft.class_5218;
import net.minecraft.server.MinecraftServer;

public final class ComputerCraftAPI {
    private static final Pattern ID_ENTRY = Pattern.compile("\"([^\"]+)\"\\s*:\\s*(\\d+)");

    static {
        // CC registers its data components at start; the stand-in has no entry point, so it does so on first use.
        ModRegistry.register();
    }

    public static void registerMediaProvider(MediaProvider provider) {
        MediaProviders.register(provider);
    }

    public static WritableMount createSaveDirMount(MinecraftServer server, String subPath, long capacity) {
        return new WritableFileMount(saveRoot(server).resolve(subPath), capacity);
    }

    /** The next number (0, 1, ...) of that kind, counted in ids.json; makes the folder <parentSubPath>/<number>. */
    public static synchronized int createUniqueNumberedSaveDir(MinecraftServer server, String parentSubPath) {
        Path root = saveRoot(server);
        Path idsFile = root.resolve("ids.json");
        Map<String, Integer> ids = new TreeMap<>();
        try {
            if (Files.exists(idsFile)) {
                Matcher m = ID_ENTRY.matcher(Files.readString(idsFile));
                while (m.find()) ids.put(m.group(1), Integer.parseInt(m.group(2)));
            }
            int id = ids.getOrDefault(parentSubPath, -1) + 1;
            ids.put(parentSubPath, id);
            Files.createDirectories(root.resolve(parentSubPath).resolve(Integer.toString(id)));
            StringBuilder json = new StringBuilder("{");
            ids.forEach((k, v) -> json.append(json.length() > 1 ? ", " : "").append('"').append(k).append("\": ").append(v));
            Files.writeString(idsFile, json.append("}\n").toString());
            return id;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static Path saveRoot(MinecraftServer server) {
        return server.method_27050(class_5218.field_24188).resolve("computercraft");
    }
}
