// Stand-in for Minecraft's class_9331 (ComponentType): a kind of item data component, with the codec
// used to save its values (none: not saved) and the packet codec used to sync them.
package net.minecraft;

import com.mojang.serialization.Codec;
import org.jetbrains.annotations.Nullable;

public interface class_9331<T> {
    /** getCodec: null when values of this type are not saved. */
    @Nullable Codec<T> method_57875();

    /** getPacketCodec */
    @Nullable class_9139<? super class_9129, T> method_57878();

    static <T> class_9332<T> method_57873() {
        return new class_9332<>();
    }

    final class class_9332<T> {
        private @Nullable Codec<T> codec;
        private @Nullable class_9139<? super class_9129, T> packetCodec;

        public class_9332<T> method_57881(@Nullable Codec<T> codec) {
            this.codec = codec;
            return this;
        }

        public class_9332<T> method_57882(class_9139<? super class_9129, T> packetCodec) {
            this.packetCodec = packetCodec;
            return this;
        }

        public class_9331<T> method_57880() {
            return new class_9333<>(codec, packetCodec);
        }

        static final class class_9333<T> implements class_9331<T> {
            private final @Nullable Codec<T> codec;
            private final @Nullable class_9139<? super class_9129, T> packetCodec;

            class_9333(@Nullable Codec<T> codec, @Nullable class_9139<? super class_9129, T> packetCodec) {
                this.codec = codec;
                this.packetCodec = packetCodec;
            }

            @Override
            public @Nullable Codec<T> method_57875() { return codec; }

            @Override
            public @Nullable class_9139<? super class_9129, T> method_57878() { return packetCodec; }

            @Override
            public String toString() {
                class_2960 id = class_7923.field_49658.method_10221(this);
                return id != null ? id.toString() : "unregistered component type";
            }
        }
    }
}
