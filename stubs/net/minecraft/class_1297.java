// Stand-in for class_1297 (Entity).
package net.minecraft;

public abstract class class_1297 {
    private class_1937 world;
    private double x, y, z;
    private float field_6031;
    private boolean sneaking;

    protected class_1297(class_1937 world) {
        this.world = world;
    }

    public class_1937 method_37908() { return world; }

    public void method_51502(class_1937 world) { this.world = world; }

    public void method_5814(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public class_243 method_19538() { return new class_243(x, y, z); }

    public double method_23317() { return x; }

    public double method_23318() { return y; }

    public double method_23321() { return z; }

    public class_2338 method_24515() {
        return new class_2338((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    /**
     * Always 0 here; Minecraft uses the entity's own eye height.
     */
    public float method_5751() { return 0f; }

    public class_243 method_33571() { return new class_243(x, y + method_5751(), z); }

    public float method_36454() { return field_6031; }

    // Minecraft's yaw: 0 faces south, 90 west, 180 north, 270 east.
    public void method_36456(float yaw) { this.field_6031 = yaw; }

    public class_2350 method_5735() { return class_2350.method_10150(field_6031); }

    public boolean method_5715() { return sneaking; }

    public void method_5660(boolean sneaking) { this.sneaking = sneaking; }

    public boolean method_18276() { return sneaking; }

    /**
     * Always true; Minecraft's Entity gives false once removed.
     */
    public boolean method_5805() { return true; }

    public class_2561 method_5477() { return class_2561.method_43470(getClass().getSimpleName()); }

    public void method_5773() {
    }
}
