// Stand-in for Minecraft's launcher (net.minecraft.client.main.Main) plus the Fabric Loader part of the host:
// reads every fabric.mod.json on the classpath, runs their entry points, sets up the server, the client and their worlds, and runs the game loop.
package net.minecraft.client.main;

import com.talrotro.ccx_api.client.ImGuiAPI;
import dev.architectury.event.events.client.ClientPlayerEvent;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.minecraft.class_1041;
import net.minecraft.class_1132;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_437;
import net.minecraft.class_638;
import net.minecraft.class_746;
import net.minecraft.server.MinecraftServer;
import org.lwjgl.glfw.GLFW;
import org.lwjgl.glfw.GLFWErrorCallback;
import org.lwjgl.glfw.GLFWKeyCallback;
import org.lwjgl.opengl.GL;
import org.lwjgl.opengl.GL11;

public final class Main {
    private static List<Map<String, Object>> mods;
    private static boolean initialized;
    private static long window;
    private static class_1132 server;

    private Main() {
    }

    /** The example: `[--window] [--ticks N | N] [--save DIR]`; with a window it runs until closed (or N ticks). */
    public static void main(String[] args) {
        boolean wantWindow = false;
        int ticks = -1;
        Path save = Path.of("run", "saves", "world");
        for (int i = 0; i < args.length; i++) {
            switch (args[i]) {
                case "--window" -> wantWindow = true;
                case "--ticks" -> ticks = Integer.parseInt(args[++i]);
                case "--save" -> save = Path.of(args[++i]);
                default -> ticks = Integer.parseInt(args[i]);
            }
        }
        String display = System.getenv("DISPLAY");
        if (wantWindow && display != null && !display.isEmpty()) openWindow();
        boot(save);
        int n = 0;
        if (window != 0) {
            while (!GLFW.glfwWindowShouldClose(window) && (ticks < 0 || n < ticks)) {
                tick();
                n++;
            }
            GLFW.glfwDestroyWindow(window);
            GLFW.glfwTerminate();
            window = 0;
        } else {
            for (int limit = ticks < 0 ? 200 : ticks; n < limit; n++) tick();
        }
        System.out.println("[host] ran " + n + " ticks");
    }

    private static void openWindow() {
        GLFWErrorCallback.createPrint(System.err).set();
        if (!GLFW.glfwInit()) throw new IllegalStateException("Unable to initialize GLFW");
        GLFW.glfwDefaultWindowHints();
        GLFW.glfwWindowHint(GLFW.GLFW_CONTEXT_VERSION_MAJOR, 3);
        GLFW.glfwWindowHint(GLFW.GLFW_CONTEXT_VERSION_MINOR, 2);
        GLFW.glfwWindowHint(GLFW.GLFW_OPENGL_PROFILE, GLFW.GLFW_OPENGL_CORE_PROFILE);
        GLFW.glfwWindowHint(GLFW.GLFW_OPENGL_FORWARD_COMPAT, GLFW.GLFW_TRUE);
        window = GLFW.glfwCreateWindow(1280, 720, "CCX", 0, 0);
        if (window == 0) throw new IllegalStateException("Unable to create the GLFW window");
        GLFW.glfwMakeContextCurrent(window);
        GL.createCapabilities();
        GLFW.glfwSwapInterval(1);
        GLFWKeyCallback[] previous = new GLFWKeyCallback[1];
        previous[0] = GLFW.glfwSetKeyCallback(window, (handle, key, scancode, action, mods) -> {
            if (previous[0] != null) previous[0].invoke(handle, key, scancode, action, mods);
            if (action == GLFW.GLFW_PRESS) pressKey(key);
        });
        GLFW.glfwShowWindow(window);
    }

