// Stand-in for class_4587 (MatrixStack).
package net.minecraft;

import java.util.ArrayDeque;
import java.util.Deque;
import org.joml.Matrix4f;
import org.joml.Quaternionf;

public class class_4587 {
    private final Deque<class_4665> field_20898 = new ArrayDeque<>();

    public class_4587() {
        field_20898.add(new class_4665(new Matrix4f()));
    }

    private Matrix4f pose() { return field_20898.getLast().positionMatrix; }

    public void method_22904(double x, double y, double z) { method_46416((float) x, (float) y, (float) z); }

    public void method_46416(float x, float y, float z) { pose().translate(x, y, z); }

    public void method_22905(float x, float y, float z) { pose().scale(x, y, z); }

    public void method_22907(Quaternionf quaternion) { pose().rotate(quaternion); }

    public void method_49278(Quaternionf quaternion, float originX, float originY, float originZ) {
        pose().rotateAround(quaternion, originX, originY, originZ);
    }

    public void method_22903() { field_20898.addLast(new class_4665(new Matrix4f(pose()))); }

    public void method_22909() {
        if (field_20898.size() == 1) throw new IllegalStateException("Pose stack is empty");
        field_20898.removeLast();
    }

    public class_4665 method_23760() { return field_20898.getLast(); }

    /**
     * Each entry holds only the position matrix; Minecraft's entries also carry a normal matrix
     * that scale and rotation update.
     */
    public static final class class_4665 {
        private final Matrix4f positionMatrix;

        class_4665(Matrix4f positionMatrix) {
            this.positionMatrix = positionMatrix;
        }

        public Matrix4f method_23761() { return positionMatrix; }
    }
}
