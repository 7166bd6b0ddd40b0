/*
 * Registers the client side of each rack module: an id and item, a model lookup that picks a
 * variant of the shared ccx:modules model, a factory for its UI node, and an optional in-world
 * renderer. The monitor, compact monitor and disk drive get renderers; every other module passes
 * null and adds only a model and node. Each renderer reads the rack's facing and the module's
 * slot. It pushes a pose, turns by the facing, places its content by slot and pops the pose before
 * returning. The NFC module is added only when the classicperipherals mod is loaded.
 */
package com.talrotro.ccx_main.registry.client

import com.talrotro.ccx_main.client.imgui.nodes.rack.CompactNetworkSwitchNode
import com.talrotro.ccx_main.client.imgui.nodes.rack.CompactServerNode
import com.talrotro.ccx_main.client.imgui.nodes.rack.EnderServerNode
import com.talrotro.ccx_main.client.imgui.nodes.rack.NFCNode
import com.talrotro.ccx_main.client.imgui.nodes.rack.NetworkSwitchNode
import com.talrotro.ccx_main.client.imgui.nodes.rack.RackCompactMonitorNode
import com.talrotro.ccx_main.client.imgui.nodes.rack.RackDiskDriveNode
import com.talrotro.ccx_main.client.imgui.nodes.rack.RackMonitorNode
import com.talrotro.ccx_main.client.imgui.nodes.rack.RackSpeakerNode
import com.talrotro.ccx_main.client.imgui.nodes.rack.ServerNode
import com.talrotro.ccx_main.registrar.rack_peripheral.RackModuleClientRegistry
import com.talrotro.ccx_main.registrar.rack_peripheral.RackModuleClientType
import com.talrotro.ccx_main.registrar.rack_peripheral.modules.RackCompactMonitorInstance
import com.talrotro.ccx_main.registrar.rack_peripheral.modules.RackMonitorInstance
import com.talrotro.ccx_main.registry.CCXItems

import dan200.computercraft.client.render.RenderTypes
import dan200.computercraft.client.render.text.FixedWidthFontRenderer.drawTerminal
import dan200.computercraft.client.render.text.FixedWidthFontRenderer.toVertexConsumer

import dev.architectury.platform.Platform

import kotlin.math.ceil

import net.minecraft.class_1091
import net.minecraft.class_2350
import net.minecraft.class_2383
import net.minecraft.class_2960
import net.minecraft.class_310
import net.minecraft.class_7833
import net.minecraft.class_811
import net.minecraft.class_9334

