// Stand-in for class_9282 (DyedColorComponent).
package net.minecraft;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

public record class_9282(int comp_2384, boolean comp_2385) {
    /**
     * Both fields are required here; the game defaults show_in_tooltip to true and also accepts a
     * bare int.
     */
    public static final Codec<class_9282> field_49312 = RecordCodecBuilder.create(i -> i.group(
            Codec.INT.fieldOf("rgb").forGetter(class_9282::comp_2384),
            Codec.BOOL.fieldOf("show_in_tooltip").forGetter(class_9282::comp_2385)
    ).apply(i, class_9282::new));
}
