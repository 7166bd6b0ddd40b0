/*
 * Registers the packet handlers for rack module links. A client's link or unlink request edits the
 * link list stored on the stack in slotA. If that stack passes the ccx:server_item check and its
 * computer has a PeripheralHub on the back, the linked module's peripheral is also attached or
 * detached. On the client, handlers apply terminal states to monitor modules, reload modules, and
 * rebuild module instances for the rack positions the server sends back. Nothing is handled until
 * register() runs.
 */
package com.talrotro.ccx_main.registry

import com.talrotro.ccx_api.network.helper.PacketRegister
import com.talrotro.ccx_main.blocks.rack.RackBlockEntity
import com.talrotro.ccx_main.components.ModuleLinkComponent
import com.talrotro.ccx_main.components.ModuleLinkListComponent
import com.talrotro.ccx_main.events.GlobalRacks
import com.talrotro.ccx_main.item.server.ServerItem
import com.talrotro.ccx_main.network.toClient.LoadModulesPacket
import com.talrotro.ccx_main.network.toClient.SendRacksPos
import com.talrotro.ccx_main.network.toClient.TerminalSyncPacket
import com.talrotro.ccx_main.network.toServer.NodeLinkPacket
import com.talrotro.ccx_main.network.toServer.NodeUnlinkPacket
import com.talrotro.ccx_main.network.toServer.SendRackUpdatePacket
import com.talrotro.ccx_main.peripherals.PeripheralHub
import com.talrotro.ccx_main.registrar.rack_peripheral.modules.RackCompactMonitorInstance
import com.talrotro.ccx_main.registrar.rack_peripheral.modules.RackMonitorInstance
import dan200.computercraft.core.computer.ComputerSide
import net.minecraft.class_2248
import net.minecraft.class_2338
import net.minecraft.class_2960
import net.minecraft.class_6862
import net.minecraft.class_7924

object CCXPackets {

