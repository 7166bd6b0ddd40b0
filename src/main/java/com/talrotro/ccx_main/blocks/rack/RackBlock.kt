/*
 * Implements a block holding module items in eight slots, two columns by four rows, whose stacks
 * and per-slot moduleInstances live in a RackBlockEntity. Each use maps the hit point to a slot
 * with getSlotFromHit, then method_55765 routes it: a registered module in moduleTag goes to
 * canPlaceItem and addItem, a class_1739 item or a stack reporting method_7960 goes to
 * runRmbInstances then removeItem, and anything else goes only to runRmbInstances. COMPACT modules
 * take one slot, NORMAL a slot and the one beside it, WIDE four consecutive slots. With
 * method_5715 true on the field_9236 side, openNodeGUI opens the node editor instead.
 */
package com.talrotro.ccx_main.blocks.rack

import com.talrotro.ccx_main.client.CCXClient
import com.talrotro.ccx_main.client.screen.NodeEditorScreenDummy
import com.talrotro.ccx_main.components.ModuleLinkListComponent
import com.talrotro.ccx_main.item.server.ServerItem
import com.talrotro.ccx_main.registrar.rack_peripheral.RackModuleClientRegistry
import com.talrotro.ccx_main.registrar.rack_peripheral.RackModuleRegistry
import com.talrotro.ccx_main.registrar.rack_peripheral.RackModuleSize
import com.talrotro.ccx_main.registry.CCXBlockEntities
import com.talrotro.ccx_main.registry.CCXComponents
import com.mojang.serialization.MapCodec
import com.mojang.serialization.codecs.RecordCodecBuilder
import net.minecraft.class_1264
import net.minecraft.class_1268
import net.minecraft.class_1657
import net.minecraft.class_1739
import net.minecraft.class_1750
import net.minecraft.class_1799
import net.minecraft.class_1802
import net.minecraft.class_1937
import net.minecraft.class_2237
import net.minecraft.class_2248
import net.minecraft.class_2338
import net.minecraft.class_2350
import net.minecraft.class_2383
import net.minecraft.class_2415
import net.minecraft.class_2464
import net.minecraft.class_2470
import net.minecraft.class_2586
import net.minecraft.class_2591
import net.minecraft.class_2680
import net.minecraft.class_2689
import net.minecraft.class_2753
import net.minecraft.class_2960
import net.minecraft.class_310
import net.minecraft.class_3417
import net.minecraft.class_3419
import net.minecraft.class_3965
import net.minecraft.class_4970
import net.minecraft.class_5558
import net.minecraft.class_6862
import net.minecraft.class_7924
import net.minecraft.class_9062
import kotlin.math.floor

class RackBlock(settings: class_4970.class_2251) : class_2237(settings) {
    /**
     * Serializes the block by its settings alone, stored under "properties" and read back through
     * field_23155, and rebuilds it with the same constructor; method_53969 hands out this codec.
     */
    val CODEC: MapCodec<RackBlock> = RecordCodecBuilder.mapCodec { instance ->
        instance.group(
            class_4970.class_2251.field_46532.fieldOf("properties").forGetter { it.field_23155 }
        ).apply(instance) { props -> RackBlock(props) }

    }

    companion object {
        /**
         * The one state property of this block: init, method_9605, method_9569 and method_9598 set
         * it, and the hit-to-pixel math reads it to pick the horizontal axis.
         */
        val FACING: class_2753 = class_2383.field_11177
    }

    override fun method_53969(): MapCodec<out class_2237>? {
        return CODEC
    }

    /**
     * Creates the RackBlockEntity whose inventory and moduleInstances every slot method below
     * reads and writes.
     */
    override fun method_10123(blockPos: class_2338, blockState: class_2680): class_2586? {
        return RackBlockEntity(CCXBlockEntities.RACK_BLOCK_ENTITY.get(), blockPos, blockState)
    }

    override fun method_9515(builder: class_2689.class_2690<class_2248, class_2680>) {
        // Adds FACING to the state definition before the parent adds its own, so the default state
        // and placement can carry it.
        builder.method_11667(FACING)
        super.method_9515(builder)
    }

    init {
        // The default state starts with FACING set to class_2350.field_11043, one of the two
        // directions for which the hit math flips the fraction (1 minus it).
        this.method_9590(
            this.method_9564().method_11657(
                FACING,
                class_2350.field_11043
            )
        )
    }

