// Stand-in for Minecraft's class_310 (MinecraftClient): the client with its world, player, screen, task queue, item use and a frame that renders block entities through the recorders.
package net.minecraft;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Map;
import java.util.Queue;

public class class_310 {
    private static class_310 field_1700;

    public class_638 field_1687;
    public class_746 field_1724;
    public final class_636 field_1761;
    public class_437 field_1755;
    public class_239 field_1765;
    /** The vertex consumers block entities are drawn into; holds the last frame's vertices. */
    public final class_4597.class_4598 renderBuffers = new class_4597.class_4598();

    private final class_1041 window;
    private final class_1132 server;
    private final class_918 itemRenderer = new class_918();
    private final class_1092 bakedModelManager = new class_1092();
    private final class_776 blockRenderManager = new class_776(bakedModelManager);
    private final Queue<Runnable> tasks = new ArrayDeque<>();
    private Map<class_2591<?>, class_827<?>> renderers;

    public class_310(class_1041 window, class_1132 server) {
        this.window = window;
        this.server = server;
        this.field_1761 = new class_636(this);
        field_1700 = this;
    }

    public static class_310 method_1551() { return field_1700; }

    public class_1132 method_1576() { return server; }

    public class_1041 method_22683() { return window; }

    public class_918 method_1480() { return itemRenderer; }

    public class_776 method_1541() { return blockRenderManager; }

    public class_1092 method_1554() { return bakedModelManager; }

    /** Removes the old screen and initialises the new one. */
    public void method_1507(class_437 screen) {
        class_437 old = field_1755;
        if (old != null && old != screen) old.method_25432();
        field_1755 = screen;
        if (screen != null) screen.method_25423(this, 1280, 720);
    }

    /** Queues the task for the next frame. */
    public void execute(Runnable task) {
        synchronized (tasks) {
            tasks.add(task);
        }
    }

    public void method_5383() {
        while (true) {
            Runnable task;
            synchronized (tasks) {
                task = tasks.poll();
            }
            if (task == null) return;
            task.run();
        }
    }

    /** Right click: for each hand, use on the targeted block, else use the item, stopping at the first accepted use. */
    public void method_1583() {
        for (class_1268 hand : class_1268.values()) {
            class_1799 stack = field_1724.method_5998(hand);
            if (field_1765 instanceof class_3965 hit) {
                class_1269 result = field_1761.method_2896(field_1724, hand, hit);
                if (result.method_23665()) return;
                if (result == class_1269.field_5814) return;
            }
            if (stack.method_7960()) continue;
            if (field_1761.method_2919(field_1724, hand).method_23665()) return;
        }
    }

    /** One client tick: the world's time and block-entity tickers, then the player. */
    public void method_1574() {
        if (field_1687 == null) return;
        field_1687.method_8441(() -> true);
        if (field_1724 != null) field_1724.method_5773();
    }

    /** One frame: queued tasks, a tick if asked, every client block entity with a renderer, then the open screen. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void method_1523(boolean tick) {
        method_5383();
        if (tick) method_1574();
        renderBuffers.clear();
        blockRenderManager.method_3350().rendered.clear();
        itemRenderer.rendered.clear();
        if (field_1687 != null) {
            if (renderers == null) renderers = class_5616.method_32146(new class_5614.class_5615());
            for (class_2586 blockEntity : field_1687.blockEntities()) {
                class_827 renderer = renderers.get(blockEntity.method_11017());
                if (renderer == null) continue;
                class_2338 pos = blockEntity.method_11016();
                class_4587 matrices = new class_4587();
                matrices.method_22904(pos.method_10263(), pos.method_10264(), pos.method_10260());
                renderer.method_3569(blockEntity, 0f, matrices, renderBuffers, 0xF000F0, 655360);
            }
        }
        if (field_1755 != null) field_1755.method_25394(new class_332(this, renderBuffers), 0, 0, 0f);
    }
}
