// Stand-in for class_124 (Formatting): only GRAY.
package net.minecraft;

public enum class_124 {
    field_1080
}