    override fun method_9605(ctx: class_1750): class_2680? {
        // With no method_8036 value, the rack takes method_10153 of method_8042 as its FACING.
        if (ctx.method_8036() == null) {
            return this.method_9564().method_11657(
                FACING,
                ctx.method_8042().method_10153()
            )
        }
        // Otherwise method_18276 on that value decides: true keeps method_8042 unchanged, false or
        // null uses its method_10153.
        return this.method_9564().method_11657(
            FACING,
            if (ctx.method_8036()?.method_18276() == true)
                ctx.method_8042() else ctx.method_8042().method_10153()
        )
    }

    override fun method_9569(blockState: class_2680, mirror: class_2415): class_2680 {
        // The mirror works out the new FACING, and method_26186 applies that change to the whole
        // state.
        return blockState.method_26186(mirror.method_10345(blockState.method_11654(FACING)))

    }

    override fun method_9598(blockState: class_2680, rotation: class_2470): class_2680 {
        // Rotation stores the FACING that the rotation maps the current one to, leaving other
        // properties untouched.
        return blockState.method_11657(FACING, rotation.method_10503(blockState.method_11654(FACING)))
    }

    override fun <T : class_2586> method_31645(
        level: class_1937,
        blockState: class_2680,
        blockEntityType: class_2591<T>
    ): class_5558<T>? {
        // No ticker where field_9236 is true, so RackBlockEntity.tick only runs where it is false.
        if (level.field_9236)
            return null
        return class_5558<T> { world, pos, state, entity ->
            (entity as RackBlockEntity).tick(
                world,
                pos,
                state,
                entity
            )
        }
    }

    /**
     * Turns the hit point into 1-based pixel coordinates on the face, each from 1 to 16. The
     * horizontal fraction comes from x or field_1350 depending on FACING, and is flipped for
     * field_11043 and field_11034. The vertical one always comes from y, so pixel 1 is the bottom.
     * Example: FACING field_11043, x = 10.3, y = 64.5 gives localX 0.7, then floor(11.2) + 1 = 12
     * and floor(8.0) + 1 = 9, so (12.0, 9.0). A null hit returns (0, 0), which lies outside every
     * slot.
     */
    fun getPixelsFromHit(blockState: class_2680, hit: class_3965?): Pair<Double, Double> {
        if (hit == null) {
            return Pair(0.0, 0.0)
        }
        val loc = hit.method_17784()
        val y: Double = hit.method_17784().field_1351
        val x: Double = hit.method_17784().field_1352
        val localX = when (blockState.method_11654(FACING)) {
            class_2350.field_11043 -> 1 - (x - floor(x))
            class_2350.field_11035 -> x - floor(x)

            class_2350.field_11034 -> 1 - (loc.field_1350 - floor(loc.field_1350))

            class_2350.field_11039 -> loc.field_1350 - floor(loc.field_1350)

            else -> x - floor(x)
        }

        val pixelX = floor(localX * 16) + 1
        val pixelY = floor((y - floor(y)) * 16) + 1;


        return Pair(pixelX, pixelY)
    }

    /**
     * Repeats getPixelsFromHit's mapping, then sorts the pixel into slots 1 to 8, with odd slots
     * in pixel columns 2 to 7 and even ones in columns 8 to 15. Callers subtract 1 to get the
     * inventory index, so row r (from 0 at the top) holds indices 2r and 2r + 1. Example: pixel
     * (12, 9) falls in rows 9 to 11 and columns 8 to 15, so it is slot 4, index 3.
     */
    fun getSlotFromHit(blockState: class_2680, hit: class_3965?): Int {
        if (hit == null) {
            return 0
        }

        val loc = hit.method_17784()
        val y: Double = hit.method_17784().field_1351
        val x: Double = hit.method_17784().field_1352

        val localX = when (blockState.method_11654(FACING)) {
            class_2350.field_11043 -> 1 - (x - floor(x))
            class_2350.field_11035 -> x - floor(x)

            class_2350.field_11034 -> 1 - (loc.field_1350 - floor(loc.field_1350))

            class_2350.field_11039 -> loc.field_1350 - floor(loc.field_1350)

            else -> x - floor(x)
        }

        val pixelX = floor(localX * 16) + 1
        val pixelY = floor((y - floor(y)) * 16) + 1;

        // two columns by four rows of slots, numbered from the top left
        if (14 >= pixelY && pixelY >= 12 && 2 <= pixelX && pixelX <= 7) {
            return 1
        }
        if (14 >= pixelY && pixelY >= 12 && 8 <= pixelX && pixelX <= 15) {
            return 2
        }

        if (11 >= pixelY && pixelY >= 9 && 2 <= pixelX && pixelX <= 7) {
            return 3
        }
        if (11 >= pixelY && pixelY >= 9 && 8 <= pixelX && pixelX <= 15) {
            return 4
        }

        if (8 >= pixelY && pixelY >= 6 && 2 <= pixelX && pixelX <= 7) {
            return 5
        }
        if (8 >= pixelY && pixelY >= 6 && 8 <= pixelX && pixelX <= 15) {
            return 6
        }

        if (5 >= pixelY && pixelY >= 3 && 2 <= pixelX && pixelX <= 7) {
            return 7
        }
        if (5 >= pixelY && pixelY >= 3 && 8 <= pixelX && pixelX <= 15) {
            return 8
        }

        // Reached for a null hit, pixel column 1 or 16, and pixel rows 1, 2, 15 and 16. For this
        // value the use handler returns class_9062.field_47731.
        return 0
    }

