// Stand-in for Minecraft's PlayerManager: joins, leaves, respawns, and each player's saved data (playerdata/<uuid>.dat).
package net.minecraft;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import net.fabricmc.fabric.api.attachment.v1.AttachmentRegistry;
import net.fabricmc.fabric.api.attachment.v1.AttachmentType;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.server.MinecraftServer;

public class class_3324 {
    private final MinecraftServer server;
    private final Path dataDirectory;
    private final List<class_3222> players = new ArrayList<>();

    public class_3324(MinecraftServer server, Path dataDirectory) {
        this.server = server;
        this.dataDirectory = dataDirectory;
    }

    public List<class_3222> getPlayers() {
        // A copy here, while Minecraft returns its live list.
        return new ArrayList<>(players);
    }

    public class_3222 method_14566(String name) {
        for (class_3222 p : players) if (p.method_5477().getString().equalsIgnoreCase(name)) return p;
        return null;
    }

    public class_3222 method_14602(UUID uuid) {
        for (class_3222 p : players) if (p.method_5667().equals(uuid)) return p;
        return null;
    }

    public class_3222 join(String name) {
        class_3222 player = new class_3222(server, server.method_30002(), name);
        load(player);
        player.method_73183().method_8649(player);
        players.add(player);
        class_3244 handler = new class_3244(server, player);
        class_310.method_1551().mirror(server);
        ServerPlayConnectionEvents.JOIN.invoker().onPlayReady(handler, payload -> {
        }, server);
        return player;
    }

    public void leave(class_3222 player) {
        ServerPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(player.field_13987, server);
        save(player);
        players.remove(player);
        player.method_73183().removeEntity(player);
        class_310.method_1551().mirror(server);
    }

    // A dead (or returning) player is replaced by a new one at the overworld spawn; 'alive' keeps everything, keepInventory
    // the inventory and XP; attachments go along if alive or copied on death.
    public class_3222 method_14556(class_3222 player, boolean alive, class_1297.class_5529 reason) {
        players.remove(player);
        player.method_73183().removeEntity(player);
        class_3222 fresh = new class_3222(server, server.method_30002(), player.method_5477().getString());
        player.getAttachments().forEach((type, value) -> {
            if (alive || type.copyOnDeath()) fresh.getAttachments().put(type, value);
        });
        if (alive || server.getGameRules().method_8355(class_1928.field_19389)) {
            for (int i = 0; i < fresh.method_31548().method_5439(); i++) fresh.method_31548().method_5447(i, player.method_31548().method_5438(i));
            // Health and food are not carried over even when alive, unlike Minecraft, which keeps
            // them for a living player.
            fresh.field_7520 = player.field_7520;
            fresh.field_7510 = player.field_7510;
        }
        // Always the overworld origin here, while Minecraft respawns at the player's bed or anchor
        // when one is set, otherwise at the world spawn.
        fresh.method_5814(0, class_1297.GROUND, 0);
        server.method_30002().method_8649(fresh);
        players.add(fresh);
        player.field_13987.field_14140 = fresh;
        fresh.field_13987 = player.field_13987;
        class_310.method_1551().mirror(server);
        return fresh;
    }

    public void saveAll() {
        players.forEach(this::save);
    }

    /**
     * Keeps only world, position, health, XP, food, inventory and attachments, under key names of
     * this stub's own rather than Minecraft's Pos, Dimension and its many other tags.
     */
    private void save(class_3222 player) {
        class_2487 nbt = new class_2487();
        nbt.method_10582("World", player.method_73183().method_27983().getValue().toString());
        nbt.putDouble("X", player.method_23317());
        nbt.putDouble("Y", player.method_23318());
        nbt.putDouble("Z", player.method_23321());
        nbt.putDouble("Health", player.method_6032());
        nbt.method_10544("XpLevel", player.field_7520);
        nbt.putDouble("XpP", player.field_7510);
        nbt.method_10544("Food", player.method_7344().method_7586());
        class_2499 inventory = new class_2499();
        for (int i = 0; i < player.method_31548().method_5439(); i++) {
            if (player.method_31548().method_5438(i).method_7960()) continue;
            class_2487 slot = (class_2487) class_1799.field_24671.encode(player.method_31548().method_5438(i));
            slot.method_10544("Slot", i);
            inventory.add(slot);
        }
        nbt.method_10566("Inventory", inventory);
        class_2487 attachments = new class_2487();
        player.getAttachments().forEach((type, value) -> {
            if (type.codec() != null) attachments.method_10566(type.id().toString(), (class_2520) encode(type, value));
        });
        nbt.method_10566("fabric:attachments", attachments);
        try {
            Files.createDirectories(dataDirectory);
            // Written uncompressed, while Minecraft gzips player data files.
            try (DataOutputStream out = new DataOutputStream(Files.newOutputStream(dataDirectory.resolve(player.method_5667() + ".dat")))) {
                nbt.write(out);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static <A> Object encode(AttachmentType<A> type, Object value) {
        return type.codec().encode((A) value);
    }

    private void load(class_3222 player) {
        Path file = dataDirectory.resolve(player.method_5667() + ".dat");
        if (!Files.exists(file)) {
            // A new player starts at the overworld origin here, not at the world spawn point.
            player.method_5814(0, class_1297.GROUND, 0);
            return;
        }
        class_2487 nbt;
        try (DataInputStream in = new DataInputStream(Files.newInputStream(file))) {
            nbt = (class_2487) class_2520.read(in);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        class_3218 world = server.method_3847(class_5321.method_29179(class_7924.field_41223, class_2960.method_60654(nbt.method_10558("World").orElseThrow())));
        player.setWorld(world);
        player.method_5814(nbt.getDouble("X"), nbt.getDouble("Y"), nbt.getDouble("Z"));
        player.method_6033((float) nbt.getDouble("Health"));
        player.field_7520 = nbt.method_10537("XpLevel").orElse(0L).intValue();
        player.field_7510 = (float) nbt.getDouble("XpP");
        player.method_7344().setFoodLevel(nbt.method_10537("Food").orElse(20L).intValue());
        for (class_2520 element : (class_2499) nbt.method_10580("Inventory")) {
            class_2487 slot = (class_2487) element;
            player.method_31548().method_5447(slot.method_10537("Slot").orElseThrow().intValue(), class_1799.field_24671.decode(slot));
        }
        class_2487 attachments = (class_2487) nbt.method_10580("fabric:attachments");
        for (String id : attachments.keys()) {
            AttachmentType<?> type = AttachmentRegistry.get(class_2960.method_60654(id));
            if (type != null) attach(player, type, attachments.method_10580(id));
        }
    }

    private static <A> void attach(class_1297 entity, AttachmentType<A> type, Object data) {
        entity.setAttached(type, type.codec().decode(data));
    }
}
