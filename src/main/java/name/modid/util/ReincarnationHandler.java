/*
 * Keeps a dead player's inventory, experience and death position and restores them on respawn.
 * onPlayerDeath copies each slot, empties the inventory and zeroes both experience fields, then
 * stores everything as the REINCARNATION attachment, which is copied onto the respawned player.
 * onPlayerRespawn removes that attachment, so each saved record is applied at most once, and does
 * nothing when none is attached. It puts stacks back by slot index, restores experience and moves
 * the player to the death position.
 */
package name.modid.util;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.class_1799;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_4208;

public class ReincarnationHandler {
    // Kept on the player (ModAttachments.REINCARNATION), so it is saved with a player who is dead when the server stops
    public record ReincarnationData(
            List<class_1799> inventory,
            int experienceLevel,
            float experienceProgress,
            class_4208 deathPos
    ) {
        /**
         * Field names are the keys of the saved form; deathPos uses class_4208's own codec.
         */
        public static final Codec<ReincarnationData> CODEC = RecordCodecBuilder.create(instance -> instance.group(
                class_1799.field_49266.listOf().fieldOf("inventory").forGetter(ReincarnationData::inventory),
                Codec.INT.fieldOf("experienceLevel").forGetter(ReincarnationData::experienceLevel),
                Codec.FLOAT.fieldOf("experienceProgress").forGetter(ReincarnationData::experienceProgress),
                class_4208.field_25066.fieldOf("deathPos").forGetter(ReincarnationData::deathPos)
        ).apply(instance, ReincarnationData::new));
    }

    public static void onPlayerDeath(class_3222 player) {
        // Save inventory
        List<class_1799> items = new ArrayList<>();
        for (int i = 0; i < player.method_31548().method_5439(); i++) {
            items.add(player.method_31548().method_5438(i).method_7972());
        }
        player.method_31548().method_5448(); // kept for the respawn, so not dropped as well

        // Save XP
        int xpLvl = player.field_7520;
        float xpProg = player.field_7510;
        player.field_7520 = 0; // given back on respawn, so not dropped as orbs as well
        player.field_7510 = 0;

        class_4208 pos = class_4208.method_19443(player.method_51469().method_27983(), player.method_24515());

        player.setAttached(ModAttachments.REINCARNATION, new ReincarnationData(items, xpLvl, xpProg, pos));
    }

    public static boolean hasData(class_3222 player) {
        return player.hasAttached(ModAttachments.REINCARNATION);
    }

    public static void onPlayerRespawn(class_3222 newPlayer, boolean conqueredEnd) {
        ReincarnationData data = newPlayer.removeAttached(ModAttachments.REINCARNATION);
        if (data != null) {

            // Restore inventory; slots that no longer exist are dropped
            for (int i = 0; i < data.inventory.size(); i++) {
                if (i < newPlayer.method_31548().method_5439()) {
                    newPlayer.method_31548().method_5447(i, data.inventory.get(i));
                } else {
                    if (!data.inventory.get(i).method_7960()) {
                        newPlayer.method_7328(data.inventory.get(i), true);
                    }
                }
            }

            // Restore XP
            newPlayer.field_7520 = data.experienceLevel;
            newPlayer.field_7510 = data.experienceProgress;

            // Teleport
            class_3218 currentWorld = newPlayer.method_51469();
            // Within the same dimension only the position is set. Otherwise the saved dimension is
            // looked up on the server and the player is moved there with their current rotation;
            // if the lookup returns null the player stays where they respawned.
            if (data.deathPos.comp_2207() == currentWorld.method_27983()) {
                newPlayer.method_5859(data.deathPos.comp_2208().method_10263(), data.deathPos.comp_2208().method_10264(), data.deathPos.comp_2208().method_10260());
            } else {
                // Teleport cross-dimension logic
                class_3218 targetWorld = currentWorld.method_8503().method_3847(data.deathPos.comp_2207());
                if (targetWorld != null) {
                    newPlayer.method_48105(targetWorld, data.deathPos.comp_2208().method_10263(), data.deathPos.comp_2208().method_10264(), data.deathPos.comp_2208().method_10260(), Collections.emptySet(), newPlayer.method_36454(), newPlayer.method_36455(), true);
                }
            }
        }
    }
}
