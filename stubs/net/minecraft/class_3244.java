// Stand-in for Minecraft's ServerPlayNetworkHandler: the server end of a player's connection.
package net.minecraft;

import net.minecraft.server.MinecraftServer;

public class class_3244 {
    private final MinecraftServer server;
    public class_3222 field_14140;

    public class_3244(MinecraftServer server, class_3222 player) {
        this.server = server;
        this.field_14140 = player;
        player.field_13987 = this;
    }

    public class_3222 method_32311() {
        return field_14140;
    }

    public void method_14364(class_2596 packet) {
        System.out.println("[" + field_14140.method_5477().getString() + " packet] " + packet);
    }

    // A chat line from the client: broadcast to every player.
    public void method_12048(class_2797 packet) {
        class_2561 line = class_2561.method_43470("<" + field_14140.method_5477().getString() + "> " + packet.comp_945());
        for (class_3222 player : server.method_3760().getPlayers()) player.method_7353(line, false);
    }
}
