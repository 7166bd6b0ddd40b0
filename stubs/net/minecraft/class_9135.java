// Stand-in for class_9135 (PacketCodecs).
package net.minecraft;

import io.netty.buffer.ByteBuf;
import java.util.*;

public interface class_9135 {
    class_9139<ByteBuf, Boolean> field_48547 = class_9139.method_56437(ByteBuf::writeBoolean, ByteBuf::readBoolean);

    // VarInt: 7 bits a byte, low bits first, the high bit set while more bytes follow.
    class_9139<ByteBuf, Integer> field_48550 = class_9139.method_56437((buf, value) -> {
        int v = value;
        while ((v & ~0x7F) != 0) {
            buf.writeByte((v & 0x7F) | 0x80);
            v >>>= 7;
        }
        buf.writeByte(v);
    }, buf -> {
        int result = 0;
        for (int shift = 0; shift < 35; shift += 7) {
            byte b = buf.readByte();
            result |= (b & 0x7F) << shift;
            if ((b & 0x80) == 0) return result;
        }
        throw new IllegalStateException("VarInt too big");
    });

    static <B extends ByteBuf, V> class_9139.class_9140<B, V, List<V>> method_56363() {
        return element -> class_9139.method_56437((buf, list) -> {
            field_48550.encode(buf, list.size());
            for (V v : list) element.encode(buf, v);
        }, buf -> {
            int size = field_48550.decode(buf);
            // Capacity comes straight from the decoded count; the game caps the initial capacity
            // at 65536, so a huge count can exhaust memory here.
            List<V> list = new ArrayList<>(size);
            for (int i = 0; i < size; i++) list.add(element.decode(buf));
            return list;
        });
    }

    static <B extends ByteBuf, V> class_9139<B, Optional<V>> method_56382(class_9139<B, V> codec) {
        return class_9139.method_56437((buf, opt) -> {
            buf.writeBoolean(opt.isPresent());
            opt.ifPresent(v -> codec.encode(buf, v));
        }, buf -> buf.readBoolean() ? Optional.of(codec.decode(buf)) : Optional.empty());
    }
}
