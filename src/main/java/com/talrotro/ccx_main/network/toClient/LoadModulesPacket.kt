/*
 * Packet holding one block position under the id ccx:load_modules; method_56479 and streamCodec
 * hand BasePacket the shared TYPE and CODEC.
 */
package com.talrotro.ccx_main.network.toClient

import com.talrotro.ccx_api.network.helper.BasePacket

import net.minecraft.class_2338
import net.minecraft.class_2960
import net.minecraft.class_8710
import net.minecraft.class_9129
import net.minecraft.class_9139

class LoadModulesPacket(val blockPos: class_2338) : BasePacket<LoadModulesPacket> {
    override fun method_56479(): class_8710.class_9154<LoadModulesPacket> = TYPE

    companion object {
        /**
         * Serializes only blockPos with class_2338.field_48404 and rebuilds the packet through the
         * constructor, so any added field needs an entry here too.
         */
        val CODEC: class_9139<class_9129, LoadModulesPacket> = class_9139.method_56434(
            class_2338.field_48404, LoadModulesPacket::blockPos,
            ::LoadModulesPacket
        )

        val TYPE: class_8710.class_9154<LoadModulesPacket> = class_8710.class_9154(class_2960.method_60655("ccx", "load_modules"))
    }

    override fun streamCodec(): class_9139<class_9129, LoadModulesPacket> = CODEC
}
