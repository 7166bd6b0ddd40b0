// Stand-in for class_811 (ModelTransformationMode): only FIXED.
package net.minecraft;

public enum class_811 {
    field_4319
}
