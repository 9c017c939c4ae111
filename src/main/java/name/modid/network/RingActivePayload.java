/*
 * Defines a payload type with no fields under the id elysium:ring_active. Its codec is built by
 * method_56431 from one prebuilt instance, because the record has no components to encode per
 * message.
 */
package name.modid.network;

import io.netty.buffer.ByteBuf;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9139;

public record RingActivePayload() implements class_8710 {
    public static final class_8710.class_9154<RingActivePayload> ID = new class_8710.class_9154<>(class_2960.method_60655("elysium", "ring_active"));
    public static final class_9139<ByteBuf, RingActivePayload> CODEC = class_9139.method_56431(new RingActivePayload());

    @Override
    public class_8710.class_9154<RingActivePayload> method_56479() {
        return ID;
    }
}
