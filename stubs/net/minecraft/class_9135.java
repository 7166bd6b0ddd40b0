// Stand-in for Minecraft's class_9135 (PacketCodecs): the basic stream codecs (VarInt, int, boolean,
// UTF-8 string) and the list / optional wrappers.
package net.minecraft;

import io.netty.buffer.ByteBuf;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

public interface class_9135 {
    class_9139<ByteBuf, Boolean> field_48547 = class_9139.method_56437(ByteBuf::writeBoolean, ByteBuf::readBoolean);

    /** VAR_INT: 7 bits per byte, low bits first, high bit set while more bytes follow (at most 5). */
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

    class_9139<ByteBuf, Integer> field_49675 = class_9139.method_56437(ByteBuf::writeInt, ByteBuf::readInt);

    /** STRING: VarInt byte length, then UTF-8 bytes (at most 32767 characters). */
    class_9139<ByteBuf, String> field_48554 = class_9139.method_56437((buf, value) -> {
        if (value.length() > 32767) throw new IllegalArgumentException("String too long: " + value.length());
        byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
        field_48550.encode(buf, bytes.length);
        buf.writeBytes(bytes);
    }, buf -> {
        int length = field_48550.decode(buf);
        if (length < 0 || length > 32767 * 3) throw new IllegalStateException("Bad string length " + length);
        byte[] bytes = new byte[length];
        buf.readBytes(bytes);
        return new String(bytes, StandardCharsets.UTF_8);
    });

    /** toList: VarInt count, then each element. */
    static <B extends ByteBuf, V> class_9139.class_9140<B, V, List<V>> method_56363() {
        return element -> class_9139.method_56437((buf, list) -> {
            field_48550.encode(buf, list.size());
            for (V v : list) element.encode(buf, v);
        }, buf -> {
            int size = field_48550.decode(buf);
            List<V> list = new ArrayList<>(size);
            for (int i = 0; i < size; i++) list.add(element.decode(buf));
            return list;
        });
    }

    /** optional: a boolean "present", then the value when present. */
    static <B extends ByteBuf, V> class_9139<B, Optional<V>> method_56382(class_9139<B, V> codec) {
        return class_9139.method_56437((buf, opt) -> {
            buf.writeBoolean(opt.isPresent());
            opt.ifPresent(v -> codec.encode(buf, v));
        }, buf -> buf.readBoolean() ? Optional.of(codec.decode(buf)) : Optional.empty());
    }
}
