// Stand-in for class_332 (DrawContext).
package net.minecraft;

public class class_332 {
}
