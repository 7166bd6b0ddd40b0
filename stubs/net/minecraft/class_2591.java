// Stand-in for class_2591 (BlockEntityType).
package net.minecraft;

import com.mojang.datafixers.types.Type;
import java.util.Set;

public class class_2591<T extends class_2586> {
    private final class_5559<? extends T> field_11892;
    private final Set<class_2248> field_19315;

    /**
     * This stub drops the data fixer type, which the game's type stores.
     */
    public class_2591(class_5559<? extends T> factory, Set<class_2248> blocks, Type<?> type) {
        this.field_11892 = factory;
        this.field_19315 = blocks;
    }

    public T method_11032(class_2338 pos, class_2680 state) { return field_11892.create(pos, state); }

    public boolean method_20526(class_2680 state) { return field_19315.contains(state.method_26204()); }

    @FunctionalInterface
    public interface class_5559<T extends class_2586> {
        T create(class_2338 pos, class_2680 state);
    }

    public record class_2592<T extends class_2586>(class_5559<? extends T> factory, Set<class_2248> blocks) {
        public static <T extends class_2586> class_2592<T> method_20528(class_5559<? extends T> factory, class_2248... blocks) {
            return new class_2592<>(factory, Set.of(blocks));
        }

        public class_2591<T> method_11034(Type<?> type) { return new class_2591<>(factory, blocks, type); }
    }
}
