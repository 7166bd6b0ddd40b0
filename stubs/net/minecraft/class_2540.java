// Stand-in for Minecraft's class_2540 (PacketByteBuf): a ByteBuf over a wrapped buffer's memory (reads and
// writes go through this object's own indices) with Minecraft's VarInt helpers.
package net.minecraft;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.DuplicatedByteBuf;

@SuppressWarnings("deprecation")
public class class_2540 extends DuplicatedByteBuf {
    public class_2540(ByteBuf parent) {
        super(parent);
    }

    /** writeVarInt */
    public class_2540 method_10804(int value) {
        class_9135.field_48550.encode(this, value);
        return this;
    }

    /** readVarInt */
    public int method_10816() {
        return class_9135.field_48550.decode(this);
    }
}
