/*
 * Defines a block whose states carry one integer property, MODULE, added to the state builder when
 * the block's state definition is built.
 */
package com.talrotro.ccx_main.blocks.modules

import net.minecraft.class_2248
import net.minecraft.class_2680
import net.minecraft.class_2689
import net.minecraft.class_2758
import net.minecraft.class_4970

class ModulesBlock() : class_2248(class_4970.class_2251.method_9637()) {
    override fun method_9515(builder: class_2689.class_2690<class_2248, class_2680>) {
        builder.method_11667(MODULE)
        super.method_9515(builder)
    }

    companion object {
        /**
         * Takes values from 1 through 12.
         */
        val MODULE: class_2758? = class_2758.method_11867("module", 1, 12)
    }
}
