// Stand-in for Minecraft's class_124 (Formatting): text formattings; only the one the mod uses.
package net.minecraft;

public enum class_124 {
    field_1080 // GRAY
}
