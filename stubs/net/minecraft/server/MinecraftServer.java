// Stand-in for Minecraft's MinecraftServer: one overworld, its players and a save folder; each tick runs queued tasks, the world, then Fabric's END_SERVER_TICK.
package net.minecraft.server;

import java.nio.file.Path;
import java.util.ArrayDeque;
import java.util.Queue;
import java.util.function.BooleanSupplier;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_3218;
import net.minecraft.class_3324;
import net.minecraft.class_5218;
import net.minecraft.class_5455;

public class MinecraftServer {
    private final Path saveDir;
    private final class_3218 overworld;
    private final class_3324 playerManager;
    private final Queue<Runnable> tasks = new ArrayDeque<>();
    private int field_4572;

    public MinecraftServer(Path saveDir) {
        this.saveDir = saveDir;
        this.overworld = new class_3218(this);
        this.playerManager = new class_3324();
    }

    public class_3218 method_30002() { return overworld; }

    public class_3324 method_3760() { return playerManager; }

    public Path method_27050(class_5218 path) {
        return saveDir.resolve(path.method_27423()).normalize();
    }

    public class_5455 method_30611() { return class_5455.field_40585; }

    public int method_3780() { return field_4572; }

    /** Queues the task for the start of the next tick, as for a task coming from another thread. */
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

    public void method_3748(BooleanSupplier shouldKeepTicking) {
        field_4572++;
        method_5383();
        overworld.method_18765(shouldKeepTicking);
        ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(this);
    }
}
