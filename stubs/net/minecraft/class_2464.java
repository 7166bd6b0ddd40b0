// Stand-in for class_2464 (BlockRenderType): INVISIBLE, ENTITYBLOCK_ANIMATED, MODEL.
package net.minecraft;

public enum class_2464 {
    field_11455, field_11456, field_11458
}
