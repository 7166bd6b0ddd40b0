// Stand-in for class_1937 (World): blocks, block entities and their tickers, neighbour updates, sounds, entities.
package net.minecraft;

import java.util.*;

public abstract class class_1937 implements class_1936 {
    private static final class_2350[] UPDATE_ORDER = {class_2350.field_11039, class_2350.field_11034, class_2350.field_11033,
        class_2350.field_11036, class_2350.field_11043, class_2350.field_11035};

    public record Sound(class_1657 source, class_2338 pos, class_3414 sound, class_3419 category, float volume, float pitch) {
    }

    public final boolean field_9236;
    public final List<Sound> sounds = new ArrayList<>();
    protected final List<class_1297> entities = new ArrayList<>();
    private final Map<class_2338, class_2680> blocks = new HashMap<>();
    private final Map<class_2338, class_2586> blockEntities = new LinkedHashMap<>();
    private final Map<class_2338, class_5558<?>> tickers = new HashMap<>();
    private long time;

    protected class_1937(boolean isClient) {
        this.field_9236 = isClient;
    }

    @Override
    public class_2680 method_8320(class_2338 pos) { return blocks.getOrDefault(pos, class_2246.field_10124.method_9564()); }

    // Flags: 1 notifies the neighbours, 2 the listeners (the clients); 64 means the block moved.
    public boolean method_8652(class_2338 pos, class_2680 state, int flags) {
        class_2680 old = method_8320(pos);
        if (old == state) return false;
        if (state.method_26215()) blocks.remove(pos);
        else blocks.put(pos, state);
        // Only the old state is told of the change; unlike Minecraft, the new state gets no
        // onBlockAdded call and neighbours get no shape updates.
        if (!field_9236) old.method_26197(this, pos, state, (flags & 64) != 0);
        else if (!old.method_27852(state.method_26204()) && old.method_31709()) method_8544(pos);
        if (state.method_31709()) {
            class_2586 existing = blockEntities.get(pos);
            if (existing == null) {
                class_2586 created = ((class_2343) state.method_26204()).method_10123(pos, state);
                if (created != null) method_8438(created);
            } else {
                existing.method_31664(state);
                updateTicker(existing);
            }
        }
        if ((flags & 2) != 0) method_8413(pos, old, state, flags);
        if ((flags & 1) != 0) method_8452(pos, old.method_26204());
        return true;
    }

    public boolean method_8650(class_2338 pos, boolean move) {
        return method_8652(pos, class_2246.field_10124.method_9564(), 3 | (move ? 64 : 0));
    }

    @Override
    public class_2586 method_8321(class_2338 pos) { return blockEntities.get(pos); }

    public void method_8438(class_2586 blockEntity) {
        class_2338 pos = blockEntity.method_11016();
        blockEntity.method_31662(this);
        class_2586 old = blockEntities.put(pos, blockEntity);
        if (old != null && old != blockEntity) old.method_11012();
        blockEntity.field_11865 = false;
        updateTicker(blockEntity);
    }

    public void method_8544(class_2338 pos) {
        class_2586 blockEntity = blockEntities.remove(pos);
        tickers.remove(pos);
        if (blockEntity != null) blockEntity.method_11012();
    }

    public List<class_2586> blockEntities() { return List.copyOf(blockEntities.values()); }

    private <T extends class_2586> void updateTicker(T blockEntity) {
        @SuppressWarnings("unchecked")
        class_2591<T> type = (class_2591<T>) blockEntity.method_11017();
        class_5558<T> ticker = blockEntity.method_11010().method_31708(this, type);
        if (ticker != null) tickers.put(blockEntity.method_11016(), ticker);
        else tickers.remove(blockEntity.method_11016());
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void method_18471() {
        for (var entry : new ArrayList<>(tickers.entrySet())) {
            class_2586 blockEntity = blockEntities.get(entry.getKey());
            if (blockEntity == null || blockEntity.method_11015()) continue;
            class_2680 state = method_8320(entry.getKey());
            if (blockEntity.method_11017().method_20526(state))
                ((class_5558) entry.getValue()).tick(this, entry.getKey(), state, blockEntity);
        }
    }

    /**
     * Empty in this stub, so flag 2 has no effect, while Minecraft passes the block change on to
     * clients.
     */
    public void method_8413(class_2338 pos, class_2680 oldState, class_2680 newState, int flags) {
    }

    /**
     * Does nothing here; Minecraft updates nearby comparators.
     */
    public void method_8455(class_2338 pos, class_2248 block) {
    }

    public void method_8452(class_2338 pos, class_2248 sourceBlock) {
        for (class_2350 direction : UPDATE_ORDER) method_8492(pos.method_10093(direction), sourceBlock, pos);
    }

    public void method_8492(class_2338 pos, class_2248 sourceBlock, class_2338 sourcePos) {
        method_8320(pos).method_26181(this, pos, sourceBlock, sourcePos, false);
    }

    @Override
    public void method_8396(class_1657 source, class_2338 pos, class_3414 sound, class_3419 category, float volume, float pitch) {
        // Only recorded in the public list; nothing is played or sent to players as in Minecraft.
        sounds.add(new Sound(source, pos, sound, category, volume, pitch));
    }

    @Override
    public class_5455 method_30349() { return class_5455.field_40585; }

    /**
     * Always returns true, even for an entity already added, whereas Minecraft can refuse an
     * entity.
     */
    public boolean method_8649(class_1297 entity) {
        entity.method_51502(this);
        entities.add(entity);
        return true;
    }

    public long method_8510() { return time; }

    protected void tickTime() { time++; }
}
