// Stand-in for Minecraft's class_9326 (ComponentChanges): a set of component changes; only EMPTY is used
// (the pocket-upgrade data of the server item).
package net.minecraft;

public final class class_9326 {
    public static final class_9326 field_49588 = new class_9326();

    private class_9326() {
    }

    @Override
    public String toString() { return "ComponentChanges{}"; }
}