    /**
     * For each of indices 0 to 7 whose item RackModuleClientRegistry knows, calls that entry's
     * nodeFactory with the index and block position. After that, CCXClient loads the rack's links,
     * shouldRender is set and NodeEditorScreenDummy is opened through class_310. Only method_55765
     * calls this, on the field_9236 side with method_5715 true.
     */
    fun openNodeGUI(level: class_1937, blockPos: class_2338) {
        val rack = level.method_8321(blockPos) as RackBlockEntity
        for (i in 0 until 8) {
            val item = rack.inv.method_54454()[i]
            val type = RackModuleClientRegistry.get(item.method_7909())

            if (type != null) {
                type.nodeFactory.invoke(
                    i, blockPos
                )
            }
        }

        CCXClient.loadLinksIntoEditor(rack)
        CCXClient.shouldRender.set(true)
        class_310.method_1551().method_1507(NodeEditorScreenDummy())
    }

    /**
     * Finds the module covering the clicked slot and passes the click to onModuleRMB on that
     * index's moduleInstances entry, with pixel coordinates from getPixelsFromHit. It checks the
     * clicked index and up to three before it: COMPACT matches only at i = 0, NORMAL at i = 0 or
     * 1, WIDE at any i. Example: slot 6 is index 5, and a NORMAL at index 4 matches at i = 1.
     * Returns the first onModuleRMB result, or true when that entry is null, nothing matches or
     * blkEnt is not a RackBlockEntity. The use handler removes the module only on true.
     */
    fun runRmbInstances(
        blkEnt: class_2586?,
        slot: Int,
        blockState: class_2680,
        blockHitResult: class_3965,
        player: class_1657,
        itemStack: class_1799
    ): Boolean {
        if (blkEnt is RackBlockEntity) {
            for (i in 0 until 4) {
                val realSlot = slot - 1
                var moduleSlot = realSlot - i

                // Negative indices are clamped to 0, so near the top index 0 can be checked more
                // than once. A COMPACT module there still only matches when i is 0.
                if (moduleSlot < 0) {
                    moduleSlot = 0
                }

                val aboveItem = blkEnt.method_5438(moduleSlot)?.method_7909() ?: class_1802.field_8162


                if (!aboveItem.equals(class_1802.field_8162)) {
                    if (RackModuleRegistry.get(aboveItem)?.size == RackModuleSize.COMPACT && i == 0) {
                        val pixelCoord = getPixelsFromHit(blockState, blockHitResult)
                        return blkEnt.moduleInstances[moduleSlot]?.onModuleRMB(
                            blkEnt,
                            player,
                            itemStack,
                            pixelCoord.first,
                            pixelCoord.second
                        ) ?: true
                    }

                    if (RackModuleRegistry.get(aboveItem)?.size == RackModuleSize.NORMAL && i == 0 || RackModuleRegistry.get(
                            aboveItem
                        )?.size == RackModuleSize.NORMAL && i == 1
                    ) {
                        val pixelCoord = getPixelsFromHit(blockState, blockHitResult)
                        return blkEnt.moduleInstances[moduleSlot]?.onModuleRMB(
                            blkEnt,
                            player,
                            itemStack,
                            pixelCoord.first,
                            pixelCoord.second
                        ) ?: true
                    }

                    if (RackModuleRegistry.get(aboveItem)?.size == RackModuleSize.WIDE) {
                        val pixelCoord = getPixelsFromHit(blockState, blockHitResult)
                        return blkEnt.moduleInstances[moduleSlot]?.onModuleRMB(
                            blkEnt,
                            player,
                            itemStack,
                            pixelCoord.first,
                            pixelCoord.second
                        ) ?: true
                    }
                }

            }
        }
        return true
    }

