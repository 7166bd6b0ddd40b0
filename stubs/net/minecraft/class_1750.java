// Stand-in for class_1750 (ItemPlacementContext): places into the clicked air, else beside the clicked face.
package net.minecraft;

public class class_1750 extends class_1838 {
    private final class_2338 placementPos;
    protected boolean field_7904 = true;

    public class_1750(class_1838 context) {
        super(context.method_8045(), context.method_8036(), context.method_20287(), context.method_8041(), context.field_17543);
        class_2338 clicked = context.method_8037();
        // Only air counts as replaceable here; Minecraft asks the clicked state's canReplace.
        this.field_7904 = context.method_8045().method_8320(clicked).method_26215();
        this.placementPos = field_7904 ? clicked : clicked.method_10093(context.method_8038());
    }

    @Override
    public class_2338 method_8037() { return placementPos; }

    public boolean method_7716() { return field_7904 || method_8045().method_8320(placementPos).method_26215(); }
}
