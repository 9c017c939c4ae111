// Stands in for Fabric Loader's launch: applies the mods' mixins, calls their entrypoints, then starts the game.
package net.fabricmc.loader.impl;

import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.service.MixinService;

public final class Launcher {
    /** Entrypoint lists called on a normal start, in order, with the method each type declares. */
    private static final String[][] ENTRYPOINTS = {
        {"main", "onInitialize"},
        {"client", "onInitializeClient"},
    };

    private Launcher() {
    }

    public static void main(String[] args) {
        try {
            launch(args);
        } catch (Throwable t) {
            Throwable cause = t instanceof InvocationTargetException ite ? ite.getCause() : t;
            cause.printStackTrace();
            System.exit(1);
        }
    }

    private static void launch(String[] args) throws Exception {
        ClassLoader parent = Launcher.class.getClassLoader();
        GameClassLoader loader = new GameClassLoader(parent);
        List<JsonObject> mods = readModJsons(parent);

        MixinServiceImpl.loader = loader;
        MixinBootstrap.init();
        if (!(MixinService.getGlobalPropertyService() instanceof GlobalPropertyServiceImpl)) {
            throw new IllegalStateException("Mixin picked another global property service: "
                    + MixinService.getGlobalPropertyService().getClass().getName());
        }
        for (JsonObject mod : mods) {
            for (String config : strings(mod, "mixins")) {
                Mixins.addConfiguration(config);
            }
        }
        // One process holds the client and its integrated server, so the configs' "client" mixins apply.
        MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
        MixinServiceImpl.phaseConsumer.accept(MixinEnvironment.Phase.DEFAULT);
        loader.setTransformer(MixinServiceImpl.transformerFactory.createTransformer());
        Thread.currentThread().setContextClassLoader(loader);

        // Every entrypoint runs before the game's main method is called, whereas Fabric Loader
        // calls them from hooks inside the game's own startup.
        for (String[] entrypoint : ENTRYPOINTS) {
            for (JsonObject mod : mods) {
                JsonObject lists = mod.getAsJsonObject("entrypoints");
                // Entries are read only as plain class names with a public no-argument
                // constructor, whereas Fabric Loader also accepts objects with a value and an
                // adapter; getAsString fails on such an object here.
                for (String className : lists == null ? List.<String>of() : strings(lists, entrypoint[0])) {
                    Object instance = loader.loadClass(className).getConstructor().newInstance();
                    instance.getClass().getMethod(entrypoint[1]).invoke(instance);
                }
            }
        }

        loader.loadClass("net.minecraft.client.main.Main")
                .getMethod("main", String[].class)
                .invoke(null, (Object) args);
    }

    private static List<JsonObject> readModJsons(ClassLoader parent) throws Exception {
        List<JsonObject> mods = new ArrayList<>();
        for (URL url : Collections.list(parent.getResources("fabric.mod.json"))) {
            try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                mods.add(JsonParser.parseReader(reader).getAsJsonObject());
            }
        }
        return mods;
    }

    private static List<String> strings(JsonObject object, String key) {
        List<String> values = new ArrayList<>();
        if (object.has(key)) {
            for (JsonElement element : object.getAsJsonArray(key)) {
                values.add(element.getAsString());
            }
        }
        return values;
    }
}