    /**
     * Decides whether a module in itemStack may start at realSlot, from the stacks before it and
     * the item's size. Whether realSlot itself is occupied is left to addItem's method_7960 check.
     */
    fun canPlaceItem(realSlot: Int, rack: RackBlockEntity, itemStack: class_1799): Boolean {
        // when checking for above/below, never go to negative slots
        var aboveSlot = realSlot - 1
        // safety: clamp
        if (aboveSlot < 0) {
            aboveSlot = 0
        }
        val aboveItem = rack.method_5438(aboveSlot)?.method_7909() ?: class_1802.field_8162
        if (!aboveItem.equals(class_1802.field_8162)) {
            // Example: a NORMAL at index 2 also covers index 3, so placing at 3 finds it at
            // aboveSlot 2 and is refused.
            if (RackModuleRegistry.get(aboveItem)?.size == RackModuleSize.NORMAL) {
                // module exists above slot
                return false
            }
        }

        // check for wide modules above
        for (i in 0 until 4) {
            // A WIDE at realSlot or any of the three indices before it spans up to four slots, so
            // it may cover realSlot.
            var moduleSlot = realSlot - i
            // safety: clamp
            if (moduleSlot < 0) {
                moduleSlot = 0
            }
            val moduleItem = rack.method_5438(moduleSlot)?.method_7909() ?: class_1802.field_8162
            val module = RackModuleRegistry.get(moduleItem)
            if (!moduleItem.equals(class_1802.field_8162)) {
                if (module?.size == RackModuleSize.WIDE) {
                    // module exists above slot
                    return false
                }
            }
        }

        // may place on even slots if compact
        if (realSlot % 2 != 0) {
            // Odd indices are the right-hand column, where only COMPACT fits. The !! throws if the
            // item has no RackModuleRegistry entry, which the use handler checks before calling.
            val type = RackModuleRegistry.get(itemStack.method_7909())!!
            if (type.size != RackModuleSize.COMPACT) {
                return false
            }
        }

        // may place on last 2 slots if compact/normal size
        if (realSlot + 2 > 7) {
            // A WIDE needs realSlot through realSlot + 3. At index 4 it covers 4 to 7 and passes,
            // while at 6 it would run past index 7.
            val type = RackModuleRegistry.get(itemStack.method_7909())!!
            if (type.size == RackModuleSize.WIDE) {
                return false
            }
        }
        return true
    }

    /**
     * Inserts only when the stack at realSlot reports method_7960 true. rack.addModule runs
     * wherever this is called. Where field_9236 is false, the inventory gets a method_7972 copy,
     * taken before method_7378 receives the held stack, and a sound plays.
     */
    fun addItem(
        realSlot: Int,
        rack: RackBlockEntity,
        level: class_1937,
        itemStack: class_1799,
        player: class_1657,
        blockPos: class_2338
    ) {
        if (rack.method_5438(realSlot)?.method_7960() == true) {
            rack.addModule(itemStack, realSlot, level)
            if (!level.field_9236) {
                val realItem = itemStack.method_7972()

                rack.method_5447(realSlot, realItem)
                player.method_31548().method_7378(itemStack)
                level.method_8396(
                    null,
                    blockPos,
                    class_3417.field_14667,
                    class_3419.field_15245,
                    1f,
                    1f
                )
            }
        }
    }

