// Stand-in for Minecraft's CraftingScreenHandler: matches the crafting grid against the shapeless recipes under data/*/recipe/.
package net.minecraft;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStreamReader;
import java.net.JarURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Stream;

public class class_1714 {
    private record Recipe(List<class_1792> ingredients, class_1792 result, int count) {
    }

    private static List<Recipe> recipes;

    public static void method_17399(class_1703 handler, class_1937 world, class_1657 player, class_8566 craftingInventory, class_1263 resultInventory) {
        // Recipes are read from the class path once, on first use, instead of from the server's
        // recipe manager.
        if (recipes == null) recipes = loadRecipes();
        List<class_1792> grid = new ArrayList<>();
        for (int i = 0; i < craftingInventory.method_5439(); i++) {
            if (!craftingInventory.method_5438(i).method_7960()) grid.add(craftingInventory.method_5438(i).method_7909());
        }
        class_1799 result = class_1799.field_8037;
        for (Recipe recipe : recipes) {
            List<class_1792> left = new ArrayList<>(grid);
            if (recipe.ingredients.size() == grid.size() && recipe.ingredients.stream().allMatch(left::remove)) {
                result = new class_1799(recipe.result, recipe.count);
                break;
            }
        }
        resultInventory.method_5447(0, result);
    }

    private static List<Recipe> loadRecipes() {
        List<Recipe> list = new ArrayList<>();
        try {
            for (URL dir : Collections.list(class_1714.class.getClassLoader().getResources("data"))) {
                for (URL file : recipeFiles(dir)) {
                    try (var in = new InputStreamReader(file.openStream(), StandardCharsets.UTF_8)) {
                        JsonObject json = JsonParser.parseReader(in).getAsJsonObject();
                        // Only shapeless recipes are kept, so shaped and other recipe types never
                        // produce a result in this stub.
                        if (!json.get("type").getAsString().equals("minecraft:crafting_shapeless")) continue;
                        List<class_1792> ingredients = new ArrayList<>();
                        // Each ingredient is read as a single item id string, whereas the game's
                        // ingredients may also be tags or lists of items.
                        for (JsonElement e : json.getAsJsonArray("ingredients")) ingredients.add(item(e.getAsString()));
                        JsonObject result = json.getAsJsonObject("result");
                        list.add(new Recipe(ingredients, item(result.get("id").getAsString()), result.has("count") ? result.get("count").getAsInt() : 1));
                    }
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("Cannot read the recipes", e);
        }
        return list;
    }

    private static class_1792 item(String id) {
        class_1792 item = class_7923.field_41178.method_63535(class_2960.method_60654(id));
        if (item == null) throw new IllegalArgumentException("Unknown item " + id);
        return item;
    }

    // The JSON files of each namespace's recipe folder, from a class-path folder or a jar.
    private static List<URL> recipeFiles(URL dataDir) throws Exception {
        List<URL> files = new ArrayList<>();
        if (dataDir.getProtocol().equals("file")) {
            try (Stream<Path> paths = Files.walk(Path.of(dataDir.toURI()))) {
                for (Path p : paths.filter(p -> p.getParent().getFileName().toString().equals("recipe") && p.toString().endsWith(".json")).toList()) {
                    files.add(p.toUri().toURL());
                }
            }
        } else if (dataDir.getProtocol().equals("jar")) {
            var jar = ((JarURLConnection) dataDir.openConnection()).getJarFile();
            String base = dataDir.toString().substring(0, dataDir.toString().indexOf("!/") + 2);
            for (var entry : Collections.list(jar.entries())) {
                if (entry.getName().matches("data/[^/]+/recipe/[^/]+\\.json")) files.add(new URL(base + entry.getName()));
            }
        }
        return files;
    }
}
