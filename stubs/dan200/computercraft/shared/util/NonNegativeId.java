// Stand-in for CC: Tweaked's NonNegativeId: an id (computer, disk) stored on an item, allocated per world on first need.
package dan200.computercraft.shared.util;

import com.mojang.serialization.Codec;
import dan200.computercraft.api.ComputerCraftAPI;
import io.netty.buffer.ByteBuf;
import net.minecraft.class_1799;
import net.minecraft.class_9135;
import net.minecraft.class_9139;
import net.minecraft.class_9331;
import net.minecraft.server.MinecraftServer;

public record NonNegativeId(int id) {
    public static final Codec<NonNegativeId> CODEC = Codec.INT.xmap(NonNegativeId::new, NonNegativeId::id);
    public static final class_9139<ByteBuf, NonNegativeId> STREAM_CODEC = class_9135.field_48550.method_56432(NonNegativeId::new, NonNegativeId::id);

    public NonNegativeId {
        if (id < 0) throw new IllegalArgumentException("ID must be >= 0");
    }

    /** The id stored on the stack; without one, the next free id of that kind is allocated and stored on it. */
    public static int getOrCreate(MinecraftServer server, class_1799 stack, class_9331<NonNegativeId> component, String type) {
        NonNegativeId existing = stack.method_57824(component);
        if (existing != null) return existing.id();
        int id = ComputerCraftAPI.createUniqueNumberedSaveDir(server, type);
        stack.method_57379(component, new NonNegativeId(id));
        return id;
    }
}
