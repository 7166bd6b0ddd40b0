/*
 * Draws the modules stored in a rack block entity's slots. Each non-empty slot's item is looked up
 * in RackModuleRegistry for its size and in RackModuleClientRegistry for its model and optional
 * extra renderer. The model is placed by slot row and left or right column, turned to match the
 * block's facing, and drawn. After that, the module's own renderer gets the restored pose stack
 * and the slot index.
 */
package com.talrotro.ccx_main.blocks.rack

import com.talrotro.ccx_main.registrar.rack_peripheral.RackModuleClientRegistry
import com.talrotro.ccx_main.registrar.rack_peripheral.RackModuleRegistry
import com.talrotro.ccx_main.registrar.rack_peripheral.RackModuleSize
import net.minecraft.class_1087
import net.minecraft.class_1921
import net.minecraft.class_2350
import net.minecraft.class_2383
import net.minecraft.class_310
import net.minecraft.class_4587
import net.minecraft.class_4597
import net.minecraft.class_827
import org.joml.Quaternionf
import kotlin.math.ceil

class RackRenderer : class_827<RackBlockEntity> {
    override fun method_3569(
        entity: RackBlockEntity,
        partialTick: Float,
        poseStack: class_4587,
        multiBufferSource: class_4597,
        light: Int,
        overlay: Int
    ) {
        val mc = class_310.method_1551()
        val state = entity.method_11010()
        val size = entity.inv.method_5439()
        for (n in 0 until size) {
            // A null stack ends the pass for this and all later slots, while an empty stack only
            // skips its own slot.
            val item = entity.method_5438(n) ?: return
            if (item.method_7960()) continue
            mc.method_1541().method_3349(state)
            val facing = state.method_11654(class_2383.field_11177)
            // Yaw in degrees about the Y axis, taken from the block's facing property; any facing
            // not listed gets 0.
            val rotation = when (facing) {
                class_2350.field_11043 -> 0f
                class_2350.field_11035 -> 180f
                class_2350.field_11034 -> -90f
                class_2350.field_11039 -> 90f
                else -> 0f
            }

            val rot = Quaternionf().rotationXYZ(0f, Math.toRadians(rotation.toDouble()).toFloat(), 0f)

            // An item missing from either registry, or with no model, is not drawn, and its custom
            // renderer is not called.
            val module = RackModuleRegistry.get(item.method_7909()) ?: continue
            val clientModule = RackModuleClientRegistry.get(item.method_7909()) ?: continue
            val model = clientModule.model(mc.method_1554()) as class_1087? ?: continue

            poseStack.method_22903()
            // Entries are x and z for odd (right) slots, then x and z for even (left) slots; only
            // the odd-slot pair changes with facing.
            val directionalModuleOffset = when (facing) {
                class_2350.field_11043 -> listOf(0.0625, 0.5, 0.5, 0.5)
                class_2350.field_11035 -> listOf(0.9375, 0.5, 0.5, 0.5)
                class_2350.field_11034 -> listOf(0.5, 0.0625, 0.5, 0.5)
                class_2350.field_11039 -> listOf(0.5, 0.9375, 0.5, 0.5)
                else -> listOf(0.5, 0.9375, 0.5, 0.5)
            }

            val xOffsetRight = directionalModuleOffset[0]
            val zOffsetRight = directionalModuleOffset[1]
            val xOffsetLeft = directionalModuleOffset[2]
            val zOffsetLeft = directionalModuleOffset[3]

            val offset = if (n % 2 != 0) -1 else 0 // Odd slots share a row with the slot before them
            // Gives the row index n / 2, for example slot 0 -> 0, slot 1 -> ceil(0.5) - 1 = 0,
            // slot 2 -> 1, slot 3 -> ceil(1.5) - 1 = 1.
            val offsetMultiplier = ceil(n / 2.0).toInt() + offset
            // Rows step down 3 pixels from 11/16, so row 3 (slots 6 and 7) sits at 2/16; WIDE
            // modules start 3 pixels lower, at 8.
            var baseYOffset = 11.0 - 3 * offsetMultiplier
            if (module.size == RackModuleSize.WIDE) baseYOffset = 8.0 - 3 * offsetMultiplier

            if (n % 2 != 0) {
                poseStack.method_22904(xOffsetRight, (baseYOffset / 16), zOffsetRight)
            } else {
                poseStack.method_22904(xOffsetLeft, (baseYOffset / 16), zOffsetLeft)
            }
            poseStack.method_22907(rot)
            poseStack.method_22904(-0.5, 0.0, -0.5) // corrects the model rotation axis

            mc.method_1541().method_3350().method_3367(
                poseStack.method_23760(),
                multiBufferSource.getBuffer(class_1921.method_23581()),
                state,
                model,
                1f,
                1f,
                1f,
                light,
                overlay
            )

            // Popped before the module renderer runs, so that renderer sees the block-relative
            // pose, not this slot's transform.
            poseStack.method_22909()

            val renderer = clientModule.renderer
            renderer?.invoke(entity, partialTick, poseStack, multiBufferSource, light, overlay, n)
        }
    }
}
