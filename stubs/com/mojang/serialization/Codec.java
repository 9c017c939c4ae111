// Stand-in for DataFixerUpper's Codec: turns a value into the host's saved form (an NBT element) and back.
package com.mojang.serialization;

import java.util.List;
import java.util.function.Function;
import net.minecraft.class_2489;
import net.minecraft.class_2499;
import net.minecraft.class_2503;
import net.minecraft.class_2520;

public interface Codec<A> {
    Codec<Integer> INT = of(value -> new class_2503(value), data -> (int) ((class_2503) data).value());
    Codec<Float> FLOAT = of(value -> new class_2489(value), data -> (float) ((class_2489) data).value());

    /**
     * Returns the encoded value itself and fails by throwing, whereas DataFixerUpper's Codec
     * encodes through DynamicOps into a DataResult that carries any error.
     */
    Object encode(A value);

    A decode(Object data);

    static <A> Codec<A> of(Function<A, Object> encoder, Function<Object, A> decoder) {
        return new Codec<>() {
            public Object encode(A value) {
                return encoder.apply(value);
            }

            public A decode(Object data) {
                return decoder.apply(data);
            }
        };
    }

    default <B> Codec<B> xmap(Function<? super A, ? extends B> to, Function<? super B, ? extends A> from) {
        return of(value -> encode(from.apply(value)), data -> to.apply(decode(data)));
    }

    default Codec<List<A>> listOf() {
        return of(values -> {
            class_2499 list = new class_2499();
            values.forEach(value -> list.add((class_2520) encode(value)));
            return list;
        }, data -> ((class_2499) data).stream().map(this::decode).toList());
    }

    default MapCodec<A> fieldOf(String name) {
        return new MapCodec<>(name, this);
    }
}
