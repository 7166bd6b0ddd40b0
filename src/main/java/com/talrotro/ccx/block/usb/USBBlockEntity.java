/*
 * A block entity that holds a USBInventory and acts as a Container by forwarding each Container
 * method to that inventory. Changes reach onChange, which always calls m_6596_ and then, when the
 * level is present, its f_46443_ flag is unset and updates are not suppressed, calls m_7260_ on
 * the level at this position. The inventory is saved under an "Inventory" subtag, and the same tag
 * is sent to clients through m_5995_ and m_58483_. While loading, suppressUpdates stops onChange
 * before the level call, and createPeripheral wraps this entity in a new USBPeripheral on each
 * call.
 */
package com.talrotro.ccx.block.usb;

import com.talrotro.ccx.registry.CCXBlockEntities;

import dan200.computercraft.api.peripheral.IPeripheral;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

public class USBBlockEntity extends BlockEntity implements Container {

    /**
     * Set once the level is a ServerLevel whose m_7654_ is non-null, and read only in m_142339_.
     */
    private boolean initialized = false;

    /**
     * Package-private; it is true only while m_142466_ is loading the inventory.
     */
    boolean suppressUpdates = false;

    public void onChange() {
        this.m_6596_();

        // m_6596_ has already run before these exits, so the change is recorded even when the
        // level call is skipped.
        if (this.f_58857_ == null || this.f_58857_.f_46443_) return;
        if (suppressUpdates) return;

        // The same state is passed as both old and new, with flag value 3.
        this.f_58857_.m_7260_(this.f_58858_, this.m_58900_(), this.m_58900_(), 3);
    }

    private final USBInventory inventory = new USBInventory(this, 4);

    public USBBlockEntity(BlockPos pPos, BlockState pBlockState) {
        super(CCXBlockEntities.USB_PORT_ENTITY.get(), pPos, pBlockState);
    }

    @Override
    public void m_142339_(Level level) {
        super.m_142339_(level);
        f_58857_ = level;

        if (level == null || level.f_46443_) {
            return;
        }

        // If m_7654_ is still null, the flag stays false and a later m_142339_ call tries again.
        if (!initialized && level instanceof ServerLevel serverLevel) {
            if (serverLevel.m_7654_() == null) {
                return;
            }

            initialized = true;
        }
    }

    public IPeripheral createPeripheral() {
        return new USBPeripheral(this);
    }

    public USBInventory getInventory() {
        return inventory;
    }

    @Override
    public void m_6836_(int slot, ItemStack stack) {
        inventory.m_6836_(slot, stack);
    }

    @Override
    public ItemStack m_8020_(int slot) {
        return inventory.m_8020_(slot);
    }

    @Override
    public boolean m_6542_(Player player) {
        return inventory.m_6542_(player);
    }

    @Override
    public int m_6643_() {
        return inventory.m_6643_();
    }

    @Override
    public boolean m_7983_() {
        return inventory.m_7983_();
    }

    @Override
    public ItemStack m_7407_(int slot, int count) {
        return inventory.m_7407_(slot, count);
    }

    @Override
    public ItemStack m_8016_(int slot) {
        return inventory.m_8016_(slot);
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        tag.m_128365_("Inventory", inventory.save(new CompoundTag()));
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        // The finally block resets the flag even if load throws, so later changes are not
        // silenced.
        suppressUpdates = true;
        try {
            // A tag without the key leaves the current inventory contents unchanged.
            if (tag.m_128441_("Inventory")) {
                inventory.load(tag.m_128469_("Inventory"));
            }
        } finally {
            suppressUpdates = false;
        }
    }

    @Override
    public CompoundTag m_5995_() {
        CompoundTag tag = new CompoundTag();
        // Reuses the save method, so the client tag carries the same Inventory subtag that is
        // written to disk.
        this.m_183515_(tag);
        return tag;
    }

    @Nullable
    @Override
    public Packet<ClientGamePacketListener> m_58483_() {
        return ClientboundBlockEntityDataPacket.m_195640_(this);
    }

    @Override
    public void m_6211_() {
        // Each slot is cleared through m_6836_, so clearing goes through the inventory like any
        // other set.
        for (int i = 0; i < this.m_6643_(); i++) {
            this.m_6836_(i, ItemStack.f_41583_);
        }
    }
}
