/*
 * Exposes one rack slot as a ComputerCraft "drive" peripheral whose disk lives inside a component
 * on the slot's holder item (inSlot). Reads unpack that component into a disk stack, and writes
 * store the stack back as a one-element list. attach and detach keep the computers list and then
 * call updateComputers, which mounts or unmounts "disk_N" with N = slot + 1. The Lua functions
 * report disk, label, data and audio state. They also start or stop audio for players around the
 * rack and eject the disk.
 */
package com.talrotro.ccx_main.peripherals

import com.talrotro.ccx_main.blocks.rack.RackBlockEntity
import com.talrotro.ccx_main.item.rack_drive.MediaWrapper
import dan200.computercraft.api.filesystem.Mount
import dan200.computercraft.api.filesystem.WritableMount
import dan200.computercraft.api.lua.LuaException
import dan200.computercraft.api.lua.LuaFunction
import dan200.computercraft.api.media.IMedia
import dan200.computercraft.api.peripheral.IComputerAccess
import dan200.computercraft.api.peripheral.IPeripheral
import dan200.computercraft.shared.ModRegistry
import dan200.computercraft.shared.network.client.PlayRecordClientMessage
import dan200.computercraft.shared.network.server.ServerNetworking
import net.minecraft.class_1264
import net.minecraft.class_1799
import net.minecraft.class_1937
import net.minecraft.class_243
import net.minecraft.class_3218
import net.minecraft.class_9288
import net.minecraft.class_9334
import java.util.Optional
import java.util.concurrent.CopyOnWriteArrayList

class RackDiskDrivePeripheral(val ent: RackBlockEntity, val lvl: class_1937, val slot: Int) : IPeripheral {
    /**
     * Copy-on-write, so forEach in updateComputers walks a snapshot while attach or detach change
     * the list.
     */
    val computers: MutableList<IComputerAccess> = CopyOnWriteArrayList()


    override fun getType(): String = "drive"

    /**
     * Identity comparison, so two drive peripherals for the same slot never count as equal.
     */
    override fun equals(other: IPeripheral?): Boolean =
        this === other


    /**
     * Brings every attached computer's mount in line with the slot. An empty slot unmounts, and a
     * present disk is mounted writable, or read-only if its mount is. A fresh mount is created for
     * each computer.
     */
    fun updateComputers(){
        val stack = getStack()

        computers.forEach {
            if(stack == null){
                // Slot 0 maps to "disk_1", slot 1 to "disk_2", and so on.
                it.unmount("disk_${slot+1}")
            }else{
                val mount = getDataMount(false)
                // Skips only this computer when no mount can be made, so a mount it already has
                // under that name is left as is.
                if(mount == null) return@forEach

                if (mount is WritableMount) it.mountWritable("disk_${slot+1}", mount) else it.mount("disk_${slot+1}", mount)
            }
        }

    }

    /**
     * Null when the holder, its component or the unpacked stack is missing, and an empty stack
     * also counts as null, so callers never get an empty stack.
     */
    fun getStack(): class_1799?{
        val inSlot = ent.inv.method_5438(slot)
        val stack = inSlot?.method_57824(class_9334.field_49622)?.method_58114()

        return stack?.takeIf { !it.method_7960() }
    }



    /**
     * Null when there is no disk or MediaWrapper has no media for it.
     */
    fun getMedia(): IMedia? = getStack()?.let {  MediaWrapper.getMedia(it) }

    /*
        returns NULL if media holder is empty, otherwise mount from item
     */
    fun getDataMount(writable: Boolean): Mount?{
        val inSlot = ent.inv.method_5438(slot) ?: return null

        val stack = inSlot.method_57824(class_9334.field_49622)?.method_58114()?.takeIf { !it.method_7960() } ?: return null

        val media = MediaWrapper.getMedia(stack) ?: return null

        // Needs a server level, because the cast throws on any other level; attach returns early
        // on the client.
        val mount = media.createDataMount(stack, lvl as class_3218) ?: return null

        // Stores stack back into the holder, so changes createDataMount made to it are kept.
        inSlot.method_57379(class_9334.field_49622, class_9288.method_57493(listOf(stack)))

        // With writable set to true, the cast throws unless the mount is a WritableMount.
        return if(writable) mount as WritableMount else mount
    }

    override fun attach(computer: IComputerAccess?) {
        // On a client level the computer is neither recorded nor passed to super.
        if (lvl.field_9236) return
        if(computer != null) computers.add(computer)
        super.attach(computer)

        updateComputers()
    }

