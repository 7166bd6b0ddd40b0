// Stand-in for Minecraft's class_1091 (ModelIdentifier): a model id plus its variant string.
package net.minecraft;

public record class_1091(class_2960 id, String variant) {
    @Override
    public String toString() { return id + "#" + variant; }
}
