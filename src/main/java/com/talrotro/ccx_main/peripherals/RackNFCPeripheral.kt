/*
 * Forwards NFC reads to attached computers. attach and detach maintain an AttachedComputerSet.
 * Each read call then queues an "nfc_data" event on every attached computer, carrying that
 * computer's attachment name, the data and the public key; either of the last two may be null.
 */
package com.talrotro.ccx_main.peripherals

import com.talrotro.ccx_main.blocks.rack.RackBlockEntity
import dan200.computercraft.api.peripheral.AttachedComputerSet
import dan200.computercraft.api.peripheral.IComputerAccess
import dan200.computercraft.api.peripheral.IPeripheral
import net.minecraft.class_1937

class RackNFCPeripheral(val ent: RackBlockEntity, val level: class_1937, val slot: Int) : IPeripheral {

    private val computers: AttachedComputerSet = AttachedComputerSet()

    override fun getType(): String = "nfc_reader"

    override fun equals(other: IPeripheral?): Boolean {
        return this == other
    }

    override fun attach(computer: IComputerAccess) {
        computers.add(computer)
    }

    override fun detach(computer: IComputerAccess) {
        computers.remove(computer)
    }

    fun read(data: String?, publicKey: String?){
        computers.forEach { computer ->
            computer.queueEvent("nfc_data", computer.attachmentName, data, publicKey)
        }
    }

}
