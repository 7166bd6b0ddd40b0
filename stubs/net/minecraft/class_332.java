// Stand-in for Minecraft's class_332 (DrawContext): what a screen draws into during a frame.
package net.minecraft;

public class class_332 {
    private final class_310 client;
    private final class_4597.class_4598 vertexConsumers;

    public class_332(class_310 client, class_4597.class_4598 vertexConsumers) {
        this.client = client;
        this.vertexConsumers = vertexConsumers;
    }
}
