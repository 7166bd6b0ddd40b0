// Stand-in for CC: Tweaked's SpeakerPeripheral: the "speaker" peripheral: playNote and playSound queue a sound, and update(), which
// the speaker's holder calls once every server tick, plays the queue in the speaker's level at its position.
package dan200.computercraft.shared.peripheral.speaker;

import dan200.computercraft.api.lua.*;
import dan200.computercraft.api.peripheral.IPeripheral;
import java.util.*;
import net.minecraft.*;
import org.jetbrains.annotations.Nullable;

// As in CC, a speaker queues at most 8 notes and one other sound until its next update; calls over that return false.
public abstract class SpeakerPeripheral implements IPeripheral {
    private static final int MAX_NOTES_PER_TICK = 8;
    private static final Set<String> INSTRUMENTS = Set.of("harp", "basedrum", "snare", "hat", "bass", "flute", "bell", "guitar",
        "chime", "xylophone", "iron_xylophone", "cow_bell", "didgeridoo", "bit", "banjo", "pling");

    private record Pending(class_3414 sound, float volume, float pitch) {
    }

    private final List<Pending> pendingNotes = new ArrayList<>();
    private @Nullable Pending pendingSound;

    public abstract @Nullable class_3218 getLevel();

    public abstract SpeakerPosition getPosition();

    @Override
    public String getType() {
        return "speaker";
    }

    /** Volume 0-3 (default 1), pitch 0-24 semitones (default 1; 12 is the sound's own pitch). */
    @LuaFunction
    public final boolean playNote(ILuaContext context, String instrument, Optional<Double> volume, Optional<Double> pitch) throws LuaException {
        if (!INSTRUMENTS.contains(instrument)) throw new LuaException("Invalid instrument, \"" + instrument + "\"!");
        float vol = (float) clamp(finite(volume.orElse(1.0)), 0, 3);
        double semitones = clamp(finite(pitch.orElse(1.0)), 0, 24);
        float speed = (float) Math.pow(2.0, (semitones - 12.0) / 12.0);

        synchronized (pendingNotes) {
            if (pendingNotes.size() >= MAX_NOTES_PER_TICK) return false;
            pendingNotes.add(new Pending(class_3414.method_47908(class_2960.method_60655("minecraft", "block.note_block." + instrument)), vol, speed));
        }
        return true;
    }

    /** Volume 0-3 (default 1), pitch 0.5-2 (default 1). */
    @LuaFunction
    public final boolean playSound(ILuaContext context, String name, Optional<Double> volume, Optional<Double> pitch) throws LuaException {
        float vol = (float) clamp(finite(volume.orElse(1.0)), 0, 3);
        float speed = (float) clamp(finite(pitch.orElse(1.0)), 0.5, 2);
        class_2960 id = class_2960.method_12829(name);
        if (id == null) throw new LuaException("Malformed sound name '" + name + "' ");

        synchronized (pendingNotes) {
            if (pendingSound != null) return false;
            pendingSound = new Pending(class_3414.method_47908(id), vol, speed);
        }
        return true;
    }

    /** Plays and empties the queue; without a level (client side) nothing is played. */
    public void update() {
        List<Pending> sounds;
        synchronized (pendingNotes) {
            sounds = new ArrayList<>(pendingNotes);
            if (pendingSound != null) sounds.add(pendingSound);
            pendingNotes.clear();
            pendingSound = null;
        }
        class_3218 level = getLevel();
        if (level == null) return;
        class_243 at = getPosition().position();
        class_2338 pos = new class_2338((int) Math.floor(at.field_1352), (int) Math.floor(at.field_1351), (int) Math.floor(at.field_1350));
        for (Pending sound : sounds) level.method_8396(null, pos, sound.sound(), class_3419.field_15245, sound.volume(), sound.pitch());
    }

    private static double finite(double value) throws LuaException {
        if (Double.isNaN(value) || Double.isInfinite(value)) throw new LuaException("number expected, got " + (Double.isNaN(value) ? "nan" : "inf"));
        return value;
    }

    private static double clamp(double value, double min, double max) {
        return Math.max(min, Math.min(max, value));
    }
}
