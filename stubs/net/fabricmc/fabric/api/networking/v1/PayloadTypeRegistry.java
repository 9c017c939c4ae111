// Stand-in for Fabric API's PayloadTypeRegistry: the codec of each payload id, per direction.
package net.fabricmc.fabric.api.networking.v1;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public final class PayloadTypeRegistry<B> {
    private static final PayloadTypeRegistry<class_9129> S2C = new PayloadTypeRegistry<>();
    private static final PayloadTypeRegistry<class_9129> C2S = new PayloadTypeRegistry<>();
    private final Map<class_8710.class_9154<?>, class_9139<? super B, ?>> codecs = new HashMap<>();

    public static PayloadTypeRegistry<class_9129> playS2C() {
        return S2C;
    }

    public static PayloadTypeRegistry<class_9129> playC2S() {
        return C2S;
    }

    public <T extends class_8710> void register(class_8710.class_9154<T> id, class_9139<? super B, T> codec) {
        // A repeated id overwrites its codec in this stub, whereas Fabric rejects a second
        // registration of the same id with an exception.
        codecs.put(id, codec);
    }

    // Writes the payload with its registered codec, as it crosses the connection.
    @SuppressWarnings("unchecked")
    static class_9129 encode(PayloadTypeRegistry<class_9129> registry, class_8710 payload) {
        var codec = (class_9139<class_9129, class_8710>) registry.codecs.get(payload.method_56479());
        if (codec == null) throw new IllegalStateException("Payload " + payload.method_56479().id() + " is not registered");
        class_9129 buf = new class_9129();
        codec.encode(buf, payload);
        return buf;
    }

    @SuppressWarnings("unchecked")
    static <T extends class_8710> T decode(PayloadTypeRegistry<class_9129> registry, class_8710.class_9154<?> id, class_9129 buf) {
        return (T) ((class_9139<class_9129, ?>) registry.codecs.get(id)).decode(buf);
    }

    public static class_9129 encodeS2C(class_8710 payload) {
        return encode(S2C, payload);
    }

    public static <T extends class_8710> T decodeS2C(class_8710.class_9154<?> id, class_9129 buf) {
        return decode(S2C, id, buf);
    }
}
