package com.talrotro.ccx_api.network.helper;

import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

/**
 * Base of the mod's packets: a custom payload that also hands out the stream codec it travels with.
 */
public interface BasePacket<T extends BasePacket<T>> extends class_8710 {
    class_9139<class_9129, T> streamCodec();
}
