// Stand-in for Minecraft's class_638 (ClientWorld): the client's copy of the world with its own block entities and client-side tickers.
package net.minecraft;

import java.util.ArrayList;
import java.util.function.BooleanSupplier;
import net.minecraft.server.MinecraftServer;

public class class_638 extends class_1937 {
    public class_638() {
        super(true);
    }

    @Override
    public MinecraftServer method_8503() {
        return null;
    }

    public Iterable<class_1297> method_18112() {
        return new ArrayList<>(entities);
    }

    public void method_8441(BooleanSupplier shouldKeepTicking) {
        tickTime();
        method_18471();
    }
}
