// Stand-in for Minecraft's MinecraftServer: the integrated server with its worlds, players, commands and tick loop.
package net.minecraft.server;

import java.io.IOException;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1928;
import net.minecraft.class_1937;
import net.minecraft.class_2170;
import net.minecraft.class_3218;
import net.minecraft.class_3324;
import net.minecraft.class_5321;

public class MinecraftServer implements Executor {
    private final Map<class_5321<class_1937>, class_3218> worlds = new LinkedHashMap<>();
    private final class_3324 playerManager;
    private final class_2170 commandManager = new class_2170();
    private final class_1928 gameRules = new class_1928();

    public MinecraftServer(Path worldDirectory) {
        // Builds just two worlds, where Minecraft's server loads one for each dimension.
        worlds.put(class_1937.field_25179, new class_3218(this, class_1937.field_25179, worldDirectory.resolve("data")));
        worlds.put(class_1937.field_25180, new class_3218(this, class_1937.field_25180, worldDirectory.resolve("DIM-1").resolve("data")));
        playerManager = new class_3324(this, worldDirectory.resolve("playerdata"));
        CommandRegistrationCallback.EVENT.invoker().register(commandManager.getDispatcher(), null, class_2170.class_5364.field_25421);
    }

    public Iterable<class_3218> method_3738() {
        return worlds.values();
    }

    public class_3218 method_3847(class_5321<class_1937> key) {
        return worlds.get(key);
    }

    public class_3218 method_30002() {
        return worlds.get(class_1937.field_25179);
    }

    public class_3324 method_3760() {
        return playerManager;
    }

    public class_1928 getGameRules() {
        return gameRules;
    }

    public class_2170 getCommandManager() {
        return commandManager;
    }

    // One thread runs the whole game here, so a task handed to the server runs at once.
    @Override
    public void execute(Runnable task) {
        task.run();
    }

    public void tick() {
        // Ticks only entities, while Minecraft's world tick also advances time, weather and
        // blocks.
        for (class_3218 world : worlds.values()) world.tickEntities();
        ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(this);
    }

    public void save() throws IOException {
        playerManager.saveAll();
        for (class_3218 world : worlds.values()) world.method_17983().save();
    }
}
