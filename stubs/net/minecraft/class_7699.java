// Stand-in for Minecraft's class_7699 (FeatureSet): enabled feature flags; only the empty set is used.
package net.minecraft;

public final class class_7699 {
    public static final class_7699 field_40173 = new class_7699();

    private class_7699() {
    }
}
