// Stand-in for Minecraft's class_5536 (ClickType): which mouse button clicked a slot.
package net.minecraft;

public enum class_5536 {
    field_27013, // LEFT
    field_27014  // RIGHT
}