object CCXRackClient {
    fun register() {
        // Each call adds one type. The third argument resolves the module's model by the variant
        // string module=N of ccx:modules, so the number is what tells the modules apart visually.
        RackModuleClientRegistry.register(
            RackModuleClientType(
                class_2960.method_60655("ccx", "rack_monitor"),
                CCXItems.RACK_MONITOR,
                {
                    it.method_4742(
                        class_1091(
                            class_2960.method_43902("ccx", "modules"),
                            "module=4"
                        )
                    )
                },
                { slot, pos -> RackMonitorNode(slot, pos) },
                { rack, _, ps, buf, _, _, slot ->

                    val facing = rack.method_11010().method_11654(class_2383.field_11177)
                    // A slot with no module instance draws nothing; the labelled return leaves
                    // only this lambda, not register.
                    val instance = rack.moduleInstances[slot] ?: return@RackModuleClientType

                    // Any other instance type in this slot is skipped silently.
                    if (instance is RackMonitorInstance) {
                        // No terminal has reached the client yet, so there is nothing to draw.
                        val terminal = instance.clientTerminal ?: return@RackModuleClientType

                        // The push here is paired with the pop after drawing. Both early returns
                        // come before it, so the stack stays balanced and these transforms don't
                        // leak into later rendering.
                        ps.method_22903()
                        ps.method_22904(0.5, 0.5, 0.5)

                        // The four horizontal facings map to multiples of 90 degrees so the screen
                        // turns with the rack; any other facing keeps 0.
                        val degreesTerm = when (facing) {
                            class_2350.field_11043 -> 180f
                            class_2350.field_11035 -> 0f
                            class_2350.field_11034 -> -90f
                            class_2350.field_11039 -> 90f
                            else -> 0f
                        }

                        ps.method_22907(class_7833.field_40715.rotationDegrees(degreesTerm))

                        // Two slots share each row: extra cancels the rounding up for odd slots,
                        // so row equals slot / 2. Slot 0 gives ceil(0)+0 = 0, slot 1 gives
                        // ceil(0.5)-1 = 0, and slot 3 gives ceil(1.5)-1 = 1.
                        val extra = if (slot % 2 != 0) -1 else 0
                        val row = ceil(slot / 2.0).toInt() + extra

                        // Each row sits 3/16 lower than the one before: row 0 is at 5/16 and row 1
                        // at 2/16 from the centre. The x and depth offsets stay the same for every
                        // slot.
                        ps.method_22904(-0.375, (5.0 - (3 * row)) / 16, 0.44375)

                        // The screen's size on the face, given in block units: 10 by 4 pixels of a
                        // 16-pixel block.
                        val screenWidthBlocks = 10 / 16.0
                        val screenHeightBlocks = 4 / 16.0

                        // 6 and 9 are the width and height of one character in the fixed-width
                        // terminal font, so these give the terminal's full size in font pixels.
                        val pixelWidth = terminal.width * 6
                        val pixelHeight = terminal.height * 9

                        // These scales fit the whole terminal into the screen whatever its
                        // character size. A 20 by 4 terminal gives 120 by 36 pixels, so xScale =
                        // 0.625/120 and yScale = 0.25/36.
                        val xScale = screenWidthBlocks / pixelWidth
                        val yScale = screenHeightBlocks / pixelHeight

                        // The y scale is negated so that rows, which the terminal lays out
                        // downward, run down the screen rather than up.
                        ps.method_22905((xScale).toFloat(), -(yScale).toFloat(), 1f)

                        val consumer = toVertexConsumer(
                            ps,
                            buf.getBuffer(RenderTypes.TERMINAL)
                        )

                        // Draws the terminal's text and background at the new origin with all four
                        // margins set to zero.
                        drawTerminal(consumer, 0f, 0f, terminal, 0f, 0f, 0f, 0f)
                        ps.method_22909()
                    }
                }
            )
        )

        RackModuleClientRegistry.register(
            RackModuleClientType(
                class_2960.method_60655("ccx", "rack_speaker"),
                CCXItems.RACK_SPEAKER,
                {
                    it.method_4742(
                        class_1091(
                            class_2960.method_43902("ccx", "modules"),
                            "module=5"
                        )
                    )
                },
                { slot, pos -> RackSpeakerNode(slot, pos) },
                null
            )
        )

        RackModuleClientRegistry.register(
            RackModuleClientType(
                class_2960.method_60655("ccx", "rack_server"),
                CCXItems.SERVER,
                {
                    it.method_4742(
                        class_1091(
                            class_2960.method_43902("ccx", "modules"),
                            "module=1"
                        )
                    )
                },
                { slot, pos -> ServerNode(slot, pos) },
                null
            )
        )

        RackModuleClientRegistry.register(
            RackModuleClientType(
                class_2960.method_60655("ccx", "rack_compact_server"),
                CCXItems.COMPACT_SERVER,
                {
                    it.method_4742(
                        class_1091(
                            class_2960.method_43902("ccx", "modules"),
                            "module=6"
                        )
                    )
                },
                { slot, pos -> CompactServerNode(slot, pos) },
                null
            )
        )

        RackModuleClientRegistry.register(
            RackModuleClientType(
                class_2960.method_60655("ccx", "rack_compact_monitor"),
                CCXItems.RACK_COMPACT_MONITOR,
                {
                    it.method_4742(
                        class_1091(
                            class_2960.method_43902("ccx", "modules"),
                            "module=7"
                        )
                    )
                },
                { slot, pos -> RackCompactMonitorNode(slot, pos) },
                { rack, _, ps, buf, _, _, slot ->

                    val facing = rack.method_11010().method_11654(class_2383.field_11177)
                    // Same early returns as the full monitor: no instance, the wrong type, or no
                    // client terminal means nothing is drawn.
                    val instance = rack.moduleInstances[slot] ?: return@RackModuleClientType

                    if (instance is RackCompactMonitorInstance) {
                        val terminal = instance.clientTerminal ?: return@RackModuleClientType

                        // Pushed before any transform and popped after drawing; the returns above
                        // stay outside the pair.
                        ps.method_22903()
                        ps.method_22904(0.5, 0.5, 0.5)

                        val degreesTerm = when (facing) {
                            class_2350.field_11043 -> 180f
                            class_2350.field_11035 -> 0f
                            class_2350.field_11034 -> -90f
                            class_2350.field_11039 -> 90f
                            else -> 0f
                        }

                        ps.method_22907(class_7833.field_40715.rotationDegrees(degreesTerm))

                        val extra = if (slot % 2 != 0) -1 else 0
                        val row = ceil(slot / 2.0).toInt() + extra

                        // Compact monitors sit two to a row. Odd slots start at 1/16 on x, and
                        // even slots at -0.375 like the full monitor. The row height formula is
                        // the same, so slots 2 and 3 share y = 2/16.
                        if (slot % 2 != 0) {
                            ps.method_22904(1 / 16.0, (5.0 - (3 * row)) / 16, 0.44375)
                        } else {
                            ps.method_22904(-0.375, (5.0 - (3 * row)) / 16, 0.44375)
                        }

                        // Each compact screen is 4 by 1 pixels of the face, so the same terminal
                        // is scaled much smaller than on the full monitor.
                        val screenWidthBlocks = 4 / 16.0
                        val screenHeightBlocks = 1 / 16.0

                        val pixelWidth = terminal.width * 6
                        val pixelHeight = terminal.height * 9

                        val xScale = screenWidthBlocks / pixelWidth
                        val yScale = screenHeightBlocks / pixelHeight

                        ps.method_22905((xScale).toFloat(), -(yScale).toFloat(), 1f)

                        val consumer = toVertexConsumer(
                            ps,
                            buf.getBuffer(RenderTypes.TERMINAL)
                        )

                        drawTerminal(consumer, 0f, 0f, terminal, 0f, 0f, 0f, 0f)
                        ps.method_22909()
                    }
                }
            )
        )

        RackModuleClientRegistry.register(
            RackModuleClientType(
                class_2960.method_60655("ccx", "rack_network_switch"),
                CCXItems.RACK_NETWORK_SWITCH,
                {
                    it.method_4742(
                        class_1091(
                            class_2960.method_43902("ccx", "modules"),
                            "module=9"
                        )
                    )
                },
                { slot, pos -> NetworkSwitchNode(slot, pos) },
                null
            )
        )

        RackModuleClientRegistry.register(
            RackModuleClientType(
                class_2960.method_60655("ccx", "rack_compact_switch"),
                CCXItems.RACK_COMPACT_SWITCH,
                {
                    it.method_4742(
                        class_1091(
                            class_2960.method_43902("ccx", "modules"),
                            "module=8"
                        )
                    )
                },
                { slot, pos -> CompactNetworkSwitchNode(slot, pos) },
                null
            )
        )

        RackModuleClientRegistry.register(
            RackModuleClientType(
                class_2960.method_60655("ccx", "rack_disk_drive"),
                CCXItems.RACK_DISK_DRIVE,
                {
                    it.method_4742(
                        class_1091(
                            class_2960.method_43902("ccx", "modules"),
                            "module=10"
                        )
                    )
                },
                { slot, pos -> RackDiskDriveNode(slot, pos) },
                { rack, _, ps, buf, light, overlay, slot ->
                    val facing = rack.method_11010().method_11654(class_2383.field_11177)
                    // The drive needs no module instance. It reads the component of the stack held
                    // in the rack's own slot, and that component lists the stored items.
                    val dataComponents = rack.method_5438(slot)?.method_57824(class_9334.field_49622)
                    val items = dataComponents?.method_59714()

                    // A missing component or empty contents skips rendering. Only the first stored
                    // entry is ever shown.
                    if (items == null || items.count() == 0) return@RackModuleClientType
                    val item = items.first()
                    // An empty first stack is also skipped, before any pose is pushed.
                    if (item == null || item.method_7960()) return@RackModuleClientType

                    ps.method_22903()
                    // Unlike the monitors, the angle comes from the facing's own rotation value.
                    // It is applied around the block centre (0.5, 0.5, 0.5) without a separate
                    // translate.
                    ps.method_49278(
                        class_7833.field_40716.rotationDegrees(-facing.method_10144()),
                        0.5f,
                        0.5f,
                        0.5f
                    ) // ROTATE AROUND CENTER

                    // Only even slots have rows here: 0, 2, 4 and 6 map to rows 0 to 3. Any other
                    // slot, including the odd ones, falls back to row 1.
                    val row = when (slot) {
                        0 -> 0
                        2 -> 1
                        4 -> 2
                        6 -> 3
                        else -> 1
                    }

                    // Row 0 puts the item 12.5/16 up, and each later row is 3/16 lower, so row 3
                    // sits at 3.5/16. The x and depth offsets are fixed for all slots.
                    ps.method_46416(0.375f, (12.5f - (row * 3)) / 16f, .9f)

                    // Two further turns reorient the item, then the scale draws it at half size.
                    ps.method_22907(class_7833.field_40714.rotationDegrees(-90f))
                    ps.method_22907(class_7833.field_40716.rotationDegrees(180f))
                    ps.method_22905(0.5f, 0.5f, 0.5f)

                    // Draws the stack with the game's item renderer, using the light and overlay
                    // passed in, the rack's level and seed 0.
                    class_310.method_1551().method_1480().method_23178(
                        item, class_811.field_4319, light,
                        overlay, ps, buf, rack.method_10997(), 0
                    )

                    // Pops the pose pushed above, so the next module starts from the untransformed
                    // stack.
                    ps.method_22909()
                }
            )
        )

        RackModuleClientRegistry.register(
            RackModuleClientType(
                class_2960.method_60655("ccx", "rack_ender_server"),
                CCXItems.ENDER_SERVER,
                {
                    it.method_4742(
                        class_1091(
                            class_2960.method_43902("ccx", "modules"),
                            "module=11"
                        )
                    )
                },
                { slot, pos -> EnderServerNode(slot, pos) },
                null
            )
        )

        // Without the classicperipherals mod, ccx:rack_nfc gets no client type, so that module has
        // no model, node or renderer on the client.
        if (Platform.isModLoaded("classicperipherals")) {
            RackModuleClientRegistry.register(
                RackModuleClientType(
                    class_2960.method_60655("ccx", "rack_nfc"),
                    CCXItems.RACK_NFC,
                    {
                        it.method_4742(
                            class_1091(
                                class_2960.method_43902("ccx", "modules"),
                                "module=12"
                            )
                        )
                    },
                    { slot, pos -> NFCNode(slot, pos) },
                    null
                )
            )
        }
    }
}
