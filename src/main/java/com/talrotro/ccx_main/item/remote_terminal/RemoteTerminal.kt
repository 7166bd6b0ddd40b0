/*
 * Handles use of the remote terminal item. The REMOTE_TERMINAL_TARGET component on the held stack
 * stores a block position and a slot. A RackBlockEntity at that position supplies the server item,
 * whose computer is turned on if needed and opened through ServerItem.openImpl with a RackHolder
 * for that slot. Using the item while player.method_5715() is true clears a stored target instead.
 */
package com.talrotro.ccx_main.item.remote_terminal

import com.talrotro.ccx_main.blocks.rack.RackBlockEntity
import com.talrotro.ccx_main.components.RemoteTerminalTargetComponent
import com.talrotro.ccx_main.item.server.ServerHolder
import com.talrotro.ccx_main.item.server.ServerItem
import com.talrotro.ccx_main.registry.CCXComponents

import net.minecraft.class_1268
import net.minecraft.class_1271
import net.minecraft.class_1657
import net.minecraft.class_1792
import net.minecraft.class_1799
import net.minecraft.class_1937
import net.minecraft.class_2561

class RemoteTerminal(properties: class_1792.class_1793) : class_1792(properties) {

    override fun method_7836(level: class_1937, player: class_1657, interactionHand: class_1268): class_1271<class_1799>? {
        val handItem = player.method_5998(interactionHand)

        // Returns the held stack untouched when level.field_9236 is set, so the component edit and
        // turnOn below run only when it is not.
        if (level.field_9236) {
            return class_1271.method_22430(handItem)
        }

        // With no stored target this check fails, and the use falls through to the target lookup
        // and then to super.
        if (player.method_5715() && handItem.method_57824(CCXComponents.REMOTE_TERMINAL_TARGET.get()) != null) {
            handItem.method_57379(CCXComponents.REMOTE_TERMINAL_TARGET.get(), null)
            player.method_7353(class_2561.method_43470("Cleared target server!"), true)
            return class_1271.method_22430(handItem)
        }

        val target: RemoteTerminalTargetComponent? = handItem.method_57824(CCXComponents.REMOTE_TERMINAL_TARGET.get())

        if (target != null) {
            val blockEntity = level.method_8321(target.blockPos)

            if (blockEntity != null) {
                if(blockEntity is RackBlockEntity) {
                    val serverItem = blockEntity.inv.method_5438(target.slot)
                    // A null server computer ends the use with the held stack and skips super.
                    val serverComputer = ServerItem.getServerComputer(level.method_8503(), serverItem) ?: return class_1271.method_22430(handItem)

                    if(!serverComputer.isOn) {
                        serverComputer.turnOn()
                    }

                    ServerItem.openImpl(player, serverItem, ServerHolder.RackHolder(blockEntity, target.slot), false, serverComputer)
                }
            }
        }

        // Also reached after opening, and when the block at the target is missing or not a rack;
        // in that case the stored target is kept.
        return super.method_7836(level, player, interactionHand)
    }

}
