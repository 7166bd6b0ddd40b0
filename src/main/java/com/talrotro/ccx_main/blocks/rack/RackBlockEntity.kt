package com.talrotro.ccx_main.blocks.rack

import com.talrotro.ccx_api.network.helper.PacketRegister
import com.talrotro.ccx_main.components.ModuleLinkComponent
import com.talrotro.ccx_main.events.GlobalRacks
import com.talrotro.ccx_main.item.server.ServerHolder
import com.talrotro.ccx_main.item.server.ServerItem
import com.talrotro.ccx_main.item.server.ServerServerComputer
import com.talrotro.ccx_main.network.toClient.LoadModulesPacket
import com.talrotro.ccx_main.peripherals.PeripheralHub
import com.talrotro.ccx_main.registrar.rack_peripheral.RackModuleInstance
import com.talrotro.ccx_main.registrar.rack_peripheral.RackModuleRegistry
import com.talrotro.ccx_main.registry.CCXComponents
import dan200.computercraft.api.peripheral.IPeripheral
import dan200.computercraft.core.computer.ComputerSide
import dan200.computercraft.impl.Peripherals
import net.minecraft.class_1263
import net.minecraft.class_1264
import net.minecraft.class_1657
import net.minecraft.class_1792
import net.minecraft.class_1799
import net.minecraft.class_1937
import net.minecraft.class_2338
import net.minecraft.class_2248
import net.minecraft.class_2350
import net.minecraft.class_2487
import net.minecraft.class_2586
import net.minecraft.class_2591
import net.minecraft.class_2596
import net.minecraft.class_2602
import net.minecraft.class_2622
import net.minecraft.class_2680
import net.minecraft.class_3218
import net.minecraft.class_7225

/**
 * The rack: eight module slots, one module instance per occupied slot, and the CC peripherals of
 * the six neighbouring blocks. On the server it keeps each server item's computer running with a
 * peripheral hub on its back, whose ports are the modules the server is linked to.
 */
class RackBlockEntity(type: class_2591<*>, pos: class_2338, state: class_2680) : class_2586(type, pos, state), class_1263 {
    val inv = RackInventory()
    val moduleInstances: Array<RackModuleInstance?> = arrayOfNulls(8)
    val peripherals: MutableMap<class_2350, IPeripheral?> = HashMap()
    // The item each instance was made for, so a slot whose module changed gets a new instance.
    private val moduleItems = arrayOfNulls<class_1792>(8)

    private var firstTickDone = false

    fun addModule(stack: class_1799, slot: Int, level: class_1937) {
        if (stack.method_7960()) return
        val type = RackModuleRegistry.get(stack.method_7909()) ?: return
        val instance = type.instanceFactory(this, level, slot)
        moduleInstances[slot] = instance
        moduleItems[slot] = stack.method_7909()
        instance.init(level)
    }

    fun removeModule(slot: Int) {
        moduleInstances[slot]?.onRemove()
        moduleInstances[slot] = null
        moduleItems[slot] = null
        // Servers linked to this slot lose the port it filled.
        forEachServer { serverSlot, computer ->
            val hub = computer.getPeripheral(ComputerSide.BACK) as? PeripheralHub ?: return@forEachServer
            linksOf(serverSlot).filter { it.slotB == slot }.forEach { hub.detachPeripheral("port_${it.pinLocalIdA}") }
        }
    }

    private fun linksOf(slot: Int): List<ModuleLinkComponent> =
        inv.method_5438(slot)?.method_57824(CCXComponents.MODULE_LINK_LIST.get())?.links ?: emptyList()

    private fun serverComputer(slot: Int): ServerServerComputer? {
        val stack = inv.method_5438(slot) ?: return null
        val server = (method_10997() as? class_3218)?.method_8503() ?: return null
        if (stack.method_7909() !is ServerItem) return null
        return ServerItem.getServerComputer(server, stack)
    }

    private fun forEachServer(action: (Int, ServerServerComputer) -> Unit) {
        for (slot in 0 until 8) serverComputer(slot)?.let { action(slot, it) }
    }

    /**
     * Puts a fresh hub on the computer's back, restores its ports from the links stored on the
     * server item, and lets the modules set the computer up.
     */
    private fun connectServer(slot: Int, computer: ServerServerComputer) {
        val hub = PeripheralHub(this)
        computer.setPeripheral(ComputerSide.BACK, hub)
        for (link in linksOf(slot)) {
            val instance = moduleInstances.getOrNull(link.slotB) ?: continue
            hub.attachPeripheral("port_${link.pinLocalIdA}", instance.getPeripheral())
        }
        moduleInstances.forEach { it?.onComputerInit(slot, this) }
        updateComputer(slot, computer)
    }

    private fun updateComputer(slot: Int, computer: ServerServerComputer) {
        for (link in linksOf(slot)) {
            moduleInstances.getOrNull(link.slotB)?.onUpdateComputer(slot, computer, this)
        }
    }

    fun disconnectServer(slot: Int) {
        val computer = serverComputer(slot) ?: return
        if (computer.getPeripheral(ComputerSide.BACK) is PeripheralHub) {
            computer.setPeripheral(ComputerSide.BACK, null)
        }
        moduleInstances.forEach { it?.onDisconnectComputer(slot, this) }
    }

    fun disconnectAllServers() {
        for (slot in 0 until 8) disconnectServer(slot)
    }

