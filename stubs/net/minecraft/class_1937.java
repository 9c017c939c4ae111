// Stand-in for Minecraft's World: its key, whether it is the client's, and the entities in it.
package net.minecraft;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;
import net.minecraft.server.MinecraftServer;

public abstract class class_1937 {
    public static final class_5321<class_1937> field_25179 = class_5321.method_29179(class_7924.field_41223, class_2960.method_60654("overworld"));
    public static final class_5321<class_1937> field_25180 = class_5321.method_29179(class_7924.field_41223, class_2960.method_60654("the_nether"));

    public final boolean field_9236;
    private final class_5321<class_1937> key;
    private final Map<Integer, class_1297> entities = new LinkedHashMap<>();

    protected class_1937(class_5321<class_1937> key, boolean isClient) {
        this.key = key;
        this.field_9236 = isClient;
    }

    public class_5321<class_1937> method_27983() {
        return key;
    }

    public boolean method_8608() {
        return field_9236;
    }

    public MinecraftServer method_8503() {
        return null;
    }

    /**
     * Always accepts, with none of vanilla's checks, and keys the entity by its id, so a later
     * entity with the same id replaces the earlier one.
     */
    public boolean method_8649(class_1297 entity) {
        entity.setWorld(this);
        entities.put(entity.method_5628(), entity);
        return true;
    }

    public void removeEntity(class_1297 entity) {
        entities.remove(entity.method_5628());
    }

    public class_1297 method_8469(int id) {
        return entities.get(id);
    }

    public class_1297 method_66347(UUID uuid) {
        for (class_1297 e : entities.values()) if (e.method_5667().equals(uuid)) return e;
        return null;
    }

    public class_1657 method_18470(UUID uuid) {
        return method_66347(uuid) instanceof class_1657 player ? player : null;
    }

    public List<class_1657> getPlayers() {
        List<class_1657> players = new ArrayList<>();
        for (class_1297 e : entities.values()) if (e instanceof class_1657 p) players.add(p);
        return players;
    }

    public List<class_1297> getEntities() {
        return new ArrayList<>(entities.values());
    }

    public List<class_1297> method_8335(class_1297 except, class_238 box) {
        List<class_1297> found = new ArrayList<>();
        for (class_1297 e : entities.values()) if (e != except && e.method_5829().intersects(box)) found.add(e);
        return found;
    }

    public <T extends class_1297> List<T> method_8390(Class<T> type, class_238 box, Predicate<? super T> predicate) {
        List<T> found = new ArrayList<>();
        for (class_1297 e : entities.values()) {
            if (type.isInstance(e) && e.method_5829().intersects(box) && predicate.test(type.cast(e))) found.add(type.cast(e));
        }
        return found;
    }

    public int method_22339(class_2338 pos) {
        // A fixed light of 0 in the nether key and 15 in any other world, where vanilla reads
        // block and sky light at the position.
        return key == field_25180 ? 0 : 15;
    }

    /**
     * Plays nothing here, while vanilla sends the sound to nearby players.
     */
    public void method_43128(class_1657 except, double x, double y, double z, class_3414 sound, class_3419 category, float volume, float pitch) {
    }

    // Ticks every entity (a dead player ticks on until it respawns), drops the removed, and lets players pick up items they touch.
    public void tickEntities() {
        for (class_1297 e : getEntities()) {
            if (!e.isRemoved()) e.method_5773();
        }
        entities.values().removeIf(class_1297::isRemoved);
        for (class_1297 e : getEntities()) {
            if (e instanceof class_1542 item) {
                for (class_1657 player : getPlayers()) {
                    if (player.method_5805() && !item.isRemoved() && player.method_5829().method_1014(1).intersects(item.method_5829())) {
                        item.onPlayerCollision(player);
                    }
                }
            }
        }
        entities.values().removeIf(class_1297::isRemoved);
    }
}
