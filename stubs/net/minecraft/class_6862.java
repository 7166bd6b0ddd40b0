// Stand-in for Minecraft's class_6862 (TagKey): a named tag of a registry; its members are read (once,
// then cached) from every classpath file data/<ns>/tags/<registry>/<path>.json {"values": [...]}.
package net.minecraft;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public record class_6862<T>(class_5321<? extends class_2378<T>> comp_326, class_2960 comp_327) {
    private static final Map<class_6862<?>, Set<class_2960>> CACHE = new ConcurrentHashMap<>();

    public static <T> class_6862<T> method_40092(class_5321<? extends class_2378<T>> registry, class_2960 id) {
        return new class_6862<>(registry, id);
    }

    /** The ids of every entry of this tag ("#ns:tag" references are followed). */
    Set<class_2960> entryIds() {
        Set<class_2960> cached = CACHE.get(this);
        if (cached == null) {
            cached = Collections.unmodifiableSet(resolve(this, new HashSet<>()));
            CACHE.put(this, cached);
        }
        return cached;
    }

    private static Set<class_2960> resolve(class_6862<?> tag, Set<class_6862<?>> visiting) {
        Set<class_2960> out = new LinkedHashSet<>();
        if (!visiting.add(tag)) return out;
        String file = "data/" + tag.comp_327.method_12836() + "/tags/" + tag.comp_326.method_29177().method_12832()
                + "/" + tag.comp_327.method_12832() + ".json";
        try {
            ClassLoader loader = Thread.currentThread().getContextClassLoader();
            if (loader == null) loader = class_6862.class.getClassLoader();
            Enumeration<URL> urls = loader.getResources(file);
            while (urls.hasMoreElements()) {
                String json;
                try (InputStream in = urls.nextElement().openStream()) {
                    json = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                }
                if (json.matches("(?s).*\"replace\"\\s*:\\s*true.*")) out.clear();
                for (String value : readValues(json)) {
                    if (value.startsWith("#")) {
                        class_6862<?> ref = new class_6862<>(tag.comp_326, class_2960.method_60654(value.substring(1)));
                        out.addAll(resolve(ref, visiting));
                    } else {
                        out.add(class_2960.method_60654(value));
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException("Reading tag " + file, e);
        }
        return out;
    }

    /** The strings of the "values" array: plain "id" entries, or {"id": ...} objects. */
    private static List<String> readValues(String json) {
        List<String> values = new ArrayList<>();
        int key = json.indexOf("\"values\"");
        if (key < 0) return values;
        int i = json.indexOf('[', key);
        boolean inObject = false;
        String pendingKey = null;
        while (i >= 0 && ++i < json.length()) {
            char c = json.charAt(i);
            if (c == ']' && !inObject) break;
            if (c == '{') inObject = true;
            else if (c == '}') inObject = false;
            else if (c == '"') {
                StringBuilder sb = new StringBuilder();
                while (++i < json.length() && json.charAt(i) != '"') {
                    if (json.charAt(i) == '\\') i++;
                    sb.append(json.charAt(i));
                }
                String s = sb.toString();
                if (!inObject) values.add(s);
                else if ("id".equals(pendingKey)) { values.add(s); pendingKey = null; }
                else pendingKey = s;
            }
        }
        return values;
    }
}
