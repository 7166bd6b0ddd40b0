// Stand-in for Minecraft's class_1761 (ItemGroup): a creative tab; running its entry collector
// (updateEntries) fills the stacks it displays.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.function.Supplier;

public class class_1761 {
    private final class_7915 row;
    private final int column;
    private final class_2561 displayName;
    private final Supplier<class_1799> iconSupplier;
    private final class_7914 entryCollector;
    private List<class_1799> displayStacks = List.of();

    private class_1761(class_7915 row, int column, class_2561 displayName, Supplier<class_1799> iconSupplier, class_7914 entryCollector) {
        this.row = row;
        this.column = column;
        this.displayName = displayName;
        this.iconSupplier = iconSupplier;
        this.entryCollector = entryCollector;
    }

    /** getDisplayName */
    public class_2561 method_7737() { return displayName; }

    /** getIcon */
    public class_1799 method_7747() { return iconSupplier.get(); }

    /** updateEntries: runs the entry collector; the added stacks become the displayed ones. */
    public void method_47306(class_8128 context) {
        List<class_1799> stacks = new ArrayList<>();
        entryCollector.accept(context, stack -> {
            for (class_1799 s : stacks) {
                if (class_1799.method_31577(s, stack)) throw new IllegalStateException("Item stack added twice to a tab: " + stack);
            }
            stacks.add(stack);
        });
        displayStacks = Collections.unmodifiableList(stacks);
    }

    /** getDisplayStacks: what the last updateEntries collected. */
    public Collection<class_1799> method_47313() { return displayStacks; }

    @Override
    public String toString() { return "ItemGroup[" + displayName.getString() + " " + row + "/" + column + "]"; }

    public static class class_7913 {
        private final class_7915 row;
        private final int column;
        private class_2561 displayName = class_2561.method_43470("");
        private Supplier<class_1799> iconSupplier = () -> class_1799.field_8037;
        private class_7914 entryCollector = (context, entries) -> { };

        public class_7913(class_7915 row, int column) {
            this.row = row;
            this.column = column;
        }

        /** entries */
        public class_7913 method_47317(class_7914 entryCollector) {
            this.entryCollector = entryCollector;
            return this;
        }

        /** icon */
        public class_7913 method_47320(Supplier<class_1799> iconSupplier) {
            this.iconSupplier = iconSupplier;
            return this;
        }

        /** displayName */
        public class_7913 method_47321(class_2561 displayName) {
            this.displayName = displayName;
            return this;
        }

        /** build */
        public class_1761 method_47324() {
            return new class_1761(row, column, displayName, iconSupplier, entryCollector);
        }
    }

    /** Row */
    public enum class_7915 {
        field_41049, // TOP
        field_41050  // BOTTOM
    }

    /** EntryCollector */
    @FunctionalInterface
    public interface class_7914 {
        void accept(class_8128 displayContext, class_7704 entries);
    }

    /** Entries */
    @FunctionalInterface
    public interface class_7704 {
        /** add(stack) */
        void method_45420(class_1799 stack);

        /** add(item) */
        default void method_45421(class_1935 item) {
            method_45420(new class_1799(item));
        }
    }

    /** DisplayContext(enabledFeatures, hasPermissions, lookup) */
    public record class_8128(class_7699 comp_1251, boolean comp_1252, class_7225.class_7874 comp_1253) {
    }
}
