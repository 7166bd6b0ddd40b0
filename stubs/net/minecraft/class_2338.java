// Stand-in for class_2338 (BlockPos).
package net.minecraft;

import com.mojang.serialization.Codec;
import io.netty.buffer.ByteBuf;
import java.util.List;

public class class_2338 extends class_2382 {
    // Saved as [x, y, z].
    public static final Codec<class_2338> field_25064 = Codec.INT.listOf().xmap(
        list -> {
            // Bad input throws here, while Minecraft's codec returns an error result and saves the
            // position as an int array, not a list.
            if (list.size() != 3) throw new IllegalArgumentException("Input is not a list of 3 elements: " + list);
            return new class_2338(list.get(0), list.get(1), list.get(2));
        },
        pos -> List.of(pos.method_10263(), pos.method_10264(), pos.method_10260()));

    // Packs x (26 bits), z (26 bits) and y (12 bits) into one long.
    public static final class_9139<ByteBuf, class_2338> field_48404 = new class_9139<>() {
        @Override
        public class_2338 decode(ByteBuf buf) {
            long l = buf.readLong();
            return new class_2338((int) (l >> 38), (int) (l << 52 >> 52), (int) (l << 26 >> 38));
        }

        @Override
        public void encode(ByteBuf buf, class_2338 pos) {
            buf.writeLong(((long) pos.method_10263() & 0x3FFFFFFL) << 38
                | ((long) pos.method_10260() & 0x3FFFFFFL) << 12
                | ((long) pos.method_10264() & 0xFFFL));
        }
    };

    public class_2338(int x, int y, int z) {
        super(x, y, z);
    }

    public class_2338 method_10093(class_2350 direction) {
        return new class_2338(method_10263() + direction.method_10148(), method_10264() + direction.method_10164(),
            method_10260() + direction.method_10165());
    }

    public class_243 method_46558() { return class_243.method_24953(this); }

    @Override
    public String toString() {
        return "class_2338{x=" + method_10263() + ", y=" + method_10264() + ", z=" + method_10260() + "}";
    }
}
