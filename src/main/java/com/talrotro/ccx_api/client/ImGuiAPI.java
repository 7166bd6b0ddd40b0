package com.talrotro.ccx_api.client;

import imgui.ImGui;
import imgui.ImGuiIO;
import imgui.gl3.ImGuiImplGl3;
import imgui.glfw.ImGuiImplGlfw;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Owns the ImGui context drawn over the game window. The game calls init once its window exists
 * (before the client entry points) and frame once per rendered frame; every render listener runs
 * between ImGui's new frame and its render. Without a window (handle 0) the context still runs,
 * headless, with a fixed display size, so nothing is drawn but the editor logic works.
 */
public final class ImGuiAPI {
    private static final List<Runnable> LISTENERS = new CopyOnWriteArrayList<>();
    private static ImGuiImplGlfw glfw;
    private static ImGuiImplGl3 gl3;
    private static boolean ready = false;

    private ImGuiAPI() {
    }

    public static void init(long windowHandle) {
        if (ready) return;
        ImGui.createContext();
        ImGuiIO io = ImGui.getIO();
        io.setIniFilename(null);
        if (windowHandle != 0L) {
            glfw = new ImGuiImplGlfw();
            glfw.init(windowHandle, true);
            gl3 = new ImGuiImplGl3();
            gl3.init("#version 150");
        } else {
            io.getFonts().build();
        }
        ready = true;
    }

    public static void addRenderListener(Runnable listener) {
        LISTENERS.add(listener);
    }

    public static void frame() {
        if (!ready) return;
        if (glfw != null) {
            glfw.newFrame();
        } else {
            ImGuiIO io = ImGui.getIO();
            io.setDisplaySize(1280f, 720f);
            io.setDeltaTime(1f / 60f);
        }
        ImGui.newFrame();
        for (Runnable listener : LISTENERS) listener.run();
        ImGui.render();
        if (gl3 != null) gl3.renderDrawData(ImGui.getDrawData());
    }
}
