// Stand-in for CC: Tweaked's NonNegativeId: an id (computer, disk) stored on an item, allocated per world on first need.
package dan200.computercraft.shared.util;

import com.mojang.serialization.Codec;
import dan200.computercraft.api.ComputerCraftAPI;
import net.minecraft.*;
import net.minecraft.server.MinecraftServer;

public record NonNegativeId(int id) {
    public static final Codec<NonNegativeId> CODEC = Codec.INT.xmap(NonNegativeId::new, NonNegativeId::id);

    public NonNegativeId {
        if (id < 0) throw new IllegalArgumentException("ID must be >= 0");
    }

    /** Without an id on the stack, the next free id of that kind is stored on it. */
    public static int getOrCreate(MinecraftServer server, class_1799 stack, class_9331<NonNegativeId> component, String type) {
        NonNegativeId existing = stack.method_57824(component);
        if (existing != null) return existing.id();
        int id = ComputerCraftAPI.createUniqueNumberedSaveDir(server, type);
        stack.method_57379(component, new NonNegativeId(id));
        return id;
    }
}
