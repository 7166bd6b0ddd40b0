package com.talrotro.ccx_api.base.pocket;

import dan200.computercraft.api.media.IMedia;
import dan200.computercraft.shared.computer.core.ComputerFamily;

import net.minecraft.class_1792;

/**
 * An item that carries a computer. It is CC media too, so a disk drive can show the computer's
 * label and files.
 */
public abstract class BasePocketItem extends class_1792 implements IMedia {
    /**
     * The family is kept by the subclass, which reports it through getFamily.
     */
    public BasePocketItem(class_1792.class_1793 settings, ComputerFamily family) {
        super(settings);
    }

    public abstract ComputerFamily getFamily();
}
