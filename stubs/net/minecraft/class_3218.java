// Stand-in for Minecraft's ServerWorld: a server world with its saved data, game rules and particles.
package net.minecraft;

import java.nio.file.Path;
import net.minecraft.server.MinecraftServer;

public class class_3218 extends class_1937 {
    private final MinecraftServer server;
    private final class_26 persistentStateManager;

    public class_3218(MinecraftServer server, class_5321<class_1937> key, Path dataDirectory) {
        super(key, false);
        this.server = server;
        this.persistentStateManager = new class_26(dataDirectory);
    }

    @Override
    public MinecraftServer method_8503() {
        return server;
    }

    public class_1928 method_64395() {
        return server.getGameRules();
    }

    public class_26 method_17983() {
        return persistentStateManager;
    }

    /**
     * Sends nothing and returns count, while Minecraft returns how many players it sent the
     * particles to.
     */
    public int method_65096(class_2394 particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        return count;
    }
}