    /**
     * Drops every module once and empties the rack, so the state-replaced handler that follows finds
     * nothing left to drop.
     */
    fun drops(level: class_1937, pos: class_2338) {
        disconnectAllServers()
        for (slot in 0 until inv.method_5439()) {
            val stack = inv.method_5438(slot) ?: continue
            if (stack.method_7960()) continue
            removeModule(slot)
            class_1264.method_5449(level, pos.method_10263().toDouble(), pos.method_10264().toDouble(), pos.method_10260().toDouble(), stack)
            inv.method_5447(slot, class_1799.field_8037)
        }
        method_5431()
    }

    private fun refreshPeripheral(side: class_2350) {
        val level = method_10997() as? class_3218 ?: return
        peripherals[side] = Peripherals.getPeripheral(level, method_11016().method_10093(side), side.method_10153()) {}
    }

    fun neighborChanged(side: class_2350, fromPos: class_2338) {
        val level = method_10997() ?: return
        refreshPeripheral(side)
        moduleInstances.forEach { it?.onNeighborUpdate(this, level.method_8321(fromPos), fromPos) }
        forEachServer { slot, computer -> updateComputer(slot, computer) }
    }

    fun tick(level: class_1937, pos: class_2338, state: class_2680, entity: RackBlockEntity) {
        if (!firstTickDone) class_2350.entries.forEach { refreshPeripheral(it) }

        for (slot in 0 until 8) {
            val stack = inv.method_5438(slot) ?: continue
            val item = stack.method_7909() as? ServerItem ?: continue
            item.tick(stack, ServerHolder.RackHolder(this, slot), false)
            val computer = serverComputer(slot) ?: continue
            if ((computer.getPeripheral(ComputerSide.BACK) as? PeripheralHub)?.target !== this) connectServer(slot, computer)
        }

        if (!firstTickDone) {
            firstTickDone = true
            moduleInstances.forEach { it?.firstTick(level) }
            PacketRegister.sendToAllClients(LoadModulesPacket(pos), level.method_8503())
        }
        moduleInstances.forEach { it?.onTick(level, pos, state, this) }
    }

    /**
     * Marks the rack changed, sends its contents to the clients and lets the modules react.
     */
    fun markDirtyAndSync() {
        method_5431()
        val level = method_10997() ?: return
        level.method_8413(method_11016(), method_11010(), method_11010(), class_2248.field_31036)
        moduleInstances.forEach { it?.onSync(level, this) }
    }

    private fun contentsChanged() {
        val level = method_10997() ?: return
        if (level.field_9236) return
        markDirtyAndSync()
        moduleInstances.forEach { it?.onChange(level, this) }
        PacketRegister.sendToAllClients(LoadModulesPacket(method_11016()), level.method_8503())
    }

    /**
     * Gives each slot the instance of the module in it. An instance made for the same item is kept,
     * so a client monitor keeps the terminal it has received.
     */
    fun loadModules() {
        val level = method_10997() ?: return
        for (slot in 0 until 8) {
            val stack = inv.method_5438(slot) ?: class_1799.field_8037
            val item = if (stack.method_7960()) null else stack.method_7909()
            if (moduleInstances[slot] != null && moduleItems[slot] === item) continue
            if (moduleInstances[slot] != null) removeModule(slot)
            addModule(stack, slot, level)
        }
    }

    private fun rackKey(): String = method_11016().let { "${it.method_10263()},${it.method_10264()},${it.method_10260()}" }

    override fun method_31662(world: class_1937) {
        super.method_31662(world)
        // Only the server's racks are listed for joining clients; both sides build instances.
        if (!world.field_9236) GlobalRacks.racks[rackKey()] = method_11016()
        loadModules()
    }

    override fun method_11012() {
        super.method_11012()
        if (method_10997()?.field_9236 != false) return
        // A rack reloaded at the same place replaces this one before this one is marked removed.
        val current = method_10997()?.method_8321(method_11016())
        if (current !is RackBlockEntity || current === this) GlobalRacks.racks.remove(rackKey())
    }

    override fun method_11007(nbt: class_2487, registries: class_7225.class_7874) {
        super.method_11007(nbt, registries)
        inv.saveToNbt(nbt, registries)
    }

    override fun method_11014(nbt: class_2487, registries: class_7225.class_7874) {
        super.method_11014(nbt, registries)
        inv.method_5448()
        inv.loadNbt(nbt, registries)
        loadModules()
    }

    override fun method_38235(): class_2596<class_2602>? = class_2622.method_38585(this)

    override fun method_16887(registries: class_7225.class_7874): class_2487 = method_38242(registries)

    override fun method_5439(): Int = inv.method_5439()

    override fun method_5442(): Boolean = inv.method_5442()

    override fun method_5438(slot: Int): class_1799? = inv.method_5438(slot)

    override fun method_5434(slot: Int, amount: Int): class_1799? = inv.method_5434(slot, amount).also { contentsChanged() }

    override fun method_5441(slot: Int): class_1799? = inv.method_5441(slot).also { contentsChanged() }

    override fun method_5447(slot: Int, stack: class_1799) {
        inv.method_5447(slot, stack)
        contentsChanged()
    }

    override fun method_5443(player: class_1657): Boolean = inv.method_5443(player)

    override fun method_5448() {
        inv.method_5448()
    }
}
