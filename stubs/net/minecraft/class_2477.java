// Stand-in for Minecraft's Language: en_us translations read from every mod's assets on the class path.
package net.minecraft;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class class_2477 {
    private static Map<String, String> translations;

    /**
     * Always en_us, loaded on the first call and never reloaded, unlike Minecraft, which switches
     * with the chosen language and on resource reloads.
     */
    public static String translate(String key) {
        if (translations == null) translations = load();
        return translations.getOrDefault(key, key);
    }

    private static Map<String, String> load() {
        Map<String, String> map = new HashMap<>();
        try {
            ClassLoader loader = class_2477.class.getClassLoader();
            for (URL modJson : Collections.list(loader.getResources("fabric.mod.json"))) {
                read(modJson.openStream(), map, loader, "id");
            }
            read(loader.getResourceAsStream("assets/minecraft/lang/en_us.json"), map, loader, null);
        } catch (Exception e) {
            throw new IllegalStateException("Cannot read the language files", e);
        }
        return map;
    }

    private static void read(InputStream in, Map<String, String> map, ClassLoader loader, String modIdKey) throws Exception {
        if (in == null) return;
        JsonObject json;
        try (in) {
            json = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        if (modIdKey != null) {
            read(loader.getResourceAsStream("assets/" + json.get(modIdKey).getAsString() + "/lang/en_us.json"), map, loader, null);
        } else {
            json.entrySet().forEach(e -> map.put(e.getKey(), e.getValue().getAsString()));
        }
    }
}