    /**
     * Undoes a placement at realSlot; an itemInRack that reports method_7960 does nothing.
     * removeModule runs wherever this is called. Where field_9236 is false, a ServerItem is
     * disconnected and its MODULE_LINK_LIST cleared, and every stack loses links whose slotB is
     * realSlot. Then a method_7972 copy goes to method_7270, or to method_7328 when that returns
     * false. Finally method_5434 is called with realSlot and the stack's count. The copy is made
     * after the link rewrite, so it holds the updated list.
     */
    fun removeItem(
        realSlot: Int,
        rack: RackBlockEntity,
        itemInRack: class_1799,
        level: class_1937,
        player: class_1657,
        blockPos: class_2338
    ) {
        if (itemInRack.method_7960()) {
            return
        }

        rack.removeModule(realSlot)

        if (!level.field_9236) {
            if (itemInRack.method_7909() is ServerItem) {
                rack.disconnectServer(realSlot)
                itemInRack.method_57381(CCXComponents.MODULE_LINK_LIST.get())
            }
            for (rackItem in rack.inv.method_54454()) {
                val comp = rackItem.method_57824(CCXComponents.MODULE_LINK_LIST.get())
                val newCompList = comp?.links?.toMutableList() ?: mutableListOf()

                // Every stack, including ones with no component, ends up with a fresh
                // ModuleLinkListComponent, which is empty when there was nothing to keep.
                newCompList.removeAll { it -> it.slotB == realSlot }
                rackItem.method_57379(
                    CCXComponents.MODULE_LINK_LIST.get(),
                    ModuleLinkListComponent(newCompList)
                )
            }

            if (!player.method_7270(itemInRack.method_7972())) {
                player.method_7328(itemInRack.method_7972(), false)
            }

            rack.method_5434(realSlot, itemInRack.method_7947())
            level.method_8396(
                null,
                blockPos,
                class_3417.field_14770,
                class_3419.field_15245,
                1f,
                1f
            )
        }
    }

    override fun method_9576(
        level: class_1937,
        blockPos: class_2338,
        blockState: class_2680,
        player: class_1657
    ): class_2680? {
        // Where field_9236 is false, the RackBlockEntity's drops runs before the parent's
        // handling.
        if (!level.field_9236) {
            val be = level.method_8321(blockPos)
            if (be is RackBlockEntity) {
                be.drops(level, blockPos)
            }
        }
        return super.method_9576(level, blockPos, blockState, player)
    }

    /**
     * Does nothing where field_9236 is true, not even the super call. If newState is still this
     * block, only super runs, so contents and servers are kept.
     */
    override fun method_9536(
        state: class_2680,
        level: class_1937,
        pos: class_2338,
        newState: class_2680,
        isMoving: Boolean
    ) {
        if (level.field_9236) return
        if (state.method_27852(newState.method_26204())) {
            return super.method_9536(state, level, pos, newState, isMoving)
        }

        val ent = level.method_8321(pos)
        // When the rack is really replaced, all servers are disconnected first. Each stack that
        // isn't null and doesn't report method_7960 is passed to class_1264.method_5449 at the
        // block's integer coordinates. Then method_8455 and method_8544 run before super.
        if (ent is RackBlockEntity) {
            ent.disconnectAllServers()
            val size = ent.inv.method_5439()
            for (n in 0 until size) {
                val item = ent.inv.method_5438(n)
                if (item == null || item.method_7960()) {
                    continue
                }

                class_1264.method_5449(
                    level,
                    pos.method_10263().toDouble(),
                    pos.method_10264().toDouble(),
                    pos.method_10260().toDouble(),
                    item
                )
            }

            level.method_8455(pos, this)
            level.method_8544(pos)
        }

        super.method_9536(state, level, pos, newState, isMoving)
    }

    override fun method_9612(
        blockState: class_2680,
        level: class_1937,
        blockPos: class_2338,
        block: class_2248,
        fromPos: class_2338,
        isMoving: Boolean
    ) {
        if (level.field_9236) return

        val ent = level.method_8321(blockPos)
        if (ent is RackBlockEntity) {
            var side: class_2350? = null

            // Finds the class_2350 entry that leads from blockPos to fromPos. If fromPos is not
            // one step away, no side is found and neighborChanged is not called.
            for (d in class_2350.entries) {
                if (blockPos.method_10093(d) == fromPos) {
                    side = d
                    break
                }
            }

            if (side == null) {
                return
            }

            ent.neighborChanged(side, fromPos)
            return
        }
    }

    /**
     * Returns the same class_2464 value, field_11458, for every state.
     */
    override fun method_9604(blockState: class_2680): class_2464? {
        return class_2464.field_11458
    }

