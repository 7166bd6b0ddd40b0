/*
 * Exposes one peripheral to a computer under a fixed name, acting as the peripheral's computer
 * access so that each forwarding method first checks the attached flag and then passes the call on
 * to the real computer. attach sets the flag before handing the wrapper to the peripheral and
 * queues a "peripheral" event. detach reverses this, then unmounts every location that was mounted
 * through the wrapper. callMethod finds a method by name in the supplied map and runs it with a
 * guarded Lua context whose guard is checkValid, so Lua-side calls stop once the wrapper is
 * detached. The mount methods and detach's cleanup synchronize on the wrapper to keep the mount
 * set consistent.
 */
package com.talrotro.ccx_main.peripherals

import dan200.computercraft.api.filesystem.Mount
import dan200.computercraft.api.filesystem.WritableMount
import dan200.computercraft.api.lua.IArguments
import dan200.computercraft.api.lua.ILuaContext
import dan200.computercraft.api.lua.LuaException
import dan200.computercraft.api.lua.MethodResult
import dan200.computercraft.api.peripheral.IComputerAccess
import dan200.computercraft.api.peripheral.IPeripheral
import dan200.computercraft.api.peripheral.NotAttachedException
import dan200.computercraft.api.peripheral.WorkMonitor
import dan200.computercraft.core.computer.GuardedLuaContext
import dan200.computercraft.core.methods.PeripheralMethod

class RemotePeripheralWrapper(
    private val hub: PeripheralHub,
    private val peripheral: IPeripheral,
    private val computer: IComputerAccess,
    private val name: String,
    private val methodMap: Map<String, PeripheralMethod>
) : IComputerAccess, GuardedLuaContext.Guard {
    /**
     * Read by checkValid and the forwarding methods without taking the lock, so writes must be
     * visible across threads.
     */
    @Volatile
    private var attached = false
    /**
     * Holds the locations returned by successful mounts so that detach can undo them; it is only
     * touched under the wrapper's monitor.
     */
    private val mounts = mutableSetOf<String>()
    private var contextWrapper: GuardedLuaContext? = null

    /**
     * A null type makes construction fail instead of producing a peripheral with no type.
     */
    val type: String = peripheral.type ?: throw IllegalArgumentException("Peripheral type cannot be null")
    val additionalTypes: Set<String> = peripheral.additionalTypes
    val methodNames: Collection<String>
        get() = methodMap.keys

    fun attach() {
        // Set before peripheral.attach so the peripheral can already mount or queue events from
        // its attach callback, and so the getter behind attachmentName does not throw.
        attached = true
        peripheral.attach(this)
        computer.queueEvent("peripheral", attachmentName)
    }

    fun detach() {
        peripheral.detach(this)
        // attachmentName is read here, before attached is cleared, because afterwards the getter
        // would throw NotAttachedException.
        computer.queueEvent("peripheral_detach", attachmentName)
        attached = false
        // The lock stops a concurrent mount from changing the set while it is being iterated and
        // cleared.
        synchronized(this)
        {
            for (mount in mounts) {
                computer.unmount(mount)
            }
            mounts.clear()
        }
    }

    fun callMethod(context: ILuaContext, methodName: String, arguments: IArguments): MethodResult {
        // An unknown name such as "foo" raises a Lua error reading "No such method foo".
        val method = methodMap[methodName] ?: throw LuaException("No such method $methodName")
        // The cached guard context is reused only when it wraps this same caller context;
        // otherwise a new one is built and replaces the cache.
        val ctx = contextWrapper?.takeIf { it.wraps(context) } ?: GuardedLuaContext(context, this).also {
            contextWrapper = it
        }
        return method.apply(peripheral, ctx, this, arguments)
    }

    override fun checkValid(): Boolean = attached

    @Synchronized
    override fun mount(desiredLocation: String, mount: Mount): String? {
        if (!attached) throw NotAttachedException()
        // A null result from the computer means the mount failed, so nothing is recorded; this
        // overload uses the wrapper's name as the drive name.
        val mounted = computer.mount(desiredLocation, mount, name) ?: return null
        this.mounts += mounted
        return mounted
    }

    @Synchronized
    override fun mount(desiredLocation: String, mount: Mount, driveName: String): String? {
        if (!attached) throw NotAttachedException()
        val mounted = computer.mount(desiredLocation, mount, driveName) ?: return null
        this.mounts += mounted
        return mounted
    }

    @Synchronized
    override fun mountWritable(desiredLocation: String, mount: WritableMount): String? {
        if (!attached) throw NotAttachedException()
        val mounted = computer.mountWritable(desiredLocation, mount, name) ?: return null
        this.mounts += mounted
        return mounted
    }

    @Synchronized
    override fun mountWritable(desiredLocation: String, mount: WritableMount, driveName: String): String? {
        if (!attached) throw NotAttachedException()
        val mounted = computer.mountWritable(desiredLocation, mount, driveName) ?: return null
        this.mounts += mounted
        return mounted
    }

    @Synchronized
    override fun unmount(location: String?) {
        if (!attached) throw NotAttachedException()
        try {
            // A location is dropped from the set only after a successful unmount, so one that
            // threw stays listed and detach will try to unmount it again.
            computer.unmount(location)
            this.mounts.remove(location)
        } catch (_: IllegalStateException) {
            // failed unmounts are ignored
        }
    }

    override fun getID(): Int {
        if (!attached) throw NotAttachedException()
        return computer.id
    }

    override fun queueEvent(event: String, vararg arguments: Any?) {
        if (!attached) throw NotAttachedException()
        computer.queueEvent(event, *arguments)
    }

    override fun getMainThreadMonitor(): WorkMonitor {
        if (!attached) throw NotAttachedException()
        return computer.mainThreadMonitor
    }

    override fun getAttachmentName(): String {
        if (!attached) throw NotAttachedException()
        return name
    }

    override fun getAvailablePeripherals(): Map<String, IPeripheral> {
        if (!attached) throw NotAttachedException()
        // Peripheral lookups are answered by the hub, not by the underlying computer.
        return hub.peripheralsSnapshot()
    }

    override fun getAvailablePeripheral(name: String): IPeripheral? {
        if (!attached) throw NotAttachedException()
        return hub.peripheralLookup(name)
    }
}
