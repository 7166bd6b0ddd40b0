// Stand-in for Minecraft's class_9288 (ContainerComponent): an immutable list of item stacks stored on an
// item (the disk drive module's disk); stacks go in and come out as copies.
package net.minecraft;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

public final class class_9288 {
    private record SlotEntry(int slot, class_1799 stack) {
        static final Codec<SlotEntry> CODEC = RecordCodecBuilder.create(i -> i.group(
                Codec.INT.fieldOf("slot").forGetter(SlotEntry::slot),
                class_1799.field_24671.fieldOf("item").forGetter(SlotEntry::stack)
        ).apply(i, SlotEntry::new));
    }

    public static final class_9288 field_49334 = new class_9288(List.of());

    /** CODEC: a list of {slot, item} for the non-empty slots. */
    public static final Codec<class_9288> field_49335 = SlotEntry.CODEC.listOf().xmap(class_9288::fromSlots, class_9288::toSlots);

    private final List<class_1799> stacks;

    private class_9288(List<class_1799> stacks) {
        this.stacks = stacks;
    }

    private static class_9288 fromSlots(List<SlotEntry> slots) {
        int size = slots.stream().mapToInt(s -> s.slot() + 1).max().orElse(0);
        List<class_1799> stacks = new ArrayList<>();
        for (int i = 0; i < size; i++) stacks.add(class_1799.field_8037);
        for (SlotEntry s : slots) stacks.set(s.slot(), s.stack());
        return new class_9288(List.copyOf(stacks));
    }

    private List<SlotEntry> toSlots() {
        List<SlotEntry> out = new ArrayList<>();
        for (int i = 0; i < stacks.size(); i++) if (!stacks.get(i).method_7960()) out.add(new SlotEntry(i, stacks.get(i)));
        return out;
    }

    /** fromStacks: copies the stacks, dropping trailing empty ones. */
    public static class_9288 method_57493(List<class_1799> stacks) {
        int last = stacks.size() - 1;
        while (last >= 0 && stacks.get(last).method_7960()) last--;
        List<class_1799> copy = new ArrayList<>();
        for (int i = 0; i <= last; i++) copy.add(stacks.get(i).method_7972());
        return copy.isEmpty() ? field_49334 : new class_9288(List.copyOf(copy));
    }

    /** copyTo: fills the list with copies, empty past the stored stacks. */
    public void method_57492(class_2371<class_1799> list) {
        for (int i = 0; i < list.size(); i++) list.set(i, i < stacks.size() ? stacks.get(i).method_7972() : class_1799.field_8037);
    }

    /** stream: copies of every stored stack (empty slots included). */
    public Stream<class_1799> method_57489() {
        return stacks.stream().map(class_1799::method_7972);
    }

    /** copyFirstStack */
    public class_1799 method_58114() {
        return stacks.isEmpty() ? class_1799.field_8037 : stacks.get(0).method_7972();
    }

    /** iterateNonEmpty: copies of the non-empty stacks. */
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

    @Override
    public String toString() {
        return "Container" + stacks;
    }
}
