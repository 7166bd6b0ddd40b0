// Stand-in for class_3419 (SoundCategory): only BLOCKS.
package net.minecraft;

public enum class_3419 {
    field_15245
}
