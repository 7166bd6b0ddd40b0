// Stand-in for Minecraft's launcher and Fabric Loader, the example host: runs every fabric.mod.json's entry
// points, sets up a server, a client and their worlds, and runs the game loop.
package net.minecraft.client.main;

import com.talrotro.ccx_api.client.ImGuiAPI;
import dev.architectury.event.events.client.ClientPlayerEvent;
import java.io.*;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.*;
import java.util.stream.Collectors;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.minecraft.*;
import net.minecraft.server.MinecraftServer;
import org.lwjgl.glfw.*;
import org.lwjgl.opengl.GL;
import org.lwjgl.opengl.GL11;

public final class Main {
    private static List<Map<?, ?>> mods;
    private static boolean initialized;
    private static long window;
    private static class_1132 server;

    // [--window] [--ticks N | N] [--save DIR]; with a window it runs until closed (or N ticks).
    public static void main(String[] args) throws IOException {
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
        int limit = ticks >= 0 ? ticks : window != 0 ? Integer.MAX_VALUE : 200;
        int n = 0;
        for (; n < limit && (window == 0 || !GLFW.glfwWindowShouldClose(window)); n++) tick();
        if (window != 0) {
            GLFW.glfwDestroyWindow(window);
            GLFW.glfwTerminate();
            window = 0;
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
        GLFW.glfwSetKeyCallback(window, (handle, key, scancode, action, mods) -> {
            if (action == GLFW.GLFW_PRESS) pressKey(key);
        });
        GLFW.glfwShowWindow(window);
    }

    // Entry points run once; each boot makes a fresh server and client, each with its world and "Player".
    public static synchronized void boot(Path saveDir) throws IOException {
        if (!initialized) {
            initialized = true;
            runEntryPoints("main");
            // The game sets up its ImGui context before the client entry points run.
            ImGuiAPI.init(window);
            runEntryPoints("client");
        }
        Files.createDirectories(saveDir);
        server = new class_1132(saveDir);
        class_3218 world = server.method_30002();
        class_3222 serverPlayer = new class_3222(server, world, "Player");
        place(serverPlayer);
        server.method_3760().method_14570(serverPlayer);

        class_310 client = new class_310(server);
        client.field_1687 = new class_638();
        client.field_1724 = new class_746(client, client.field_1687, "Player");
        place(client.field_1724);
        client.field_1687.method_8649(client.field_1724);
        ClientPlayerEvent.CLIENT_PLAYER_JOIN.invoker().join(client.field_1724);
    }

    private static void place(class_1657 player) {
        player.method_5814(0, 64, 0);
        player.method_36456(180f);
    }

    public static MinecraftServer server() { return server; }

    /**
     * Ticks the server and renders one client frame on the same thread in lockstep, whereas in the
     * game the integrated server runs on its own thread at its own rate and frames are not tied to
     * ticks.
     */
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

    public static void pressKey(int glfwKey) {
        class_310 client = class_310.method_1551();
        // The open screen gets the key through both handlers at once with scancode and modifiers
        // 0, whereas the game passes GLFW's real scancode and modifiers and handles press and
        // release as separate events.
        if (client.field_1755 != null) client.field_1755.method_25404(glfwKey, 0, 0);
        if (client.field_1755 != null) client.field_1755.method_16803(glfwKey, 0, 0);
    }

    public static synchronized Set<String> modIds() {
        return mods().stream().map(mod -> (String) mod.get("id")).collect(Collectors.toSet());
    }

    private static List<Map<?, ?>> mods() {
        if (mods == null) mods = jsonResources("fabric.mod.json").stream().<Map<?, ?>>map(json -> (Map<?, ?>) json).toList();
        return mods;
    }

    public static List<Object> jsonResources(String name) {
        List<Object> found = new ArrayList<>();
        try {
            Enumeration<URL> urls = Main.class.getClassLoader().getResources(name);
            while (urls.hasMoreElements()) {
                try (InputStream in = urls.nextElement().openStream()) {
                    found.add(new Json(new String(in.readAllBytes(), StandardCharsets.UTF_8)).value());
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return found;
    }

    private static void runEntryPoints(String kind) {
        for (Map<?, ?> mod : mods()) {
            Object entrypoints = mod.get("entrypoints");
            if (!(entrypoints instanceof Map<?, ?> map) || !(map.get(kind) instanceof List<?> list)) continue;
            for (Object entry : list) {
                // Only a class name is taken, from the string or the map's value key; Fabric
                // Loader also accepts a static field or method reference written with two colons,
                // and honours an adapter key, which is ignored here.
                String name = entry instanceof Map<?, ?> m ? (String) m.get("value") : (String) entry;
                Object instance = instantiate(name);
                if (kind.equals("main")) ((ModInitializer) instance).onInitialize();
                else ((ClientModInitializer) instance).onInitializeClient();
                System.out.println("[host] ran " + kind + " entry point " + name + " of " + mod.get("id"));
            }
        }
    }

    // A class with a no-argument constructor, or a Kotlin object (its INSTANCE).
    private static Object instantiate(String name) {
        try {
            Class<?> type = Class.forName(name);
            try {
                // Any class with a public static INSTANCE field yields that field here; Fabric's
                // default Java adapter calls the no-argument constructor, and only the Kotlin
                // language adapter reads INSTANCE.
                return type.getField("INSTANCE").get(null);
            } catch (NoSuchFieldException e) {
                return type.getDeclaredConstructor().newInstance();
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create entry point " + name, e);
        }
    }

    // A small JSON reader: objects become maps, arrays lists, numbers doubles.
    private static final class Json {
        private final String s;
        private int i;

        Json(String s) {
            this.s = s;
        }

        // The next character that is not whitespace, not consumed.
        private char peek() {
            while (Character.isWhitespace(s.charAt(i))) i++;
            return s.charAt(i);
        }

        Object value() {
            char c = peek();
            i++;
            if (c == '{') {
                Map<String, Object> map = new LinkedHashMap<>();
                while (peek() != '}') {
                    String key = (String) value();
                    if (peek() == ':') i++;
                    map.put(key, value());
                    if (peek() == ',') i++;
                }
                i++;
                return map;
            }
            if (c == '[') {
                List<Object> list = new ArrayList<>();
                while (peek() != ']') {
                    list.add(value());
                    if (peek() == ',') i++;
                }
                i++;
                return list;
            }
            if (c == '"') {
                StringBuilder sb = new StringBuilder();
                for (char ch; (ch = s.charAt(i++)) != '"'; ) {
                    if (ch != '\\') {
                        sb.append(ch);
                    } else if (s.charAt(i) == 'u') {
                        sb.append((char) Integer.parseInt(s.substring(i + 1, i + 5), 16));
                        i += 5;
                    } else {
                        char e = s.charAt(i++);
                        sb.append(switch (e) { case 'n' -> '\n'; case 't' -> '\t'; case 'r' -> '\r'; case 'b' -> '\b'; case 'f' -> '\f'; default -> e; });
                    }
                }
                return sb.toString();
            }
            int start = i - 1;
            while (i < s.length() && ",]} \t\r\n".indexOf(s.charAt(i)) < 0) i++;
            String word = s.substring(start, i);
            return switch (word) {
                case "true" -> true;
                case "false" -> false;
                case "null" -> null;
                default -> Double.parseDouble(word);
            };
        }
    }
}
