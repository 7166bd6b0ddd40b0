/*
 * Item for server computers whose identity and state live on the stack. Each stack is bound
 * through its COMPUTER component to a ServerServerComputer in the server registry, which
 * getOrCreateBrain builds on demand. Inventory ticks run actively, creating the computer if needed
 * and keeping it alive. Item-entity ticks run passively and only act on an existing computer. Both
 * kinds of tick copy label, on-state, colour and upgrade back to the stack, then strip peripherals
 * and shut the computer down. open turns the computer on and opens a menu whose validity follows
 * holder.isValid. Static helpers read and write the stack's data components.
 */
package com.talrotro.ccx_main.item.server;

import com.talrotro.ccx_api.base.pocket.BasePocketItem;

import dan200.computercraft.api.ComputerCraftAPI;
import dan200.computercraft.api.filesystem.Mount;
import dan200.computercraft.api.pocket.IPocketUpgrade;
import dan200.computercraft.api.upgrades.UpgradeData;
import dan200.computercraft.core.computer.ComputerSide;
import dan200.computercraft.impl.PocketUpgrades;
import dan200.computercraft.shared.ModRegistry;
import dan200.computercraft.shared.computer.core.ComputerFamily;
import dan200.computercraft.shared.computer.core.ServerComputer;
import dan200.computercraft.shared.computer.core.ServerComputerRegistry;
import dan200.computercraft.shared.computer.core.ServerContext;
import dan200.computercraft.shared.computer.inventory.ComputerMenuWithoutInventory;
import dan200.computercraft.shared.computer.items.ServerComputerReference;
import dan200.computercraft.shared.config.ConfigSpec;
import dan200.computercraft.shared.network.container.ComputerContainerData;
import dan200.computercraft.shared.platform.PlatformHelper;
import dan200.computercraft.shared.util.DataComponentUtil;
import dan200.computercraft.shared.util.InventoryUtil;
import dan200.computercraft.shared.util.NonNegativeId;
import dan200.computercraft.shared.util.StorageCapacity;

import java.util.List;
import java.util.Objects;

import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1271;
import net.minecraft.class_1297;
import net.minecraft.class_1542;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_7225;
import net.minecraft.server.MinecraftServer;

import org.jetbrains.annotations.Nullable;

public class ServerItem extends BasePocketItem {
    public final ComputerFamily family;

    public ServerItem(class_1792.class_1793 settings, ComputerFamily family) {
        super(settings, family);
        this.family = family;
    }

    /**
     * The passive path never creates a computer; the active path gets or creates one and calls
     * keepAlive on it.
     */
    public void tick(class_1799 stack, ServerHolder holder, boolean passive) {
        ServerServerComputer computer;
        ServerBrain brain;
        if (passive) {
            computer = getServerComputer(holder.level().method_8503(), stack);
            // A passive stack with no live computer is left untouched.
            if (computer == null) return;

            brain = computer.getBrain();
        } else {
            brain = getOrCreateBrain(holder.level(), holder, stack);
            computer = brain.computer();
            computer.keepAlive();
        }

        // The stack follows the computer's label and on-state, so they last when the holder is saved.
        if (updateItem(stack, brain)) holder.setChanged();

        // Rack and lectern holders stop here, so their computers keep their peripherals and power.
        if (holder instanceof ServerHolder.RackHolder || holder instanceof ServerHolder.LecternHolder) {
            return;
        }

        // For player and item-entity holders, every tick clears every side's peripheral, including
        // the upgrade peripheral on the back, and shuts a running computer down.
        for (var side : ComputerSide.values()) {
            if (computer.getPeripheral(side) != null) {
                computer.setPeripheral(side, null);
            }
        }

        if (computer.isOn()) computer.shutdown();
    }

    public boolean updateItem(class_1799 stack, ServerBrain brain) {
        // Starts from the brain's dirty-flag write, then compares label and on-state. For example,
        // if the computer is labelled "a" and the stack has no label, setLabel runs and the method
        // returns true.
        boolean changed = brain.updateItem(stack);
        ServerServerComputer computer = brain.computer();

        String label = computer.getLabel();
        if (!Objects.equals(label, getLabel(stack))) {
            changed = true;
            setLabel(stack, label);
        }

        boolean on = computer.isOn();
        if (on != isMarkedOn(stack)) {
            changed = true;
            stack.method_57379(ModRegistry.DataComponents.ON.get(), on);
        }

        return changed;
    }

