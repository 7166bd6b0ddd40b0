// Stand-in for class_4970 (AbstractBlock).
package net.minecraft;

import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.*;
import java.util.Map;

public abstract class class_4970 {
    protected final class_2251 field_23155;

    protected class_4970(class_2251 settings) {
        this.field_23155 = settings;
    }

    protected abstract MapCodec<? extends class_2248> method_53969();

    protected class_9062 method_55765(class_1799 stack, class_2680 state, class_1937 world, class_2338 pos, class_1657 player,
            class_1268 hand, class_3965 hit) {
        return class_9062.field_47731;
    }

    protected class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_3965 hit) {
        return class_1269.field_5811;
    }

    protected void method_9536(class_2680 state, class_1937 world, class_2338 pos, class_2680 newState, boolean moved) {
        if (state.method_31709() && !state.method_27852(newState.method_26204())) world.method_8544(pos);
    }

    protected void method_9612(class_2680 state, class_1937 world, class_2338 pos, class_2248 sourceBlock, class_2338 sourcePos,
            boolean notify) {
    }

    protected class_2680 method_9598(class_2680 state, class_2470 rotation) { return state; }

    protected class_2680 method_9569(class_2680 state, class_2415 mirror) { return state; }

    protected class_2464 method_9604(class_2680 state) { return class_2464.field_11458; }

    public static class class_2251 {
        // Writes nothing and reads back fresh settings, like the game's.
        public static final Codec<class_2251> field_46532 = new Codec<>() {
            @Override
            public <T> DataResult<T> encode(class_2251 input, DynamicOps<T> ops, T prefix) {
                return DataResult.success(prefix);
            }

            @Override
            public <T> DataResult<Pair<class_2251, T>> decode(DynamicOps<T> ops, T input) {
                return DataResult.success(Pair.of(method_9637(), input));
            }
        };

        public static class_2251 method_9637() { return new class_2251(); }
    }

    public abstract static class class_4971 extends class_2688<class_2248, class_2680> {
        protected class_4971(class_2248 block, Map<class_2769<?>, Comparable<?>> entries) {
            super(block, entries);
        }

        protected abstract class_2680 method_26233();

        public class_2248 method_26204() { return field_24739; }

        public boolean method_27852(class_2248 block) { return field_24739 == block; }

        /**
         * Only plain air counts here; the game's air check reads a flag that cave air and void air
         * also set.
         */
        public boolean method_26215() { return field_24739 == class_2246.field_10124; }

        public boolean method_31709() { return field_24739 instanceof class_2343; }

        public class_2680 method_26186(class_2470 rotation) { return field_24739.method_9598(method_26233(), rotation); }

        public class_2680 method_26185(class_2415 mirror) { return field_24739.method_9569(method_26233(), mirror); }

        public <T extends class_2586> class_5558<T> method_31708(class_1937 world, class_2591<T> type) {
            return field_24739 instanceof class_2343 provider ? provider.method_31645(world, method_26233(), type) : null;
        }

        public class_9062 method_55780(class_1799 stack, class_1937 world, class_1657 player, class_1268 hand, class_3965 hit) {
            return field_24739.method_55765(stack, method_26233(), world, hit.method_17777(), player, hand, hit);
        }

        public class_1269 method_55781(class_1937 world, class_1657 player, class_3965 hit) {
            return field_24739.method_55766(method_26233(), world, hit.method_17777(), player, hit);
        }

        public void method_26181(class_1937 world, class_2338 pos, class_2248 sourceBlock, class_2338 sourcePos, boolean notify) {
            field_24739.method_9612(method_26233(), world, pos, sourceBlock, sourcePos, notify);
        }

        public void method_26197(class_1937 world, class_2338 pos, class_2680 newState, boolean moved) {
            field_24739.method_9536(method_26233(), world, pos, newState, moved);
        }
    }
}
