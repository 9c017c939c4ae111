// Stand-in for Minecraft's Unit: the single value of a flag component.
package net.minecraft;

import com.mojang.serialization.Codec;

public enum class_3902 {
    field_17274;

    public static final Codec<class_3902> field_51563 = Codec.of(unit -> new class_2487(), data -> field_17274);
}
