// Stand-in for class_310 (MinecraftClient): world, player, screen, tasks; a frame renders block entities.
package net.minecraft;

import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public class class_310 {
    private static class_310 field_1700;

    public class_638 field_1687;
    public class_746 field_1724;
    public final class_636 field_1761 = new class_636(this);
    public class_437 field_1755;
    public final class_4597.class_4598 renderBuffers = new class_4597.class_4598();

    private final class_1132 server;
    private final class_918 itemRenderer = new class_918();
    private final class_1092 bakedModelManager = new class_1092();
    private final class_776 blockRenderManager = new class_776(bakedModelManager);
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();
    private Map<class_2591<?>, class_827<?>> renderers;

    public class_310(class_1132 server) {
        this.server = server;
        field_1700 = this;
    }

    public static class_310 method_1551() { return field_1700; }

    public class_1132 method_1576() { return server; }

    public class_918 method_1480() { return itemRenderer; }

    public class_776 method_1541() { return blockRenderManager; }

    public class_1092 method_1554() { return bakedModelManager; }

    public void method_1507(class_437 screen) {
        if (field_1755 != null && field_1755 != screen) field_1755.method_25432();
        field_1755 = screen;
        // Screens get a fixed 1280 by 720 size, not the window's scaled size, and setting null
        // opens no title or death screen as Minecraft's setScreen can.
        if (screen != null) screen.method_25423(this, 1280, 720);
    }

    public void execute(Runnable task) { tasks.add(task); }

    public void method_5383() {
        Runnable task;
        while ((task = tasks.poll()) != null) task.run();
    }

    public void method_1574() {
        if (field_1687 == null) return;
        field_1687.method_8441(() -> true);
        if (field_1724 != null) field_1724.method_5773();
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void method_1523(boolean tick) {
        method_5383();
        if (tick) method_1574();
        renderBuffers.vertices.clear();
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
                // Every block entity is drawn at full light, fixed overlay and zero tick delta,
                // without distance culling.
                renderer.method_3569(blockEntity, 0f, matrices, renderBuffers, 0xF000F0, 655360);
            }
        }
        if (field_1755 != null) field_1755.method_25394(new class_332(), 0, 0, 0f);
    }
}
