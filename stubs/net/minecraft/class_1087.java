// Stand-in for class_1087 (BakedModel).
package net.minecraft;

public interface class_1087 {
}