    public void method_7888(class_1799 stack, class_1937 world, class_1297 entity, int compartmentSlot, boolean selected) {
        // Acts only when world.field_9236 is false and the entity is a class_3222. A negative slot
        // means the stack was not found in that compartment, so nothing ticks.
        if (!world.field_9236 && entity instanceof class_3222 player) {
            int slot = InventoryUtil.getInventorySlotFromCompartment(player, compartmentSlot, stack);
            if (slot < 0) return;

            tick(stack, new ServerHolder.PlayerHolder(player, slot), false);
        }
    }

    public boolean onEntityItemUpdate(class_1799 stack, class_1542 entity) {
        var world = entity.method_37908();

        if (!world.field_9236 && world.method_8503() != null) {
            // Ticks passively, so a dropped stack never starts a computer. The method returns
            // false on both paths.
            tick(stack, new ServerHolder.ItemEntityHolder(entity), true);
            return false;
        }

        return false;
    }


    public class_1271<class_1799> method_7836(class_1937 world, class_1657 player, class_1268 hand) {
        class_1799 stack = player.method_5998(hand);

        if (!world.field_9236) {
            var holder = new ServerHolder.PlayerHolder((class_3222) player, InventoryUtil.getHandSlot(player, hand));
            // Only binds or creates the computer and updates its holder to the hand slot; it does
            // not turn the computer on.
            getOrCreateBrain((class_3218) world, holder, stack);
        }

        return new class_1271<>(class_1269.method_29236(world.field_9236), stack);
    }


    public void open(class_1657 player, class_1799 stack, ServerHolder holder, boolean isTypingOnly) {
        ServerBrain brain = getOrCreateBrain(holder.level(), holder, stack);

        ServerServerComputer computer = brain.computer();
        // Turns on before the menu opens, whether or not the stack was marked on.
        computer.turnOn();

        openImpl(player, stack, holder, isTypingOnly, computer);
    }

    public static void openImpl(class_1657 player, class_1799 stack, ServerHolder holder, boolean isTypingOnly, ServerServerComputer computer) {
        PlatformHelper.get().openMenu(player, stack.method_7964(), (id, inventory, entity) -> {

            // isTypingOnly selects the POCKET_COMPUTER_NO_TERM menu. The menu's validity predicate
            // rechecks the holder, so the menu becomes invalid once the item leaves that holder.
            return new ComputerMenuWithoutInventory(isTypingOnly ?
                ModRegistry.Menus.POCKET_COMPUTER_NO_TERM.get() :
                ModRegistry.Menus.COMPUTER.get(), id, inventory, p -> holder.isValid(computer), computer);
        }, new ComputerContainerData(computer, stack));
    }

    @Override
    public class_2561 method_7864(class_1799 stack) {
        var baseString = method_7866(stack);

        IPocketUpgrade upgrade = getUpgrade(stack);
        if (upgrade != null) {
            // With an upgrade the name uses the base translation key plus ".upgraded", for example
            // "key" becomes "key.upgraded", filled with the upgrade's adjective.
            return class_2561.method_43469(baseString + ".upgraded", upgrade.getAdjective());
        } else {
            return super.method_7864(stack);
        }
    }

    public void method_7851(class_1799 stack, class_1792.class_9635 context, List<class_2561> list, class_1836 flag) {
        // Shows the computer id when flag.method_8035() is true or the stack has no label, and
        // only if an id has been assigned.
        if (flag.method_8035() || getLabel(stack) == null) {
            var id = stack.method_57824(ModRegistry.DataComponents.COMPUTER_ID.get());
            if (id != null) {
                list.add(class_2561.method_43469("gui.computercraft.tooltip.computer_id", id.id()).method_27692(class_124.field_1080));
            }
        }
    }

    public @Nullable String getCreatorModId(class_1799 stack) {
        UpgradeData<IPocketUpgrade> upgrade = getUpgradeWithData(stack);
        // Stacks without an upgrade report "ccx_api"; upgraded stacks report the registered owner
        // of the upgrade's holder.
        return upgrade != null ? PocketUpgrades.instance().getOwner(upgrade.holder()) : "ccx_api";
    }

