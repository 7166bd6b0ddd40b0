// Stand-in for class_9326 (ComponentChanges): only EMPTY.
package net.minecraft;

public final class class_9326 {
    public static final class_9326 field_49588 = new class_9326();
}
