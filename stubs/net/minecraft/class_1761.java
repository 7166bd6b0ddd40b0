// Stand-in for class_1761 (ItemGroup): a creative tab; updateEntries collects its stacks.
package net.minecraft;

import java.util.*;
import java.util.function.Supplier;

public class class_1761 {
    private final class_7914 entryCollector;
    private List<class_1799> displayStacks = List.of();

    private class_1761(class_7914 entryCollector) {
        this.entryCollector = entryCollector;
    }

    public void method_47306(class_8128 context) {
        List<class_1799> stacks = new ArrayList<>();
        entryCollector.accept(context, stack -> {
            // No check that the stack holds exactly one item, which Minecraft requires.
            if (stacks.stream().anyMatch(s -> class_1799.method_31577(s, stack)))
                throw new IllegalStateException("Item stack added twice to a tab: " + stack);
            stacks.add(stack);
        });
        displayStacks = List.copyOf(stacks);
    }

    public Collection<class_1799> method_47313() { return displayStacks; }

    // Nothing shows a tab here, so its place, icon and name are not kept.
    public static class class_7913 {
        private class_7914 entryCollector = (context, entries) -> { };

        public class_7913(class_7915 row, int column) {
        }

        public class_7913 method_47317(class_7914 entryCollector) {
            this.entryCollector = entryCollector;
            return this;
        }

        public class_7913 method_47320(Supplier<class_1799> iconSupplier) { return this; }

        public class_7913 method_47321(class_2561 displayName) { return this; }

        public class_1761 method_47324() { return new class_1761(entryCollector); }
    }

    public enum class_7915 {
        field_41049, field_41050
    }

    @FunctionalInterface
    public interface class_7914 {
        void accept(class_8128 displayContext, class_7704 entries);
    }

    @FunctionalInterface
    public interface class_7704 {
        void method_45420(class_1799 stack);

        default void method_45421(class_1935 item) { method_45420(new class_1799(item)); }
    }

    /**
     * Carries no features, permission flag or registry lookup, unlike Minecraft's DisplayContext.
     */
    public record class_8128() {
    }
}
