/*
 * Maps a direction value to a ComputerSide relative to a block's facing; the
 * MiscComputerExtensions class is empty and only names the file.
 */
package com.talrotro.ccx_main.lib

import dan200.computercraft.core.computer.ComputerSide

import net.minecraft.class_2350

/**
 * Holds no members; the extension functions below are top-level, in the file class
 * MiscComputerExtensionsKt.
 */
class MiscComputerExtensions

/**
 * The receiver is the direction being asked about and blockFacing is the block's own facing.
 * field_11036 and field_11033 always give TOP and BOTTOM, whatever the facing, and any other
 * receiver is looked up in a table for that facing.
 */
fun class_2350?.toComputerSide(blockFacing: class_2350?): ComputerSide {
    if(this == class_2350.field_11036) {
        return ComputerSide.TOP
    }

    if(this == class_2350.field_11033) {
        return ComputerSide.BOTTOM
    }

    // In each table the receiver equal to the facing gives FRONT. For example, facing field_11034
    // with receiver field_11043 gives RIGHT, and with receiver field_11039 gives BACK. A null
    // receiver, a null facing or any value not listed falls through to BACK.
    return when(blockFacing) {
        class_2350.field_11043 -> {
            when(this) {
                class_2350.field_11043 -> ComputerSide.FRONT
                class_2350.field_11035 -> ComputerSide.BACK
                class_2350.field_11039 -> ComputerSide.RIGHT
                class_2350.field_11034 -> ComputerSide.LEFT
                else -> ComputerSide.BACK
            }
        }
        class_2350.field_11035 -> {
            when(this) {
                class_2350.field_11043 -> ComputerSide.BACK
                class_2350.field_11035 -> ComputerSide.FRONT
                class_2350.field_11039 -> ComputerSide.LEFT
                class_2350.field_11034 -> ComputerSide.RIGHT
                else -> ComputerSide.BACK
            }
        }
        class_2350.field_11039 -> {
            when(this) {
                class_2350.field_11043 -> ComputerSide.LEFT
                class_2350.field_11035 -> ComputerSide.RIGHT
                class_2350.field_11039 -> ComputerSide.FRONT
                class_2350.field_11034 -> ComputerSide.BACK
                else -> ComputerSide.BACK
            }
        }
        class_2350.field_11034 -> {
            when(this) {
                class_2350.field_11043 -> ComputerSide.RIGHT
                class_2350.field_11035 -> ComputerSide.LEFT
                class_2350.field_11039 -> ComputerSide.BACK
                class_2350.field_11034 -> ComputerSide.FRONT
                else -> ComputerSide.BACK
            }
        }
        else -> ComputerSide.BACK
    }
}
