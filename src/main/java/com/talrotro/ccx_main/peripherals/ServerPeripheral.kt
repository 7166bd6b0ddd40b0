/*
 * Lua peripheral of type "server" that controls the server computer stored in one slot of a rack
 * block entity. Each function runs on the main thread and looks the computer up again through
 * ServerItem.getServerComputer from the level and the slot's contents, so it acts on whatever
 * currently occupies that slot. When no computer is found, isOn reports false and the other
 * functions do nothing.
 */
package com.talrotro.ccx_main.peripherals

import com.talrotro.ccx_main.blocks.rack.RackBlockEntity
import com.talrotro.ccx_main.item.server.ServerItem

import dan200.computercraft.api.lua.LuaFunction
import dan200.computercraft.api.peripheral.IPeripheral

import net.minecraft.class_1937

class ServerPeripheral(
    val ent: RackBlockEntity,
    val lvl: class_1937,
    val slot:Int
) : IPeripheral {

    override fun getType(): String {
        return "server"
    }

    /**
     * Equality is identity, so two peripherals made for the same slot still count as different
     * peripherals.
     */
    override fun equals(other: IPeripheral?) = this === other

    @LuaFunction(mainThread = true)
    fun isOn():Boolean
    {
        val comp=ServerItem.getServerComputer(lvl.method_8503(),ent.method_5438(slot));
        return comp?.isOn ?: false
    }
    @LuaFunction(mainThread = true)
    fun turnOn()
    {
        val comp=ServerItem.getServerComputer(lvl.method_8503(),ent.method_5438(slot));
        if(comp!=null)
            // Each power call acts only from the matching state, so turning on a running server,
            // or shutting down or rebooting a stopped one, has no effect.
            if(!comp.isOn)comp.turnOn()
    }
    @LuaFunction(mainThread = true)
    fun shutdown()
    {
        val comp=ServerItem.getServerComputer(lvl.method_8503(),ent.method_5438(slot));
        if(comp!=null)
            if(comp.isOn)comp.shutdown()
    }
    @LuaFunction(mainThread = true)
    fun reboot()
    {
        val comp=ServerItem.getServerComputer(lvl.method_8503(),ent.method_5438(slot));
        if(comp!=null)
            if(comp.isOn)comp.reboot()
    }
    @LuaFunction(mainThread = true)
    fun sendEvent(eventName:String,eventData:String)
    {
        val comp=ServerItem.getServerComputer(lvl.method_8503(),ent.method_5438(slot));
        if(comp!=null)
            // The event is queued whether or not the computer is on, with the single string
            // wrapped in an array.
            comp.queueEvent(eventName, arrayOf(eventData))
    }
}
