// Stand-in for CC: Tweaked's ComputerCraftAPI: media providers, save-folder mounts and numbered save folders.
package dan200.computercraft.api;

import dan200.computercraft.api.filesystem.WritableMount;
import dan200.computercraft.api.media.MediaProvider;
import dan200.computercraft.core.filesystem.WritableFileMount;
import dan200.computercraft.impl.MediaProviders;
import dan200.computercraft.shared.ModRegistry;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import net.minecraft.class_5218;
import net.minecraft.server.MinecraftServer;

public final class ComputerCraftAPI {
    private static final Pattern ID_ENTRY = Pattern.compile("\"([^\"]+)\"\\s*:\\s*(\\d+)");

    static {
        // CC: Tweaked registers its data components when it starts; the stand-in has no entry point of
        // its own, so they are registered as soon as the API is first used.
        ModRegistry.register();
    }

    private ComputerCraftAPI() {
    }

    public static void registerMediaProvider(MediaProvider provider) {
        MediaProviders.register(provider);
    }

    /** A mount over the folder <save>/computercraft/<subPath>, limited to capacity bytes; the folder is made on first write. */
    public static WritableMount createSaveDirMount(MinecraftServer server, String subPath, long capacity) {
        return new WritableFileMount(saveRoot(server).resolve(subPath), capacity);
    }

    /**
     * Allocates the next number of that kind (0, 1, 2, ...), kept in <save>/computercraft/ids.json
     * as {"computer": 3, ...}, makes the folder <save>/computercraft/<parentSubPath>/<number> and
     * returns the number.
     */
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
            throw new UncheckedIOException("Cannot allocate a " + parentSubPath + " id", e);
        }
    }

    /** <save>/computercraft, where computers' and disks' files live. */
    public static Path saveRoot(MinecraftServer server) {
        return server.method_27050(class_5218.field_24188).resolve("computercraft");
    }
}
