// Stand-in for class_638 (ClientWorld).
package net.minecraft;

import java.util.function.BooleanSupplier;
import net.minecraft.server.MinecraftServer;

public class class_638 extends class_1937 {
    public class_638() {
        super(true);
    }

    @Override
    public MinecraftServer method_8503() { return null; }

    public void method_8441(BooleanSupplier shouldKeepTicking) {
        tickTime();
        method_18471();
    }
}
