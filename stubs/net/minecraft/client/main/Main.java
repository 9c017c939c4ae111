// Stand-in for Minecraft's client main: starts the integrated server and the client on a world folder, then plays the players from a console, one action a line.
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.file.Path;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.event.player.AttackEntityCallback;
import net.fabricmc.fabric.api.event.player.UseItemCallback;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.*;
import net.minecraft.server.MinecraftServer;

public class Main {
    private static MinecraftServer server;
    private static final class_310 client = class_310.method_1551();

    /**
     * Unlike the game's client main, which parses launch options and opens a window, this takes
     * only an optional world folder (default "world"), then runs server and client from standard
     * input, one action a line, until 'stop' or the end of input, and saves.
     */
    public static void main(String[] args) throws Exception {
        Path worldDirectory = Path.of(args.length > 0 ? args[0] : "world");
        System.out.println("Vanilla items loaded: " + class_1802.field_8255.getName().getString() + " and more");
        server = new MinecraftServer(worldDirectory);
        client.method_1514();
        client.method_36561();
        // Client payloads are handed straight to the server's receiver as the first player to
        // join, in place of a network connection.
        ClientPlayNetworking.toServer = payload -> ServerPlayNetworking.receive(server, player(client.localName), payload);
        System.out.println("World " + worldDirectory + " started; one action a line, 'stop' to save and end");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) continue;
            System.out.println("> " + line);
            if (line.equals("stop")) break;
            try {
                run(line.split("\\s+"), line);
            } catch (IllegalArgumentException e) {
                System.out.println("error: " + e.getMessage());
            }
        }
        server.save();
        System.out.println("Saved and stopped");
    }

    private static void run(String[] w, String line) {
        switch (w[0]) {
            case "join" -> {
                if (client.localName == null) client.localName = w[1];
                server.method_3760().join(w[1]);
            }
            case "leave" -> server.method_3760().leave(player(w[1]));
            case "tick" -> {
                // Each step ticks the server, copies its state to the client, then ticks the
                // client, in turn on one thread instead of the game's separate loops.
                for (int i = w.length > 1 ? Integer.parseInt(w[1]) : 1; i > 0; i--) {
                    server.tick();
                    client.mirror(server);
                    client.tick(server);
                }
            }
            case "give" -> {
                class_1799 stack = new class_1799(item(w[2]), w.length > 3 ? Integer.parseInt(w[3]) : 1);
                System.out.println("Gave " + stack + " to " + w[1]);
                class_3222 p = player(w[1]);
                if (!p.method_31548().method_7394(stack)) p.method_7328(stack, false);
            }
            case "spawn" -> {
                class_1299<?> type = class_1299.BY_NAME.get(w[1]);
                if (type == null) throw new IllegalArgumentException("unknown entity type " + w[1]);
                class_1297 near = w.length > 2 ? entity(w[2]) : server.method_30002().getPlayers().get(0);
                class_1297 e = type.method_5883(near.method_73183(), class_3730.field_16462);
                e.method_5814(near.method_23317() + 2, near.method_23318(), near.method_23321());
                near.method_73183().method_8649(e);
                System.out.println("Spawned " + name(e));
            }
            case "tp" -> {
                class_1297 e = entity(w[1]);
                double x = Double.parseDouble(w[2]), y = Double.parseDouble(w[3]), z = Double.parseDouble(w[4]);
                float yaw = w.length > 6 ? Float.parseFloat(w[5]) : e.method_36454(), pitch = w.length > 6 ? Float.parseFloat(w[6]) : e.method_36455();
                String world = w.length == 6 ? w[5] : w.length > 7 ? w[7] : null;
                class_3218 target = world == null ? (class_3218) e.method_73183()
                        : server.method_3847(class_5321.method_29179(class_7924.field_41223, class_2960.method_60654(world)));
                if (target == null) throw new IllegalArgumentException("unknown world " + world);
                e.method_48105(target, x, y, z, Set.of(), yaw, pitch, true);
                client.mirror(server);
            }
            case "hurt" -> {
                class_1297 e = entity(w[1]);
                class_1282 source = w.length > 3 ? e.method_48923().attack(entity(w[4])) : e.method_48923().generic();
                e.method_64397((class_3218) e.method_73183(), source, Float.parseFloat(w[2]));
            }
            case "kill" -> {
                class_1297 e = entity(w[1]);
                class_1282 source = w.length > 2 ? e.method_48923().attack(entity(w[3])) : e.method_48923().generic();
                e.method_64397((class_3218) e.method_73183(), source, Float.MAX_VALUE);
            }
            case "respawn" -> {
                class_3222 p = player(w[1]);
                if (!p.isDead()) throw new IllegalArgumentException(w[1] + " is not dead");
                server.method_3760().method_14556(p, false, class_1297.class_5529.field_26998);
            }
            case "show" -> show(entity(w[1]));
            case "screen" -> screen(w);
            default -> playerAction(player(w[0]), w, line);
        }
    }

    private static void playerAction(class_3222 p, String[] w, String line) {
        if (w.length < 2) throw new IllegalArgumentException("no action for " + w[0]);
        if (w[1].startsWith("/")) {
            server.getCommandManager().execute(server, p, line.substring(line.indexOf('/') + 1));
            return;
        }
        switch (w[1]) {
            case "say" -> p.field_13987.method_12048(new class_2797(line.substring(line.indexOf("say") + 4)));
            case "press" -> {
                if (client.player == null || !w[0].equalsIgnoreCase(client.localName)) throw new IllegalArgumentException(w[0] + " is not the local client's player");
                // Key presses are fed in by code, a single character upper-cased to its character
                // code and anything else read as a number, where the game gets them from the
                // window.
                client.pressKey(w[2].length() == 1 ? Character.toUpperCase(w[2].charAt(0)) : Integer.parseInt(w[2]));
            }
            case "click" -> {
                p.field_7498.onSlotClick(Integer.parseInt(w[2]), w.length > 3 && w[3].equals("shift"), p);
                System.out.println(w[0] + " cursor: " + p.field_7498.getCursorStack());
            }
            case "use" -> System.out.println(w[0] + " use: " + (UseItemCallback.EVENT.invoker().interact(p, p.method_73183(), class_1268.field_5808) == class_1269.field_5814 ? "refused" : "allowed"));
            case "walk" -> p.setMovementInput(new class_243(Double.parseDouble(w[2]), 0, Double.parseDouble(w[3])));
            case "attack" -> {
                class_1297 target = entity(w[2]);
                if (AttackEntityCallback.EVENT.invoker().interact(p, p.method_73183(), class_1268.field_5808, target, null) == class_1269.field_5811) p.attack(target);
            }
            default -> throw new IllegalArgumentException("unknown action " + w[1]);
        }
    }

    private static void show(class_1297 e) {
        System.out.println(name(e) + " in " + e.method_73183().method_27983().getValue() + " at " + new class_243(e.method_23317(), e.method_23318(), e.method_23321())
                + " velocity " + e.method_18798() + " fall " + e.field_6017 + " fire " + e.getFireTicks());
        if (!(e instanceof class_1309 living)) return;
        System.out.printf(Locale.ROOT, "  health %.2f/%.2f  jump velocity %.3f%n", living.method_6032(), living.method_6063(), living.method_6106());
        for (Map.Entry<class_6880<class_1320>, class_1324> a : living.getAttributes().entrySet()) {
            class_1324 inst = a.getValue();
            if (inst.getModifiers().isEmpty() && inst.getValue() == a.getKey().value().defaultValue()) continue;
            StringBuilder mods = new StringBuilder();
            inst.getModifiers().values().forEach(m -> mods.append(" [").append(m.comp_2447()).append(' ').append(m.comp_2449()).append(' ').append(m.comp_2450()).append(']'));
            System.out.printf(Locale.ROOT, "  attribute %s %.3f%s%n", a.getKey().value().name(), inst.getValue(), mods);
        }
        living.getEffects().values().forEach(i -> System.out.println("  effect " + class_7923.field_41174.method_10221(i.getEffectType().value()) + " " + i.getDuration() + " ticks, amplifier " + i.getAmplifier()));
        if (living instanceof class_1308 mob) System.out.println("  target " + (mob.getTarget() == null ? "none" : name(mob.getTarget())));
        if (!(living instanceof class_3222 p)) return;
        System.out.printf(Locale.ROOT, "  xp level %d (%.2f)  food %d  mining speed on stone %.2f  player kills %d%n", p.field_7520, p.field_7510, p.method_7344().method_7586(),
                p.method_7351(class_2680.STONE), p.method_14248().method_15025(class_3468.field_15419.method_14956(class_3468.field_15404)));
        p.method_7357().getRemaining().forEach((item, ticks) -> System.out.println("  cooldown " + class_7923.field_41178.method_10221(item) + " " + ticks + " ticks"));
        for (int i = 0; i < p.method_31548().method_5439(); i++) {
            if (!p.method_31548().method_5438(i).method_7960()) System.out.println("  inventory " + i + ": " + p.method_31548().method_5438(i));
        }
        List<class_1735> slots = p.field_7498.field_7761;
        System.out.println("  screen has " + slots.size() + " slots; slot 46: " + (slots.size() > 46 ? slots.get(46).method_7677() : "none"));
    }

    private static void screen(String[] w) {
        if (client.player == null || !w[1].equalsIgnoreCase(client.localName)) throw new IllegalArgumentException(w[1] + " is not the local client's player");
        if (w.length > 3 && w[2].equals("tab")) {
            class_1761 tab = class_7923.field_44687.method_63535(class_2960.method_60654(w[3]));
            if (tab == null) throw new IllegalArgumentException("unknown tab " + w[3]);
            System.out.println("tab " + tab.getDisplayName().getString() + ", icon " + tab.getIcon());
            tab.getDisplayStacks().forEach(s -> System.out.println("  " + s + " (" + s.method_7964().getString() + ")"));
            return;
        }
        class_490 screen = new class_490(client.player, 427, 240);
        class_332 context = new class_332();
        int hover = w.length > 3 ? Integer.parseInt(w[3]) : -1;
        // The inventory screen is rendered at a fixed 427 by 240 into a context that only records
        // draw calls, printed below, instead of to a window; a given slot index puts the mouse
        // over that slot.
        screen.render(context, hover < 0 ? 0 : screen.slotX(hover), hover < 0 ? 0 : screen.slotY(hover));
        context.drawn.forEach(d -> System.out.println("  " + d));
    }

    private static class_1792 item(String id) {
        class_1792 item = class_7923.field_41178.method_63535(class_2960.method_60654(id));
        if (item == null) throw new IllegalArgumentException("unknown item " + id);
        return item;
    }

    private static class_3222 player(String name) {
        class_3222 p = server.method_3760().method_14566(name);
        if (p == null) throw new IllegalArgumentException("no player " + name);
        return p;
    }

    // A player by name, or any entity as type#id.
    private static class_1297 entity(String name) {
        if (!name.contains("#")) return player(name);
        int id = Integer.parseInt(name.substring(name.indexOf('#') + 1));
        for (class_3218 world : server.method_3738()) {
            class_1297 e = world.method_8469(id);
            if (e != null && name(e).equals(name)) return e;
        }
        throw new IllegalArgumentException("no entity " + name);
    }

    private static String name(class_1297 e) {
        return e instanceof class_1657 ? e.method_5477().getString() : e.method_5864().name() + "#" + e.method_5628();
    }
}
