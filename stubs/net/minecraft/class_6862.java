// Stand-in for class_6862 (TagKey): its ids come from the classpath files data/<ns>/tags/<registry>/<path>.json.
package net.minecraft;

import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import net.minecraft.client.main.Main;

public record class_6862<T>(class_5321<? extends class_2378<T>> comp_326, class_2960 comp_327) {
    private static final Map<class_6862<?>, Set<class_2960>> CACHE = new ConcurrentHashMap<>();

    public static <T> class_6862<T> method_40092(class_5321<? extends class_2378<T>> registry, class_2960 id) {
        return new class_6862<>(registry, id);
    }

    Set<class_2960> entryIds() { return CACHE.computeIfAbsent(this, tag -> Set.copyOf(resolve(tag, new HashSet<>()))); }

    // The "values" of every file of the tag, following "#ns:tag" references; "replace": true drops earlier files' values.
    private static Set<class_2960> resolve(class_6862<?> tag, Set<class_6862<?>> visiting) {
        Set<class_2960> out = new LinkedHashSet<>();
        if (!visiting.add(tag)) return out;
        String file = "data/" + tag.comp_327.method_12836() + "/tags/" + tag.comp_326.method_29177().method_12832()
                + "/" + tag.comp_327.method_12832() + ".json";
        for (Object json : Main.jsonResources(file)) {
            Map<?, ?> map = (Map<?, ?>) json;
            if (Boolean.TRUE.equals(map.get("replace"))) out.clear();
            for (Object entry : map.get("values") instanceof List<?> values ? values : List.of()) {
                String value = (String) (entry instanceof Map<?, ?> m ? m.get("id") : entry);
                // A referenced tag with no file adds nothing and a cycle is cut off silently; the
                // game refuses to load a tag with a missing reference.
                if (value.startsWith("#")) out.addAll(resolve(new class_6862<>(tag.comp_326, class_2960.method_60654(value.substring(1))), visiting));
                else out.add(class_2960.method_60654(value));
            }
        }
        return out;
    }
}
