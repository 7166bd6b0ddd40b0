// Stand-in for Minecraft's class_1087 (BakedModel): a model ready to draw; the stand-in's models are named, not baked.
package net.minecraft;

public interface class_1087 {
}
