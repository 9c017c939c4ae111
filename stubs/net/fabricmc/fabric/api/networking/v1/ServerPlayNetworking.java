// Stand-in for Fabric API's ServerPlayNetworking: sends payloads to a player's client and receives the client's.
package net.fabricmc.fabric.api.networking.v1;

import java.util.HashMap;
import java.util.Map;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.server.MinecraftServer;

public final class ServerPlayNetworking {
    private static final Map<class_8710.class_9154<?>, PlayPayloadHandler<?>> RECEIVERS = new HashMap<>();

    public static <T extends class_8710> void registerGlobalReceiver(class_8710.class_9154<T> id, PlayPayloadHandler<T> handler) {
        RECEIVERS.put(id, handler);
    }

    // The payload is encoded for the wire; the local client decodes it, any other player's client is only named.
    public static void send(class_3222 player, class_8710 payload) {
        class_9129 buf = PayloadTypeRegistry.encodeS2C(payload);
        class_310 client = class_310.method_1551();
        if (client.player != null && client.player.method_5667().equals(player.method_5667())) {
            ClientPlayNetworking.receive(payload.method_56479(), buf);
        } else {
            System.out.println("[" + player.method_5477().getString() + " packet] " + payload.method_56479().id());
        }
    }

    // A payload from the client reaches its registered receiver, decoded.
    @SuppressWarnings("unchecked")
    public static <T extends class_8710> void receive(MinecraftServer server, class_3222 player, class_8710 payload) {
        class_9129 buf = PayloadTypeRegistry.encode(PayloadTypeRegistry.playC2S(), payload);
        PlayPayloadHandler<T> handler = (PlayPayloadHandler<T>) RECEIVERS.get(payload.method_56479());
        if (handler != null) handler.receive(PayloadTypeRegistry.decode(PayloadTypeRegistry.playC2S(), payload.method_56479(), buf), new Context(server, player));
    }

    public interface PlayPayloadHandler<T extends class_8710> {
        void receive(T payload, Context context);
    }

    public record Context(MinecraftServer server, class_3222 player) {
    }
}
