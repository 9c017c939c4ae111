// Stand-in for DataFixerUpper's RecordCodecBuilder: a codec for a record, each field saved under its name in an NBT compound.
package com.mojang.serialization.codecs;

import com.mojang.datafixers.util.Function4;
import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import java.util.function.Function;
import net.minecraft.class_2487;
import net.minecraft.class_2520;

public final class RecordCodecBuilder<O, F> {
    private final MapCodec<F> field;
    private final Function<O, F> getter;

    public RecordCodecBuilder(MapCodec<F> field, Function<O, F> getter) {
        this.field = field;
        this.getter = getter;
    }

    public static <O> Codec<O> create(Function<Instance<O>, Codec<O>> builder) {
        return builder.apply(new Instance<>());
    }

    private void write(class_2487 nbt, O value) {
        nbt.method_10566(field.name(), (class_2520) field.codec().encode(getter.apply(value)));
    }

    private F read(Object data) {
        return field.codec().decode(((class_2487) data).method_10580(field.name()));
    }

    public static final class Instance<O> {
        /**
         * Only four-field groups exist here; DataFixerUpper's Instance groups one to sixteen
         * fields.
         */
        public <T1, T2, T3, T4> Group4<O, T1, T2, T3, T4> group(RecordCodecBuilder<O, T1> f1, RecordCodecBuilder<O, T2> f2,
                RecordCodecBuilder<O, T3> f3, RecordCodecBuilder<O, T4> f4) {
            return new Group4<>(f1, f2, f3, f4);
        }
    }

    public record Group4<O, T1, T2, T3, T4>(RecordCodecBuilder<O, T1> f1, RecordCodecBuilder<O, T2> f2,
            RecordCodecBuilder<O, T3> f3, RecordCodecBuilder<O, T4> f4) {
        public Codec<O> apply(Instance<O> instance, Function4<T1, T2, T3, T4, O> constructor) {
            // Always builds an NBT compound, where DataFixerUpper's record codecs encode through
            // any given DynamicOps.
            return Codec.of(value -> {
                class_2487 nbt = new class_2487();
                f1.write(nbt, value);
                f2.write(nbt, value);
                f3.write(nbt, value);
                f4.write(nbt, value);
                return nbt;
            }, data -> constructor.apply(f1.read(data), f2.read(data), f3.read(data), f4.read(data)));
        }
    }
}
