// Stand-in for Fabric API's ClientPlayNetworking: the client's receivers, and payloads sent to the server.
package net.fabricmc.fabric.api.client.networking.v1;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.minecraft.class_310;
import net.minecraft.class_746;
import net.minecraft.class_8710;
import net.minecraft.class_9129;

public final class ClientPlayNetworking {
    private static final Map<class_8710.class_9154<?>, PlayPayloadHandler<?>> RECEIVERS = new HashMap<>();
    public static Consumer<class_8710> toServer;

    public static <T extends class_8710> void registerGlobalReceiver(class_8710.class_9154<T> id, PlayPayloadHandler<T> handler) {
        // A second registration for the same id replaces the first in this stub, whereas Fabric
        // keeps the first and returns false.
        RECEIVERS.put(id, handler);
    }

    public static void send(class_8710 payload) {
        toServer.accept(payload);
    }

    @SuppressWarnings("unchecked")
    public static <T extends class_8710> void receive(class_8710.class_9154<?> id, class_9129 buf) {
        System.out.println("client: received " + id.id());
        PlayPayloadHandler<T> handler = (PlayPayloadHandler<T>) RECEIVERS.get(id);
        class_310 client = class_310.method_1551();
        if (handler != null) handler.receive(PayloadTypeRegistry.decodeS2C(id, buf), new Context(client, client.player));
    }

    public interface PlayPayloadHandler<T extends class_8710> {
        void receive(T payload, Context context);
    }

    public record Context(class_310 client, class_746 player) {
    }
}
