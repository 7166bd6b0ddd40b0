// Stand-in for Minecraft's MinecraftServer: an overworld, players and a save folder; ticks fire END_SERVER_TICK.
package net.minecraft.server;

import java.nio.file.Path;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.function.BooleanSupplier;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.*;

public class MinecraftServer {
    private final Path saveDir;
    private final class_3218 overworld = new class_3218(this);
    private final class_3324 playerManager = new class_3324();
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();

    public MinecraftServer(Path saveDir) {
        this.saveDir = saveDir;
    }

    public class_3218 method_30002() { return overworld; }

    public class_3324 method_3760() { return playerManager; }

    public Path method_27050(class_5218 path) { return saveDir.resolve(path.method_27423()).normalize(); }

    public class_5455 method_30611() { return class_5455.field_40585; }

    /**
     * Always queues until the next tick; the game's server runs the task at once when called from
     * its own thread.
     */
    public void execute(Runnable task) { tasks.add(task); }

    public void method_5383() {
        Runnable task;
        while ((task = tasks.poll()) != null) task.run();
    }

    public void method_3748(BooleanSupplier shouldKeepTicking) {
        method_5383();
        overworld.method_18765(shouldKeepTicking);
        ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(this);
    }
}
