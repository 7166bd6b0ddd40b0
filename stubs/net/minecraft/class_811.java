// Stand-in for Minecraft's class_811 (ModelTransformationMode): how an item model is posed.
package net.minecraft;

public enum class_811 {
    field_4319 // FIXED (item frames and the like)
}
