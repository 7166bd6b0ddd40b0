// Stand-in for Minecraft's class_5455 (DynamicRegistryManager): the registry lookup handed to
// saving, loading and packet buffers; the static registries are all there is here.
package net.minecraft;

public interface class_5455 extends class_7225.class_7874 {
    class_6890 field_40585 = new class_6890() {
    };

    interface class_6890 extends class_5455 {
    }
}