    /**
     * The first call runs every "main" entry point, then every "client" one. Every call makes a fresh server saving
     * under saveDir with one world and the player "Player" at (0, 64, 0) facing north, a fresh client with its own
     * world and player, and fires CLIENT_PLAYER_JOIN.
     */
    public static synchronized void boot(Path saveDir) {
        if (!initialized) {
            initialized = true;
            runEntryPoints("main");
            // The game sets up its ImGui context on the window before the client entry points run.
            ImGuiAPI.init(window);
            runEntryPoints("client");
        }
        try {
            Files.createDirectories(saveDir);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        server = new class_1132(saveDir);
        class_3218 world = server.method_30002();
        class_3222 serverPlayer = new class_3222(server, world, "Player");
        place(serverPlayer);
        server.method_3760().method_14570(serverPlayer);

        class_310 client = new class_310(new class_1041(window), server);
        client.field_1687 = new class_638();
        client.field_1724 = new class_746(client, client.field_1687, "Player");
        place(client.field_1724);
        client.field_1687.method_8649(client.field_1724);
        ClientPlayerEvent.CLIENT_PLAYER_JOIN.invoker().join(client.field_1724);
    }

    private static void place(net.minecraft.class_1657 player) {
        player.method_5814(0, 64, 0);
        player.method_36456(180f);
    }

    public static MinecraftServer server() {
        return server;
    }

    /** One server tick (with its packets), then one client frame (its packets, tick and rendering), ImGui, the window. */
    public static synchronized void tick() {
        server.method_3748(() -> true);
        class_310 client = class_310.method_1551();
        if (window != 0) {
            int[] w = new int[1], h = new int[1];
            GLFW.glfwGetFramebufferSize(window, w, h);
            GL11.glViewport(0, 0, w[0], h[0]);
            GL11.glClearColor(0.1f, 0.1f, 0.12f, 1f);
            GL11.glClear(GL11.GL_COLOR_BUFFER_BIT | GL11.GL_DEPTH_BUFFER_BIT);
        }
        client.method_1523(true);
        ImGuiAPI.frame();
        if (window != 0) {
            GLFW.glfwSwapBuffers(window);
            GLFW.glfwPollEvents();
        }
    }

    /** A key press and release, handed to the open screen as the game's keyboard handler does. */
    public static void pressKey(int glfwKey) {
        class_310 client = class_310.method_1551();
        class_437 screen = client.field_1755;
        if (screen != null) screen.method_25404(glfwKey, 0, 0);
        screen = client.field_1755;
        if (screen != null) screen.method_16803(glfwKey, 0, 0);
    }

    /** Ids of every mod with a fabric.mod.json on the classpath. */
    public static synchronized Set<String> modIds() {
        Set<String> ids = new LinkedHashSet<>();
        for (Map<String, Object> mod : mods()) ids.add((String) mod.get("id"));
        return Collections.unmodifiableSet(ids);
    }

    private static List<Map<String, Object>> mods() {
        if (mods != null) return mods;
        List<Map<String, Object>> found = new ArrayList<>();
        try {
            Enumeration<URL> urls = Main.class.getClassLoader().getResources("fabric.mod.json");
            while (urls.hasMoreElements()) {
                try (InputStream in = urls.nextElement().openStream()) {
                    @SuppressWarnings("unchecked")
                    Map<String, Object> mod = (Map<String, Object>) new Json(new String(in.readAllBytes(), StandardCharsets.UTF_8)).value();
                    found.add(mod);
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return mods = found;
    }

    @SuppressWarnings("unchecked")
    private static void runEntryPoints(String kind) {
        for (Map<String, Object> mod : mods()) {
            Object entrypoints = mod.get("entrypoints");
            if (!(entrypoints instanceof Map<?, ?> map) || !(map.get(kind) instanceof List<?> list)) continue;
            for (Object entry : list) {
                String name = entry instanceof Map<?, ?> m ? (String) m.get("value") : (String) entry;
                Object instance = instantiate(name);
                if (kind.equals("main")) ((ModInitializer) instance).onInitialize();
                else ((ClientModInitializer) instance).onInitializeClient();
                System.out.println("[host] ran " + kind + " entry point " + name + " of " + mod.get("id"));
            }
        }
    }

    /** A class with a no-argument constructor, or a Kotlin object (its INSTANCE). */
    private static Object instantiate(String name) {
        try {
            Class<?> type = Class.forName(name);
            try {
                return type.getField("INSTANCE").get(null);
            } catch (NoSuchFieldException e) {
                return type.getDeclaredConstructor().newInstance();
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create entry point " + name, e);
        }
    }

    /** A small JSON reader: objects, arrays, strings, numbers, true, false and null. */
    private static final class Json {
        private final String s;
        private int i;

        Json(String s) {
            this.s = s;
        }

        Object value() {
            skip();
            char c = s.charAt(i);
            if (c == '{') {
                Map<String, Object> map = new LinkedHashMap<>();
                i++;
                skip();
                if (s.charAt(i) == '}') { i++; return map; }
                while (true) {
                    skip();
                    String key = string();
                    skip();
                    expect(':');
                    map.put(key, value());
                    skip();
                    if (s.charAt(i++) == '}') return map;
                }
            }
            if (c == '[') {
                List<Object> list = new ArrayList<>();
                i++;
                skip();
                if (s.charAt(i) == ']') { i++; return list; }
                while (true) {
                    list.add(value());
                    skip();
                    if (s.charAt(i++) == ']') return list;
                }
            }
            if (c == '"') return string();
            if (s.startsWith("true", i)) { i += 4; return true; }
            if (s.startsWith("false", i)) { i += 5; return false; }
            if (s.startsWith("null", i)) { i += 4; return null; }
            int start = i;
            while (i < s.length() && "+-0123456789.eE".indexOf(s.charAt(i)) >= 0) i++;
            if (start == i) throw new IllegalArgumentException("Bad JSON at " + i);
            return Double.parseDouble(s.substring(start, i));
        }

        private String string() {
            expect('"');
            StringBuilder sb = new StringBuilder();
            while (true) {
                char c = s.charAt(i++);
                if (c == '"') return sb.toString();
                if (c != '\\') { sb.append(c); continue; }
                char e = s.charAt(i++);
                switch (e) {
                    case 'n' -> sb.append('\n');
                    case 't' -> sb.append('\t');
                    case 'r' -> sb.append('\r');
                    case 'b' -> sb.append('\b');
                    case 'f' -> sb.append('\f');
                    case 'u' -> { sb.append((char) Integer.parseInt(s.substring(i, i + 4), 16)); i += 4; }
                    default -> sb.append(e);
                }
            }
        }

        private void expect(char c) {
            if (s.charAt(i++) != c) throw new IllegalArgumentException("Expected '" + c + "' at " + (i - 1));
        }

        private void skip() {
            while (i < s.length() && Character.isWhitespace(s.charAt(i))) i++;
        }
    }
}