    override fun detach(computer: IComputerAccess?) {
        // Removed before updateComputers, so only the remaining computers are remounted.
        if(computer != null) computers.remove(computer)
        super.detach(computer)
        updateComputers()
    }


    private fun sendMessage(message: PlayRecordClientMessage) {
        // Audio messages go to players near the rack's block centre within a range of 64.0.
        ServerNetworking.sendToAllAround(
            message, lvl as class_3218,
            class_243.method_24953(ent.method_11016()),
            64.0f
        )
    }

    private fun stopRecord() {
        // A message carrying only the position and no audio stops playback at the rack.
        this.sendMessage(PlayRecordClientMessage(ent.method_11016()))
    }

    @LuaFunction
    fun isDiskPresent(): Boolean = getMedia() != null

    @LuaFunction
    fun getDiskLabel(): String {
        val stack = getStack()
        val media = getMedia()
        // Lua receives an empty string rather than nil when there is no disk or no label.
        if (media == null || stack == null) return ""

        return media.getLabel(lvl.method_30349(), stack) ?: ""
    }

    /**
     * Runs on the main thread because it writes the slot's holder. A missing holder, disk or media
     * returns without error.
     */
    @LuaFunction(mainThread = true)
    @Throws(LuaException::class)
    fun setDiskLabel(label: Optional<String>) {
        val inSlot = ent.inv.method_5438(slot) ?: return

        val stack = inSlot.method_57824(class_9334.field_49622)?.method_58114()?.takeIf { !it.method_7960() } ?: return

        val media = MediaWrapper.getMedia(stack) ?: return

        // Audio disks always reject relabelling.
        if(media.getAudio(lvl.method_30349(), stack) != null){
            throw LuaException("Disk label cannot be changed")
        }

        // An empty Optional passes null to setLabel. The new label is saved only after setLabel
        // reports success.
        if (!media.setLabel(stack, label.orElse(null))) throw LuaException("Disk label cannot be changed")
        inSlot.method_57379(class_9334.field_49622, class_9288.method_57493(listOf(stack)))
    }



    @LuaFunction
    fun hasData(computer: IComputerAccess?): Boolean = getMedia()?.getAudio(lvl.method_30349(), getStack()) == null && getMedia() != null

    @LuaFunction
    fun getMountPath(computer: IComputerAccess?): String =
        "disk_${slot+1}"

    @LuaFunction
    fun hasAudio(): Boolean {
        val media = getMedia()
        val stack = getStack()
        return media != null && stack != null && media.getAudio(lvl.method_30349(), stack) != null
    }

    @LuaFunction
    fun getAudioTitle(): Any? {
        val media = getMedia()
        val stack = getStack()
        if(media == null || stack == null) return ""

        // A null anywhere in the chain gives an empty string.
        return media.getAudio(lvl.method_30349(), stack)?.comp_349()?.comp_2836()?.string ?: ""
    }

    @LuaFunction
    @Throws(LuaException::class)
    fun playAudio() {
        val media = getMedia()
        val stack = getStack()
        // Without a disk or audio, nothing is sent and no error is raised.
        if(media == null || stack == null) return

        val audio = media.getAudio(lvl.method_30349(), stack) ?: return

        this.sendMessage(PlayRecordClientMessage(ent.method_11016(), Optional.of(audio)))
    }

    @LuaFunction
    @Throws(LuaException::class)
    fun stopAudio() {
        stopRecord()
    }

    @LuaFunction(mainThread = true)
    fun ejectDisk() {
        // Runs on the main thread because it changes the slot and the level.
        val inSlot = ent.inv.method_5438(slot) ?: return

        val stack = inSlot.method_57824(class_9334.field_49622)?.method_58114()?.takeIf { !it.method_7960() } ?: return

        // The holder is emptied before the drop, so the disk ends up only in the dropped stack.
        inSlot.method_57379(class_9334.field_49622, class_9288.field_49334)

        val pos = ent.method_11016()
        class_1264.method_5449(lvl, pos.method_10263().toDouble(), pos.method_10264().toDouble(), pos.method_10260().toDouble(), stack)
        // Saves the emptied drive, shows it to clients and unmounts the disk from the computers.
        ent.markDirtyAndSync()
    }

    @LuaFunction
    fun getDiskID(): Int? {
        val disk = getStack() ?: return null

        // Null when the disk has no DISK_ID component.
        return disk.method_57824(ModRegistry.DataComponents.DISK_ID.get())?.id()
    }

}
