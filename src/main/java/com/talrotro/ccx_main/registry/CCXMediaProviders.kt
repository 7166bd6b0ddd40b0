/*
 * Lets ComputerCraft treat stacks that pass the ccx:server_item check as media, backed by the one
 * CCXItems.SERVER item. Any other stack, or a null one, gets null.
 */
package com.talrotro.ccx_main.registry

import dan200.computercraft.api.ComputerCraftAPI
import dan200.computercraft.api.media.IMedia
import net.minecraft.class_2960
import net.minecraft.class_6862
import net.minecraft.class_7924

object CCXMediaProviders {
    fun register() {
        ComputerCraftAPI.registerMediaProvider { itemStack ->
            if (itemStack?.method_31573(class_6862.method_40092(class_7924.field_41197, class_2960.method_60655("ccx","server_item"))) == true) {
                CCXItems.SERVER.get() as IMedia
            } else null
        }
    }
}
