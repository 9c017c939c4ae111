// Stand-in for Minecraft's MinecraftClient: the one local client, its world mirror of the server's players, keys and ticks.
package net.minecraft;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.server.MinecraftServer;

public class class_310 implements Executor {
    private static final class_310 INSTANCE = new class_310();
    public final class_327 field_1772 = new class_327();
    public final List<class_304> keyBindings = new ArrayList<>();
    public class_638 world;
    public class_746 player;
    public String localName;
    private final class_3300 resourceManager = id -> {
        URL url = class_310.class.getClassLoader().getResource("assets/" + id.namespace() + "/" + id.path());
        return Optional.ofNullable(url).map(class_3298::new);
    };

    public static class_310 method_1551() {
        return INSTANCE;
    }

    public class_3300 method_1478() {
        return resourceManager;
    }

    // The game loop's start; the console drives the ticks after it.
    public void method_1514() {
    }

    public CompletableFuture<Void> method_36561() {
        return CompletableFuture.completedFuture(null);
    }

    // Runs on the client's thread, which is the only thread here: at once.
    @Override
    public void execute(Runnable task) {
        task.run();
    }

    // The client sees the world its player is in, with every player there under the server's entity id.
    public void mirror(MinecraftServer server) {
        class_3222 self = localName == null ? null : server.method_3760().method_14566(localName);
        if (self == null) {
            world = null;
            player = null;
            return;
        }
        if (world == null || world.method_27983() != self.method_73183().method_27983()) world = new class_638(self.method_73183().method_27983());
        for (class_1297 e : world.getEntities()) {
            if (self.method_73183().method_8469(e.method_5628()) == null) world.removeEntity(e);
        }
        for (class_1657 p : self.method_73183().getPlayers()) {
            if (world.method_8469(p.method_5628()) == null) world.method_8649(new class_746(world, p.method_5477().getString(), p.method_5628()));
        }
        player = (class_746) world.method_8469(self.method_5628());
    }

    /**
     * Only entity ticks and the end-of-tick event run here; the game's client tick also handles
     * input, screens and rendering.
     */
    public void tick(MinecraftServer server) {
        if (world != null) world.tickEntities();
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
    }

    public void pressKey(int code) {
        for (class_304 key : keyBindings) key.press(code);
    }
}
