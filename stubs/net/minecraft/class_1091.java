// Stand-in for class_1091 (ModelIdentifier).
package net.minecraft;

public record class_1091(class_2960 id, String variant) {
    @Override
    public String toString() { return id + "#" + variant; }
}
