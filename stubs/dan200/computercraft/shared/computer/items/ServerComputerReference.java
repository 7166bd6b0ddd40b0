// Stand-in for CC: Tweaked's ServerComputerReference: an item's pointer to its live computer (registry session id + instance id).
package dan200.computercraft.shared.computer.items;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import dan200.computercraft.shared.ModRegistry;
import dan200.computercraft.shared.computer.core.*;
import net.minecraft.class_1799;
import org.jetbrains.annotations.Nullable;

public record ServerComputerReference(int session, int instance) {
    public static final Codec<ServerComputerReference> CODEC = RecordCodecBuilder.create(i -> i.group(
        Codec.INT.fieldOf("session").forGetter(ServerComputerReference::session),
        Codec.INT.fieldOf("instance").forGetter(ServerComputerReference::instance)
    ).apply(i, ServerComputerReference::new));

    /** Null for none, another session or unloaded. */
    public static @Nullable ServerComputer get(class_1799 stack, ServerComputerRegistry registry) {
        ServerComputerReference reference = stack.method_57824(ModRegistry.DataComponents.COMPUTER.get());
        return reference == null ? null : registry.get(reference.session(), reference.instance());
    }
}
