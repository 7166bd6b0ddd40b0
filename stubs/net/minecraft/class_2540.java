// Stand-in for class_2540 (PacketByteBuf).
package net.minecraft;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.DuplicatedByteBuf;

@SuppressWarnings("deprecation")
public class class_2540 extends DuplicatedByteBuf {
    /**
     * Here the copy keeps its own reader and writer indices, while the game's buffer uses the
     * parent's.
     */
    public class_2540(ByteBuf parent) {
        super(parent);
    }

    public class_2540 method_10804(int value) {
        class_9135.field_48550.encode(this, value);
        return this;
    }

    public int method_10816() { return class_9135.field_48550.decode(this); }
}
