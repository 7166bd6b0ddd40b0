/*
 * Minimal peripheral that reports only the type string it was built with and equals nothing but
 * itself.
 */
package com.talrotro.ccx_main.peripherals

import dan200.computercraft.api.peripheral.IPeripheral

class DummyPeripheral(val periphType: String) : IPeripheral{
    override fun getType(): String {
        return periphType;
    }

    override fun equals(other: IPeripheral?): Boolean {
        return this === other
    }
}
