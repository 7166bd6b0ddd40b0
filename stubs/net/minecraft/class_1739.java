// Stand-in for class_1739 (AirBlockItem).
package net.minecraft;

public class class_1739 extends class_1792 {
    public class_1739(class_1792.class_1793 settings) {
        super(settings);
    }
}