    override fun method_55765(
            itemStack: class_1799,
            blockState: class_2680,
            level: class_1937,
            blockPos: class_2338,
            player: class_1657,
            interactionHand: class_1268,
            blockHitResult: class_3965)
    : class_9062{
        // With method_5715 true, no slot work happens on either side: the field_9236 side opens
        // the editor, and the other side just returns field_47728.
        if (level.field_9236 && player.method_5715()) {
                openNodeGUI(level, blockPos)
            return class_9062.field_47728
        }

        if (!level.field_9236 && player.method_5715()) {
            return class_9062.field_47728
        }
        // Shadows the itemStack parameter with the stack method_5998 gives for this hand; every
        // check below uses this one.
        val itemStack = player.method_5998(interactionHand)
        val slot = getSlotFromHit(blockState, blockHitResult)
        if (slot == 0) {
            return class_9062.field_47731
        }

        val blkEnt = level.method_8321(blockPos)

        if (interactionHand != class_1268.field_5808) {
            // offhand
            return class_9062.field_47731
        }

        // Placement needs both a RackModuleRegistry entry, which the !! in canPlaceItem and below
        // rely on, and membership in moduleTag.
        val moduleTag =
            class_6862.method_40092(class_7924.field_41197, class_2960.method_60655("ccx", "rack_module"))
        if (RackModuleRegistry.get(itemStack.method_7909()) != null && itemStack.method_31573(
                moduleTag
            )
        ) {
            if (blkEnt is RackBlockEntity) {
                // Tries the clicked index and then up to three before it, stopping at the first
                // one accepted. The index must pass canPlaceItem and the size rules below.
                // Example: a NORMAL over slot 4 (index 3) fails canPlaceItem's odd-index rule at i
                // = 0. At i = 1 it tries index 2 and is added there if index 3 is free.
                for (i in 0 until 4) {
                    var realSlot = slot - 1
                    var moduleSlot = realSlot - i

                    if (moduleSlot < 0) {
                        moduleSlot = 0
                    }

                    if (canPlaceItem(moduleSlot, blkEnt, itemStack)) {
                        var module = RackModuleRegistry.get(itemStack.method_7909())!!
                        var shouldAdd = false

                        if (module.size == RackModuleSize.COMPACT && i == 0) {
                            shouldAdd = true
                        }

                        if (module.size == RackModuleSize.NORMAL && i == 0 || module.size == RackModuleSize.NORMAL && i == 1) {
                            shouldAdd = true
                        }

                        if (module.size == RackModuleSize.WIDE) {
                            shouldAdd = true
                        }

                        // A NORMAL module needs the next slot free. A WIDE module needs moduleSlot
                        // through moduleSlot + 3 all free.
                        for (n in 0 until 4) {
                            var coveredStack = blkEnt.inv.method_5438(moduleSlot + n)
                            if (module.size == RackModuleSize.NORMAL && coveredStack?.method_7960() == false && n == 1) {
                                shouldAdd = false
                            }
                            if (module.size == RackModuleSize.WIDE && coveredStack?.method_7960() == false) {
                                shouldAdd = false
                            }
                        }

                        if (shouldAdd){
                            addItem(moduleSlot, blkEnt, level, itemStack, player, blockPos)
                            break
                        }
                    }
                }


            }
        } else if (itemStack.method_7909() is class_1739 || itemStack.method_7960()) {
            // Uses the same size rules to find the module covering the clicked index.
            // runRmbInstances gets the click first, and removal happens only when it returns true,
            // ending the search. A false result moves on to the next i, which can call
            // runRmbInstances again.
            if (blkEnt is RackBlockEntity) {
                for (i in 0 until 4)
                {
                    var realSlot = slot - 1
                    var itemInRack = blkEnt.method_5438(realSlot - i)
                    if (itemInRack != null && !itemInRack.method_7960()) {
                        var module = itemInRack.method_7909() ?: class_1802.field_8162
                        var moduleType = RackModuleRegistry.get(module)

                        if (!(module.equals(class_1802.field_8162) || moduleType == null)) {
                            var shouldRemove = false
                            if (moduleType.size == RackModuleSize.COMPACT && i == 0) {
                                shouldRemove = true
                            }

                            if (moduleType.size == RackModuleSize.NORMAL && i == 0 || moduleType.size == RackModuleSize.NORMAL
                                && i == 1
                            ) {
                                shouldRemove = true
                            }

                            if (moduleType.size == RackModuleSize.WIDE) {
                                shouldRemove = true
                            }

                            if (shouldRemove) {
                                if (runRmbInstances(
                                    blkEnt,
                                    slot,
                                    blockState,
                                    blockHitResult,
                                    player,
                                    itemStack
                                )
                                ) {
                                    removeItem(
                                        realSlot - i,
                                        blkEnt,
                                        itemInRack,
                                        level,
                                        player,
                                        blockPos,
                                    )
                                    break
                                }
                            }
                        }
                    }
                }

            }
        } else {
            // Any other stack only reaches runRmbInstances. Its result is ignored and the use
            // still returns field_47728.
            runRmbInstances(blkEnt, slot, blockState, blockHitResult, player, itemStack)
        }
        return class_9062.field_47728
    }

}
