package com.talrotro.ccx_api.base.pocket;

import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_3218;

/**
 * Where a pocket-style computer item currently is: its level and position, whether it still holds
 * a given computer, and how to save the stack after the computer changed it.
 */
public interface BasePocketHolder {
    class_3218 level();

    class_243 pos();

    class_2338 blockPos();

    boolean isValid(BasePocketServerComputer computer);

    void setChanged();

    default boolean isTerminalAlwaysVisible() {
        return false;
    }
}