    fun register() {
        // Links pin pinLocalIdA on slotA to pin pinLocalIdB on slotB. For example, slot 0 pin 2 to
        // slot 3 pin 1 stores (0, 2, 3, 1) on the slot 0 stack and maps hub port "port_2" to slot
        // 3's peripheral.
        PacketRegister.registerC2S(NodeLinkPacket.TYPE, NodeLinkPacket.CODEC) { packet, player ->
            // Only a rack within the player's reach, as for an open screen, may be edited.
            if (!player.method_56093(packet.blkPos, 4.0)) return@registerC2S
            val ent = player.method_37908().method_8321(packet.blkPos)
            // A position with no block entity, or one that is not a rack, ends the handler
            // silently.
            val rack = ent as? RackBlockEntity ?: return@registerC2S
            val slots = rack.inv.method_54454()
            // Both indices come from the client and index the inventory and moduleInstances below,
            // so they are checked first.
            if (packet.slotA !in slots.indices || packet.slotB !in slots.indices) return@registerC2S
            val component = rack.inv.method_54454()[packet.slotA].method_57824(CCXComponents.MODULE_LINK_LIST.get())
            val oldComp = component?.links ?: emptyList()
            // Existing links are copied into a fresh list and a new component is stored.
            // Duplicates are not filtered, so sending the same link twice stores two equal
            // entries.
            val compList = ArrayList<ModuleLinkComponent>()
            compList.addAll(oldComp)
            compList.add(ModuleLinkComponent(packet.slotA, packet.pinLocalIdA, packet.slotB, packet.pinLocalIdB))
            rack.inv.method_54454()[packet.slotA].method_57379(CCXComponents.MODULE_LINK_LIST.get(), ModuleLinkListComponent(compList))
            rack.method_5431()
            rack.method_10997()?.method_8413(rack.method_11016(), rack.method_11010(), rack.method_11010(), class_2248.field_31036)

            // Without a computer, a PeripheralHub on the back, and a slotB instance, the link is
            // saved but no peripheral is attached.
            if (rack.inv.method_54454()[packet.slotA].method_31573(class_6862.method_40092(
                    class_7924.field_41197,
                    class_2960.method_60655("ccx", "server_item")
                )) ) {
                val comp = ServerItem.getServerComputer(player.field_13995, rack.inv.method_54454()[packet.slotA])
                val periph = comp?.getPeripheral(ComputerSide.BACK)
                val instance = rack.moduleInstances[packet.slotB]
                if (periph is PeripheralHub && instance != null) {
                    periph.attachPeripheral("port_${packet.pinLocalIdA}", instance.getPeripheral())
                    instance.onLink(comp, comp.level)
                }
            }
        }

        // Reverses NodeLinkPacket with the same reach and slot checks.
        PacketRegister.registerC2S(NodeUnlinkPacket.TYPE, NodeUnlinkPacket.CODEC){
            packet, player ->
            if (!player.method_56093(packet.blkPos, 4.0)) return@registerC2S
            val ent = player.method_37908().method_8321(packet.blkPos)
            val rack = ent as? RackBlockEntity ?: return@registerC2S
            val slots = rack.inv.method_54454()
            if (packet.slotA !in slots.indices || packet.slotB !in slots.indices) return@registerC2S
            // A stack with no link list has nothing to remove, so the hub is left untouched.
            val component = rack.inv.method_54454()[packet.slotA].method_57824(CCXComponents.MODULE_LINK_LIST.get()) ?: return@registerC2S
            val compList = ArrayList<ModuleLinkComponent>()
            compList.addAll(component.links)
            // Every entry matching all four fields is removed, so duplicates from repeated links
            // go together.
            compList.removeIf{it.pinLocalIdA == packet.pinLocalIdA && it.pinLocalIdB == packet.pinLocalIdB && it.slotA == packet.slotA && it.slotB == packet.slotB}
            rack.inv.method_54454()[packet.slotA].method_57379(CCXComponents.MODULE_LINK_LIST.get(), ModuleLinkListComponent(compList))
            rack.method_5431()
            rack.method_10997()?.method_8413(rack.method_11016(), rack.method_11010(), rack.method_11010(), class_2248.field_31036)

            if (rack.inv.method_54454()[packet.slotA].method_31573(class_6862.method_40092(
                    class_7924.field_41197,
                    class_2960.method_60655("ccx", "server_item")
                )) ) {
                val comp = ServerItem.getServerComputer(player.field_13995, rack.inv.method_54454()[packet.slotA])
                val periph = comp?.getPeripheral(ComputerSide.BACK)
                if (periph is PeripheralHub) {
                    // The port is detached by pinLocalIdA alone, even when no entry matched above.
                    periph.detachPeripheral("port_${packet.pinLocalIdA}")
                    rack.moduleInstances[packet.slotB]?.onUnlink(comp, comp.level)
                }
            }
        }

        // Client side: the state for pkt.slot goes to whichever monitor kind sits there. A null
        // state or any other module is dropped.
        PacketRegister.registerS2C(TerminalSyncPacket.TYPE, TerminalSyncPacket.CODEC) { pkt, plr ->
            val be = plr.method_37908().method_8321(pkt.blockPos)
            if (be is RackBlockEntity) {
                val instance = be.moduleInstances[pkt.slot]
                if (instance is RackMonitorInstance) {
                    pkt.state?.let {

                        instance.onTermStateReceived(it)
                    }
                } else if (instance is RackCompactMonitorInstance) {
                    pkt.state?.let {

                        instance.onTermStateReceived(it)
                    }
                }
            }
        }

        PacketRegister.registerS2C(LoadModulesPacket.TYPE, LoadModulesPacket.CODEC) { pkt, plr ->
            val be = plr.method_37908().method_8321(pkt.blockPos)
            if (be is RackBlockEntity) {
                // Only slots whose module changed get a new instance: one would drop the terminal a monitor has received.
                be.loadModules()
            }
        }

        // For each position from the server, every slot of a rack found in the client's level goes
        // to addModule; positions without a RackBlockEntity are skipped.
        PacketRegister.registerS2C(SendRacksPos.TYPE, SendRacksPos.CODEC) { pkt, plr ->
            pkt.blocks.forEach { blk ->
                val be = plr.method_37908().method_8321(blk)
                if (be is RackBlockEntity) {
                    for(i in 0 until be.inv.method_54454().size){
                        be.addModule(be.inv.method_54454()[i], i, plr.method_37908())
                    }
                }
            }
        }

        // The request's content is not read. The reply holds every position value in
        // GlobalRacks.racks, and the keys are ignored.
        PacketRegister.registerC2S(SendRackUpdatePacket.TYPE, SendRackUpdatePacket.CODEC) { pkt, plr ->
            val list = ArrayList<class_2338>()
            GlobalRacks.racks.forEach { _, pos -> list.add(pos) }
            PacketRegister.sendToClient(plr, SendRacksPos(list))
        }
    }
}