    public ServerBrain getOrCreateBrain(class_3218 level, ServerHolder holder, class_1799 stack) {
        var registry = ServerContext.get(level.method_8503()).registry();

        ServerServerComputer computer = getServerComputer(registry, stack);
        ServerBrain brain;

        // An existing computer keeps its brain, which is only moved to the new holder.
        if (computer != null) {
            brain = computer.getBrain();
            brain.updateHolder(holder);
        } else {
            // Reuses the stack's COMPUTER_ID or allocates one under the "computer" kind. The label
            // and storage capacity are also taken from the stack.
            int computerID = NonNegativeId.getOrCreate(level.method_8503(), stack, ModRegistry.DataComponents.COMPUTER_ID.get(), "computer");
            brain = new ServerBrain(holder, getUpgradeWithData(stack), ServerComputer.properties(computerID, getFamily()).
                label(getLabel(stack)).
                storageCapacity(StorageCapacity.getOrDefault(stack.method_57824(ModRegistry.DataComponents.STORAGE_CAPACITY.get()), -1)));

            computer = brain.computer();
            // Stores the registry session ID together with the value returned by register(). Later
            // getServerComputer calls find this computer through that reference.
            stack.method_57379(ModRegistry.DataComponents.COMPUTER.get(), new ServerComputerReference(registry.getSessionID(), computer.register()));

            // Restores the on-state recorded on the stack, so a stack saved as running starts
            // again.
            if (isMarkedOn(stack)) {
                computer.turnOn();
            }
            updateItem(stack, brain);

            // The holder is always notified here because the COMPUTER component was just written.
            holder.setChanged();
        }

        return brain;
    }

    public static boolean isServerComputer(
        ServerComputer computer,
        class_1799 stack
    ) {
        // Compares by identity, so a stack bound to a different computer with the same id does not
        // match.
        return stack.method_7909() instanceof ServerItem && getServerComputer(computer.getLevel().method_8503(), stack) == computer;
    }

    public static @Nullable ServerServerComputer getServerComputer(ServerComputerRegistry registry, class_1799 stack) {
        // Casts the registry result, which throws if the referenced computer is not a
        // ServerServerComputer.
        return (ServerServerComputer) ServerComputerReference.get(stack, registry);
    }

    public static @Nullable ServerServerComputer getServerComputer(MinecraftServer server, class_1799 stack) {
        return getServerComputer(ServerContext.get(server).registry(), stack);
    }

    /**
     * When a server exists, pushes the stack's current upgrade into a live computer's brain.
     * setUpgrade ignores it if the upgrade is unchanged.
     */
    public void method_7843(class_1799 stack, class_1937 world) {
        MinecraftServer server = world.method_8503();
        if (server == null) return;

        ServerServerComputer computer = getServerComputer(server, stack);
        if (computer != null) computer.getBrain().setUpgrade(getUpgradeWithData(stack));
    }

    public ComputerFamily getFamily() {
        return family;
    }

    public @Nullable String getLabel(class_1799 stack) {
        return DataComponentUtil.getCustomName(stack);
    }

    public @Nullable String getLabel(class_7225.class_7874 registries, class_1799 stack) {
        return getLabel(stack);
    }

    public boolean setLabel(class_1799 stack, @Nullable String label) {
        DataComponentUtil.setCustomName(stack, label);
        // Always reports success.
        return true;
    }

    public @Nullable Mount createDataMount(class_1799 stack, class_3218 level) {
        var id = stack.method_57824(ModRegistry.DataComponents.COMPUTER_ID.get());
        if (id == null) return null;

        // Falls back to the configured computer space limit when the stack has no storage
        // capacity, whereas getOrCreateBrain falls back to -1.
        long capacity = StorageCapacity.getOrDefault(stack.method_57824(ModRegistry.DataComponents.STORAGE_CAPACITY.get()), ConfigSpec.computerSpaceLimit);

        // The save directory is "computer/" plus the id, for example id 7 gives "computer/7".
        // Stacks without an id get no mount.
        return ComputerCraftAPI.createSaveDirMount(level.method_8503(), "computer/" + id.id(), capacity);
    }

    public static boolean isMarkedOn(class_1799 stack) {
        // A stack without the ON component counts as off.
        return stack.method_57825(ModRegistry.DataComponents.ON.get(), false);
    }

    public static @Nullable IPocketUpgrade getUpgrade(class_1799 stack) {
        UpgradeData<IPocketUpgrade> upgrade = getUpgradeWithData(stack);
        return upgrade == null ? null : upgrade.upgrade();
    }

    public static @Nullable UpgradeData<IPocketUpgrade> getUpgradeWithData(class_1799 stack) {
        return stack.method_57824(ModRegistry.DataComponents.POCKET_UPGRADE.get());
    }

    public static void setUpgrade(class_1799 stack, @Nullable UpgradeData<IPocketUpgrade> upgrade) {
        stack.method_57379(ModRegistry.DataComponents.POCKET_UPGRADE.get(), upgrade);
    }

}
