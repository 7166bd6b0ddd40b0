/*
 * Abstracts where a server computer item currently sits: a player inventory slot, a dropped item
 * entity, a lectern, or a rack slot. Each holder supplies the server level, an exact and a block
 * position, a validity check and a change notification. Entity holders derive level and positions
 * from their entity, and block holders derive them from their block entity. isValid checks that
 * the holder still contains the stack bound to the given computer via ServerItem.isServerComputer.
 * Each BasePocketServerComputer overload delegates only for ServerServerComputer and returns false
 * for any other computer. setChanged notifies the underlying inventory, entity or block so that
 * rewritten stack data is kept.
 */
package com.talrotro.ccx_main.item.server;

import com.talrotro.ccx_api.base.pocket.BasePocketHolder;
import com.talrotro.ccx_api.base.pocket.BasePocketServerComputer;
import com.talrotro.ccx_main.blocks.rack.RackBlockEntity;

import dan200.computercraft.shared.lectern.CustomLecternBlockEntity;
import dan200.computercraft.shared.util.BlockEntityHelpers;

import net.minecraft.class_1297;
import net.minecraft.class_1542;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

public interface ServerHolder extends BasePocketHolder {
    class_3218 level();

    class_243 pos();

    class_2338 blockPos();

    boolean isValid(ServerServerComputer computer);

    void setChanged();

    /**
     * Only LecternHolder overrides this to return true.
     */
    default boolean isTerminalAlwaysVisible() {
        return false;
    }

    interface EntityHolder extends ServerHolder {
        class_1297 entity();

        default class_3218 level() {
            // The cast to class_3218 throws ClassCastException if the entity's level is not that
            // type.
            return (class_3218) entity().method_37908();
        }

        default class_243 pos() {
            return entity().method_33571();
        }

        default class_2338 blockPos() {
            return entity().method_24515();
        }
    }

    record PlayerHolder(
        class_3222 entity,
        int slot
    ) implements EntityHolder {
        @Override
        public boolean isValid(ServerServerComputer computer) {
            // Valid only while the method_5805 check passes and the tracked slot still holds the
            // stack bound to this exact computer. Moving the item to another slot therefore makes
            // this holder invalid.
            return entity().method_5805() && ServerItem.isServerComputer(computer, entity().method_31548().method_5438(slot()));
        }

        /**
         * Overload for the base computer type. A computer of another subclass is never valid here.
         */
        public boolean isValid(BasePocketServerComputer computer) {
            if (computer instanceof ServerServerComputer server) {
                return isValid(server);
            } else {
                return false;
            }
        }

        @Override
        public void setChanged() {
            entity.method_31548().method_5431();
        }
    }

    record ItemEntityHolder(
        class_1542 entity
    ) implements EntityHolder {

        public boolean isValid(ServerServerComputer computer) {
            // Checks the stack currently carried by the item entity rather than a fixed slot.
            return entity().method_5805() && ServerItem.isServerComputer(computer, entity().method_6983());
        }

        public boolean isValid(BasePocketServerComputer computer) {
            if (computer instanceof ServerServerComputer server) {
                return isValid(server);
            } else {
                return false;
            }
        }

        @Override
        public void setChanged() {
            // Notifies the entity by passing it the method_7972 result of its own current stack.
            entity.method_6979(entity.method_6983().method_7972());
        }
    }

    record LecternHolder(
        CustomLecternBlockEntity lectern
    ) implements ServerHolder {
        public class_3218 level() {
            return (class_3218) lectern.method_10997();
        }

        public class_243 pos() {
            // Uses the block position converted by class_243.method_24953 rather than the block
            // coordinates directly.
            return class_243.method_24953(lectern.method_11016());
        }

        public class_2338 blockPos() {
            return lectern.method_11016();
        }

        @Override
        public boolean isValid(ServerServerComputer computer) {
            // Fails once the lectern's method_11015 check is true or the lectern's item no longer
            // matches this computer.
            return !lectern().method_11015() && ServerItem.isServerComputer(computer, lectern.getItem());
        }

        public boolean isValid(BasePocketServerComputer computer) {
            if (computer instanceof ServerServerComputer server) {
                return isValid(server);
            } else {
                return false;
            }
        }

        @Override
        public void setChanged() {
            BlockEntityHelpers.updateBlock(lectern());
        }

        @Override
        public boolean isTerminalAlwaysVisible() {
            // Lecterns are the only holder that reports the terminal as always visible.
            return true;
        }
    }

    record RackHolder(
        RackBlockEntity rack,
        int slot
    ) implements ServerHolder {

        @Override
        public class_3218 level() {
            return (class_3218) rack.method_10997();
        }

        @Override
        public class_243 pos() {
            return class_243.method_24953(rack.method_11016());
        }

        @Override
        public class_2338 blockPos() {
            return rack.method_11016();
        }

        @Override
        public boolean isValid(ServerServerComputer computer) {
            class_1799 item = rack.method_5438(slot);
            // A null slot item counts as invalid before the block entity and stack checks run.
            if (item == null)
                return false;

            return !rack().method_11015() && ServerItem.isServerComputer(computer, item);
        }

        public boolean isValid(BasePocketServerComputer computer) {
            if (computer instanceof ServerServerComputer server) {
                return isValid(server);
            } else {
                return false;
            }
        }

        @Override
        public void setChanged() {
            // Goes through the same BlockEntityHelpers.updateBlock call as LecternHolder.
            BlockEntityHelpers.updateBlock(rack());
        }
    }
}
