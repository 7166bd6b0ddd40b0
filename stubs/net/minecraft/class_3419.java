// Stand-in for Minecraft's class_3419 (SoundCategory): the volume category of a played sound.
package net.minecraft;

public enum class_3419 {
    field_15245 // BLOCKS
}
