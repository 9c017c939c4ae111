// Stand-in for Minecraft's EntityType: an entity kind with its size, its factory and its tags.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BiFunction;

public final class class_1299<T extends class_1297> {
    public static final Map<String, class_1299<?>> BY_NAME = new LinkedHashMap<>();
    public static final class_1299<class_1538> field_6112 = of("lightning_bolt", 0, 0, false, class_1538::new);
    public static final class_1299<class_1542> field_6052 = of("item", 0.25f, 0.25f, false, (t, w) -> new class_1542(w, 0, 0, 0, class_1799.field_8037));
    public static final class_1299<class_1657> field_6097 = of("player", 0.6f, 1.8f, false, null);
    public static final class_1299<class_1308> field_6051 = of("zombie", 0.6f, 1.95f, true, class_1308.Hostile::new);
    public static final class_1299<class_1308> field_6137 = of("skeleton", 0.6f, 1.99f, true, class_1308.Hostile::new);
    public static final class_1299<class_1640> field_6145 = of("witch", 0.6f, 1.95f, false, class_1640::new);
    public static final class_1299<class_1543> field_6105 = of("pillager", 0.6f, 1.95f, false, class_1543::new);
    public static final class_1299<class_1308> field_6085 = of("cow", 0.9f, 1.4f, false, class_1308::new);

    private final String name;
    private final float width, height;
    private final boolean undead;
    private final BiFunction<class_1299<T>, class_1937, T> factory;

    private class_1299(String name, float width, float height, boolean undead, BiFunction<class_1299<T>, class_1937, T> factory) {
        this.name = name;
        this.width = width;
        this.height = height;
        this.undead = undead;
        this.factory = factory;
    }

    private static <T extends class_1297> class_1299<T> of(String name, float width, float height, boolean undead, BiFunction<class_1299<T>, class_1937, T> factory) {
        class_1299<T> type = new class_1299<>(name, width, height, undead, factory);
        BY_NAME.put(name, type);
        return type;
    }

    public T method_5883(class_1937 world, class_3730 reason) {
        // The spawn reason is ignored in this stub.
        return factory.apply(this, world);
    }

    public boolean method_20210(class_6862<class_1299<?>> tag) {
        // Only this one tag is known: any other tag gives false for every type, whereas the game
        // looks the type up in the tag's contents.
        return tag == class_3483.field_46232 && undead;
    }

    public String name() {
        return name;
    }

    public float width() {
        return width;
    }

    public float height() {
        return height;
    }
}
