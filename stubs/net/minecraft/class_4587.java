// Stand-in for Minecraft's class_4587 (MatrixStack): a stack of position/normal matrices (JOML) for rendering.
package net.minecraft;

import java.util.ArrayDeque;
import java.util.Deque;
import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Quaternionf;

public class class_4587 {
    private final Deque<class_4665> field_20898 = new ArrayDeque<>();

    public class_4587() {
        field_20898.add(new class_4665(new Matrix4f(), new Matrix3f()));
    }

    public void method_22904(double x, double y, double z) {
        method_46416((float) x, (float) y, (float) z);
    }

    public void method_46416(float x, float y, float z) {
        field_20898.getLast().positionMatrix.translate(x, y, z);
    }

    public void method_22905(float x, float y, float z) {
        class_4665 entry = field_20898.getLast();
        entry.positionMatrix.scale(x, y, z);
        if (x != 0 && y != 0 && z != 0) entry.normalMatrix.scale(1 / x, 1 / y, 1 / z);
    }

    public void method_22907(Quaternionf quaternion) {
        class_4665 entry = field_20898.getLast();
        entry.positionMatrix.rotate(quaternion);
        entry.normalMatrix.rotate(quaternion);
    }

    public void method_49278(Quaternionf quaternion, float originX, float originY, float originZ) {
        class_4665 entry = field_20898.getLast();
        entry.positionMatrix.rotateAround(quaternion, originX, originY, originZ);
        entry.normalMatrix.rotate(quaternion);
    }

    public void method_22903() {
        class_4665 top = field_20898.getLast();
        field_20898.addLast(new class_4665(new Matrix4f(top.positionMatrix), new Matrix3f(top.normalMatrix)));
    }

    public void method_22909() {
        if (field_20898.size() == 1) throw new IllegalStateException("Pose stack is empty");
        field_20898.removeLast();
    }

    public class_4665 method_23760() { return field_20898.getLast(); }

    public boolean method_22911() { return field_20898.size() == 1; }

    public static final class class_4665 {
        final Matrix4f positionMatrix;
        final Matrix3f normalMatrix;

        class_4665(Matrix4f positionMatrix, Matrix3f normalMatrix) {
            this.positionMatrix = positionMatrix;
            this.normalMatrix = normalMatrix;
        }

        public Matrix4f method_23761() { return positionMatrix; }

        public Matrix3f method_23762() { return normalMatrix; }
    }
}
