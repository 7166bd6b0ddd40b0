/*
 * Keeps a one-slot class_1277 tied to ownerStack's field_49622 component. init loads
 * method_54454() from the stored component, or from field_49334 when none is set. Each method_5431
 * writes it back.
 */
package com.talrotro.ccx_main.item.rack_drive

import net.minecraft.class_1277
import net.minecraft.class_1799
import net.minecraft.class_9288
import net.minecraft.class_9334

class RackDiskDriveInventory(private val ownerStack: class_1799) : class_1277(1) {

    init {
        val contents = ownerStack.method_57824(class_9334.field_49622) ?: class_9288.field_49334
        contents.method_57492(method_54454())
    }

    override fun method_5431() {
        super.method_5431()
        ownerStack.method_57379(
            class_9334.field_49622,
            class_9288.method_57493(method_54454()),
        )
    }
}
