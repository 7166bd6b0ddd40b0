// Stand-in for class_9288 (ContainerComponent).
package net.minecraft;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.*;
import java.util.stream.IntStream;
import java.util.stream.Stream;

public final class class_9288 {
    private record SlotEntry(int slot, class_1799 stack) {
        /**
         * Here the slot may be any int and the list has no size cap, while the game limits slots
         * to 0..255 and the list to 256 entries.
         */
        static final Codec<SlotEntry> CODEC = RecordCodecBuilder.create(i -> i.group(
                Codec.INT.fieldOf("slot").forGetter(SlotEntry::slot),
                class_1799.field_24671.fieldOf("item").forGetter(SlotEntry::stack)
        ).apply(i, SlotEntry::new));
    }

    public static final class_9288 field_49334 = new class_9288(List.of());

    // A list of {slot, item} for the non-empty slots.
    public static final Codec<class_9288> field_49335 = SlotEntry.CODEC.listOf().xmap(class_9288::fromSlots, class_9288::toSlots);

    private final List<class_1799> stacks;

    private class_9288(List<class_1799> stacks) {
        this.stacks = stacks;
    }

    private static class_9288 fromSlots(List<SlotEntry> slots) {
        int size = slots.stream().mapToInt(s -> s.slot() + 1).max().orElse(0);
        List<class_1799> stacks = new ArrayList<>(Collections.nCopies(size, class_1799.field_8037));
        for (SlotEntry s : slots) stacks.set(s.slot(), s.stack());
        return new class_9288(List.copyOf(stacks));
    }

    private List<SlotEntry> toSlots() {
        return IntStream.range(0, stacks.size()).filter(i -> !stacks.get(i).method_7960())
                .mapToObj(i -> new SlotEntry(i, stacks.get(i))).toList();
    }

    public static class_9288 method_57493(List<class_1799> stacks) {
        int size = stacks.size();
        while (size > 0 && stacks.get(size - 1).method_7960()) size--;
        return size == 0 ? field_49334 : new class_9288(stacks.subList(0, size).stream().map(class_1799::method_7972).toList());
    }

    public void method_57492(class_2371<class_1799> list) {
        for (int i = 0; i < list.size(); i++) list.set(i, i < stacks.size() ? stacks.get(i).method_7972() : class_1799.field_8037);
    }

    public Stream<class_1799> method_57489() { return stacks.stream().map(class_1799::method_7972); }

    public class_1799 method_58114() { return stacks.isEmpty() ? class_1799.field_8037 : stacks.get(0).method_7972(); }

    public Iterable<class_1799> method_59714() {
        return stacks.stream().filter(s -> !s.method_7960()).map(class_1799::method_7972).toList();
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof class_9288 other) || other.stacks.size() != stacks.size()) return false;
        for (int i = 0; i < stacks.size(); i++) {
            class_1799 a = stacks.get(i), b = other.stacks.get(i);
            if (a.method_7947() != b.method_7947() || !class_1799.method_31577(a, b)) return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int h = 1;
        for (class_1799 s : stacks) h = 31 * h + s.method_7909().hashCode() * 31 + s.method_7947();
        return h;
    }
}
