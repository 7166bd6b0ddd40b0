// Stand-in for class_1092 (BakedModelManager).
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_1092 {
    public record NamedModel(class_1091 id) implements class_1087 {
    }

    private final Map<class_1091, class_1087> models = new HashMap<>();

    /**
     * Unknown ids get new models here; Minecraft returns its missing model.
     */
    public class_1087 method_4742(class_1091 id) {
        return models.computeIfAbsent(id, NamedModel::new);
    }
}
