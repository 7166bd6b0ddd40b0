// Stand-in for class_3222 (ServerPlayerEntity): opens screen handlers, drops items, reaches its client.
package net.minecraft;

import java.util.OptionalInt;
import java.util.function.Consumer;
import net.minecraft.server.MinecraftServer;

public class class_3222 extends class_1657 {
    public final MinecraftServer field_13995;
    public final class_3225 field_13974;
    private int field_13986;

    public class_3222(MinecraftServer server, class_3218 world, String name) {
        super(world, name);
        this.field_13995 = server;
        this.field_13974 = new class_3225(this);
    }

    public class_3218 method_51469() { return (class_3218) method_37908(); }

    @Override
    public OptionalInt method_17355(class_3908 factory) {
        if (factory == null) return OptionalInt.empty();
        if (field_7512 != null) method_7346();
        field_13986 = field_13986 % 100 + 1;
        class_1703 handler = factory.createMenu(field_13986, method_31548(), this);
        if (handler == null) return OptionalInt.empty();
        // No open-screen packet reaches the client here, unlike Minecraft, so only the server side
        // holds the new handler.
        field_7512 = handler;
        return OptionalInt.of(field_13986);
    }

    @Override
    public class_1542 method_7329(class_1799 stack, boolean throwRandomly, boolean retainOwnership) {
        class_1542 entity = super.method_7329(stack, throwRandomly, retainOwnership);
        if (entity != null) method_37908().method_8649(entity);
        return entity;
    }

    void syncInventoryToClient() {
        class_1661 inventory = method_31548();
        class_1799[] copies = new class_1799[inventory.method_5439()];
        for (int i = 0; i < copies.length; i++) copies[i] = inventory.method_5438(i).method_7972();
        sendToClient(client -> {
            class_1661 target = client.field_1724.method_31548();
            for (int i = 0; i < copies.length; i++) {
                class_1799 current = target.method_5438(i);
                if (current.method_7947() != copies[i].method_7947() || !class_1799.method_31577(current, copies[i]))
                    target.method_5447(i, copies[i]);
            }
        });
    }

    // The stand-in's connection: runs the action at the next frame of the client whose player has this name.
    public void sendToClient(Consumer<class_310> action) {
        class_310 client = class_310.method_1551();
        if (client == null || client.field_1724 == null) return;
        if (!client.field_1724.method_5477().getString().equals(method_5477().getString())) return;
        client.execute(() -> action.accept(client));
    }
}
