// Stand-in for class_9331 (ComponentType): an item data component type with its codec (none: not saved).
package net.minecraft;

import com.mojang.serialization.Codec;

public interface class_9331<T> {
    Codec<T> method_57875();

    static <T> class_9332<T> method_57873() { return new class_9332<>(); }

    final class class_9332<T> {
        private Codec<T> codec;

        public class_9332<T> method_57881(Codec<T> codec) {
            this.codec = codec;
            return this;
        }

        // Components are not synced over the network here, so the packet codec is not kept.
        public class_9332<T> method_57882(class_9139<? super class_9129, T> packetCodec) { return this; }

        public class_9331<T> method_57880() {
            Codec<T> codec = this.codec;
            return () -> codec;
        }
    }
}
