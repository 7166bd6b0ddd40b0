/*
 * Wires an NFC rack module to a single RackNFCPeripheral built from the rack entity, level and
 * slot, and hands it out through getPeripheral. On a right-click with an item, it passes the
 * item's stored data to that peripheral's read, together with a public key derived from the item's
 * private key when one exists.
 */
package com.talrotro.ccx_main.registrar.rack_peripheral.modules

import com.talrotro.ccx_main.blocks.rack.RackBlockEntity
import com.talrotro.ccx_main.peripherals.RackNFCPeripheral
import com.talrotro.ccx_main.registrar.rack_peripheral.RackModuleInstance

import dan200.computercraft.api.peripheral.IPeripheral

import me.alexdevs.classicPeripherals.core.Crypto
import me.alexdevs.classicPeripherals.core.dataHolder.DataHolderHandler

import net.minecraft.class_1657
import net.minecraft.class_1799
import net.minecraft.class_1937

class RackNFCInstance(
    val ent: RackBlockEntity,
    val lvl: class_1937,
    val slot: Int
) : RackModuleInstance() {
    private val peripheral: RackNFCPeripheral;
    override fun getPeripheral(): IPeripheral {
        return this.peripheral
    }

    override fun onModuleRMB(
        rack: RackBlockEntity,
        plr: class_1657,
        handItem: class_1799,
        pixelX: Double,
        pixelY: Double
    ): Boolean {
        val data = DataHolderHandler.getData(handItem);
        val privateKey = DataHolderHandler.getPrivateKey(handItem);
        var publicKey: String? = null;
        // publicKey stays null when the item holds no private key, so read then receives the data
        // without a key.
        if (privateKey.isPresent) {
            publicKey = Crypto.derivePublicKey(privateKey.get());
        }

        if (data.isPresent) {
            peripheral.read(data.get(), publicKey);
            // Returns false once the data has been read, and true when the item holds no data.
            return false;
        }

        return true;
    }

    init {
        this.peripheral = RackNFCPeripheral(ent, lvl, slot)
    }
}
