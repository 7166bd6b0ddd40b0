/*
 * Exposes a set of named peripherals to every computer attached to the hub, so Lua code can list,
 * inspect and call them by name. One map holds the peripherals by name. A second map holds, for
 * each attached computer, one RemotePeripheralWrapper per peripheral name. Adding or removing a
 * peripheral updates the first map and then the wrappers of every attached computer, while
 * attaching a computer wraps everything already registered; both paths build wrappers through
 * attachImpl. Puts and removes on the per-computer map happen while holding a lock on it, and the
 * Lua functions answer from the calling computer's wrappers.
 */
package com.talrotro.ccx_main.peripherals

import dan200.computercraft.api.lua.IArguments
import dan200.computercraft.api.lua.ILuaContext
import dan200.computercraft.api.lua.LuaException
import dan200.computercraft.api.lua.LuaFunction
import dan200.computercraft.api.lua.MethodResult
import dan200.computercraft.api.peripheral.IComputerAccess
import dan200.computercraft.api.peripheral.IPeripheral
import dan200.computercraft.core.util.LuaUtil
import dan200.computercraft.shared.computer.core.ServerContext

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentMap

import net.minecraft.class_2586
import net.minecraft.class_3218

open class PeripheralHub(private val target: class_2586) : IPeripheral {
    /**
     * Registry of name to peripheral; computers that attach later are given wrappers for
     * everything in it.
     */
    private val peripherals = ConcurrentHashMap<String, IPeripheral>()
    /**
     * Per computer, the wrappers it currently sees, keyed by peripheral name; created with
     * capacity 1.
     */
    private val peripheralWrappers: ConcurrentMap<IComputerAccess, ConcurrentMap<String, RemotePeripheralWrapper>> = ConcurrentHashMap(1)

    override fun getType(): String {
        return "peripheral_hub"
    }

    override fun equals(other: IPeripheral?): Boolean {
        return other === this
    }

    override fun getAdditionalTypes(): Set<String> {
        return setOf("peripheral_hub")
    }

    override fun getTarget(): Any {
        return target;
    }

    fun attachPeripheral(name: String, peripheral: IPeripheral) {
        // Re-using a name replaces the registry entry, but a computer already holding a wrapper
        // for that name keeps it, because attachImpl returns early when the name is present.
        peripherals[name] = peripheral

        synchronized(peripheralWrappers) {
            peripheralWrappers.forEach {
                (computer, wrappers) ->
                attachImpl(computer, wrappers, name, peripheral)
            }
        }
    }

    fun detachPeripheral(name: String) {
        peripherals.remove(name)
        synchronized(peripheralWrappers) {
            for (wrappers in peripheralWrappers.values) {
                // Computers that have no wrapper for the name get null here and are skipped.
                val wrapper = wrappers.remove(name)
                wrapper?.detach()
            }
        }
    }

    override fun attach(computer: IComputerAccess) {
        // The map is registered before the loop, so a peripheral added meanwhile is wrapped by
        // attachPeripheral's loop or by this one, and attachImpl skips a name already present.
        val wrappers: ConcurrentMap<String, RemotePeripheralWrapper> = ConcurrentHashMap()
        synchronized(peripheralWrappers) {
            peripheralWrappers.put(computer, wrappers)
        }
        peripherals.forEach { (name, peripheral) ->
            attachImpl(computer, wrappers, name, peripheral)
        }
    }

    override fun detach(computer: IComputerAccess) {
        synchronized(peripheralWrappers) {
            peripheralWrappers.remove(computer)
        }?.values?.forEach {
            wrapper -> wrapper.detach()
        }
    }

    private fun attachImpl(computer: IComputerAccess, wrappers: ConcurrentMap<String, RemotePeripheralWrapper>, name: String, peripheral: IPeripheral) {
        if (wrappers.containsKey(name)) return
        // The method table comes from the server context reached through target, and
        // getSelfMethods selects the peripheral's own methods for the wrapper.
        val methods = ServerContext.get((target.method_10997() as class_3218).method_8503()).peripheralMethods();
        val wrapper = RemotePeripheralWrapper(this, peripheral, computer, name, methods.getSelfMethods(peripheral))
        // Stored before attach() so the name already resolves to this wrapper while it attaches.
        wrappers[name] = wrapper
        wrapper.attach()
    }

    @LuaFunction
    fun getNamesRemote(computer: IComputerAccess): Collection<String> {
        val nameMap: MutableMap<String, RemotePeripheralWrapper>? = peripheralWrappers[computer]
        // Returns the key view of the computer's map, or an empty set if the computer has none.
        return nameMap?.keys ?: setOf()
    }

    @LuaFunction
    fun isPresentRemote(computer: IComputerAccess, name: String): Boolean {
        return peripheralWrappers[computer]?.containsKey(name) ?: false
    }

    @LuaFunction
    fun getMethodsRemote(computer: IComputerAccess, name: String): Array<Any>? {
        val wrapper = peripheralWrappers[computer]?.get(name)
        // The method names go back as one element, so Lua receives them as a single return value;
        // an unknown name returns null.
        return if (wrapper != null) arrayOf(wrapper.methodNames) else null
    }

    @LuaFunction
    fun callRemote(computer: IComputerAccess, context: ILuaContext, arguments: IArguments): MethodResult {
        // Argument 0 is the peripheral name and 1 the method; everything from index 2 on is
        // forwarded, e.g. callRemote("left", "getSize", 3) passes just 3.
        val remoteName: String = arguments.getString(0)
        val methodName: String = arguments.getString(1)

        val wrapper = peripheralWrappers[computer]?.get(remoteName)
        if (wrapper != null) return wrapper.callMethod(context, methodName, arguments.drop(2))
        throw LuaException("No peripheral: $remoteName")
    }

    @LuaFunction
    fun getTypeRemote(computer: IComputerAccess?, name: String?): Array<Any>? {
        val wrapper: RemotePeripheralWrapper? = computer?.let { peripheralWrappers[it] }?.get(name)
        // consArray puts the main type first, then the additional types, e.g. "monitor" with {"x"}
        // gives {"monitor", "x"}.
        return if (wrapper == null) null else LuaUtil.consArray(wrapper.type, wrapper.additionalTypes)
    }

    @LuaFunction
    fun hasTypeRemote(computer: IComputerAccess?, name: String?, type: String?): Array<Any>? {
        val wrapper: RemotePeripheralWrapper? = computer?.let { peripheralWrappers[it] }?.get(name)
        // One boolean: true when type equals the main type or any of the additional types.
        return arrayOf(
            wrapper?.type == type || (type?.let {wrapper?.additionalTypes?.contains(it)} == true)
        )
    }

    fun peripheralsSnapshot(): Map<String, IPeripheral> {
        // A copy, so later attaches and detaches do not show up in it.
        return peripherals.toMap()
    }

    fun peripheralLookup(name: String): IPeripheral? {
        // Reads only the registry, not any computer's wrappers.
        return peripherals[name]
    }
}
