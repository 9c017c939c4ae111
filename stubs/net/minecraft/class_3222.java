// Stand-in for Minecraft's ServerPlayerEntity: a player on the server, whose messages are printed as they reach it.
package net.minecraft;

import net.minecraft.server.MinecraftServer;

public class class_3222 extends class_1657 {
    private final MinecraftServer server;
    public class_3244 field_13987;
    private final class_3442 stats = new class_3442();

    public class_3222(MinecraftServer server, class_3218 world, String name) {
        super(world, name);
        this.server = server;
    }

    public MinecraftServer getServer() {
        return server;
    }

    public class_3218 method_51469() {
        return (class_3218) method_73183();
    }

    public class_3442 method_14248() {
        return stats;
    }

    @Override
    public void method_7353(class_2561 message, boolean overlay) {
        System.out.println("[" + method_5477().getString() + (overlay ? " action bar" : "") + "] " + message.toLegacy());
    }
}
