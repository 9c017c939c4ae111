// Stand-in for Minecraft's GlobalPos: a block position in a named world.
package net.minecraft;

import com.mojang.serialization.Codec;

public record class_4208(class_5321<class_1937> comp_2207, class_2338 comp_2208) {
    /**
     * Writes the position as separate x, y and z entries, unlike Minecraft's GlobalPos codec,
     * which keeps it under one pos field.
     */
    public static final Codec<class_4208> field_25066 = Codec.of(pos -> {
        class_2487 nbt = new class_2487();
        nbt.method_10582("dimension", pos.comp_2207().getValue().toString());
        nbt.method_10544("x", pos.comp_2208().method_10263());
        nbt.method_10544("y", pos.comp_2208().method_10264());
        nbt.method_10544("z", pos.comp_2208().method_10260());
        return nbt;
    }, data -> {
        class_2487 nbt = (class_2487) data;
        return new class_4208(class_5321.method_29179(class_7924.field_41223, class_2960.method_60654(nbt.method_10558("dimension").orElseThrow())),
                new class_2338(nbt.method_10537("x").orElseThrow(), nbt.method_10537("y").orElseThrow(), nbt.method_10537("z").orElseThrow()));
    });

    public static class_4208 method_19443(class_5321<class_1937> dimension, class_2338 pos) {
        return new class_4208(dimension, pos);
    }
}
