// Stand-in for class_1262 (Inventories): saves the non-empty stacks to NBT ("Items", each with its "Slot") and back.
package net.minecraft;

public final class class_1262 {
    public static class_2487 method_5426(class_2487 nbt, class_2371<class_1799> stacks, class_7225.class_7874 registries) {
        class_2499 list = new class_2499();
        for (int i = 0; i < stacks.size(); i++) {
            if (stacks.get(i).method_7960()) continue;
            class_2487 entry = (class_2487) stacks.get(i).method_57358(registries);
            entry.method_10566("Slot", class_2481.method_23233((byte) i));
            list.add(entry);
        }
        nbt.method_10566("Items", list);
        return nbt;
    }

    public static void method_5429(class_2487 nbt, class_2371<class_1799> stacks, class_7225.class_7874 registries) {
        if (!(nbt.method_10580("Items") instanceof class_2499 list)) return;
        for (class_2520 element : list) {
            if (!(element instanceof class_2487 entry)) continue;
            int slot = entry.method_10550("Slot") & 0xFF;
            if (slot < stacks.size()) stacks.set(slot, class_1799.method_57360(registries, entry).orElse(class_1799.field_8037));
        }
    }
}
