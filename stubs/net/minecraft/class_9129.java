// Stand-in for Minecraft's class_9129 (RegistryByteBuf): a PacketByteBuf that also carries the registry lookup.
package net.minecraft;

import io.netty.buffer.ByteBuf;

public class class_9129 extends class_2540 {
    private final class_5455 registries;

    public class_9129(ByteBuf buf, class_5455 registries) {
        super(buf);
        this.registries = registries;
    }

    /** getRegistryManager */
    public class_5455 method_56349() {
        return registries;
    }
}
