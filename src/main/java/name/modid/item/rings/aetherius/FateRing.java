/*
 * Caps every hit the wearer takes at 6, reflects part of it to an attacking entity, and, when off
 * cooldown, turns a lethal hit into a heal plus a 10-block upward teleport. While the ring is
 * worn, a per-player FateData in the static fateMap samples position and health once a second and
 * keeps the last ten samples. The active ability teleports back to the oldest sample and then
 * clears the record. The lethal-hit save and the rewind read and set the same item cooldown, so
 * triggering either one blocks the other until it expires. Unequipping drops the player's record.
 */
package name.modid.item.rings.aetherius;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import name.modid.item.RingItem;
import name.modid.mixin.ElysiumLevelAccessor;
import name.modid.util.Faction;

import net.minecraft.class_124;
import net.minecraft.class_1282;
import net.minecraft.class_1309;
import net.minecraft.class_1569;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

public class FateRing extends RingItem {
    public FateRing(class_1792.class_1793 settings) { super(settings, Faction.AETHERIUS, 7); }

    @Override
    public float onHurt(class_1657 player, class_1282 source, float amount) {
        // The cap is applied first, so reflection and the lethal check both see the capped value;
        // a 10-damage hit becomes 6.
        if (amount > 6.0f) amount = 6.0f;

        if (!((ElysiumLevelAccessor)player.method_73183()).getIsClientSide()) {
            // Offensive Reflection
            if (source.method_5529() != null) {
                float reflectionRatio = 0.75f;
                class_238 box = player.method_5829().method_1014(10.0);
                // Counts hostile mobs, plus players other than the attacker, within 10 blocks of
                // the wearer.
                int enemies = player.method_73183().method_8390(class_1309.class, box,
                        e -> e != player && (e instanceof class_1569 || (e instanceof class_1657 && e != source.method_5529()))
                ).size();
                if (enemies > 3) reflectionRatio = 0.75f;

                // Reflect damage back to the attacker as thorns damage
                if (player.method_73183() instanceof class_3218 sw) {
                    // Thorns damage is credited to the wearer; with the cap of 6, at most 4.5 is
                    // reflected.
                    source.method_5529().method_64397(sw, player.method_48923().method_48818(player), amount * reflectionRatio);
                }
            }
            // Defy Death
            if (player.method_6032() - amount <= 0.0f && !player.method_7357().method_7904(method_7854())) {
                // Heals 80% of max health, for example 16 of 20, before the hit is cancelled.
                player.method_6025(player.method_6063() * 0.8f);
                // Teleport 10 blocks up
                if (player instanceof class_3222 sp) {
                    // The teleport needs a server player; otherwise the heal and cooldown still
                    // happen but the wearer stays in place.
                    sp.method_5859(player.method_23317(), player.method_23318() + 10, player.method_23321());
                    player.method_73183().method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                            class_3417.field_14890, class_3419.field_15248, 1.0f, 1.0f);
                }
                // 3600 ticks is 3 minutes, and during that time the rewind ability is locked as
                // well.
                player.method_7357().method_62835(method_7854(), 3600);
                // Returning 0 cancels the lethal hit entirely.
                return 0.0f;
            }
        }
        return amount;
    }

    /**
     * Per-player buffers of position and health. Both deques are appended and trimmed together, so
     * their heads always describe the same moment.
     */
    private static class FateData {
        Deque<class_243> history = new ArrayDeque<>();
        Deque<Float> healthHistory = new ArrayDeque<>(); // the health at each recorded position
        void tick(class_1657 player) {
            // One sample is taken per 20 ticks (one second); with the limit of 10, the head is
            // about ten seconds old once the buffer is full.
            if (player.field_6012 % 20 == 0) {
                history.addLast(new class_243(player.method_23317(), player.method_23318(), player.method_23321()));
                if (history.size() > 10) history.removeFirst();
                healthHistory.addLast(player.method_6032());
                if (healthHistory.size() > 10) healthHistory.removeFirst();
            }
        }
    }
    /**
     * Static and keyed by player UUID, so each player has one record shared across all FateRing
     * stacks.
     */
    private static final Map<UUID, FateData> fateMap = new ConcurrentHashMap<>();

    @Override
    public void onWornTick(class_1657 player, class_1799 stack) {
        // Only the server records history, so the client never holds data for the ability.
        if (!((ElysiumLevelAccessor)player.method_73183()).getIsClientSide())
            fateMap.computeIfAbsent(player.method_5667(), k -> new FateData()).tick(player);
    }

    // A ring worn again starts a new history, not one from before it was taken off
    @Override
    public void onUnequip(class_1657 player, class_1799 stack) {
        // Removing a key that is absent does nothing, so this is harmless on either side.
        fateMap.remove(player.method_5667());
    }

    @Override
    public void onActiveAbility(class_1657 player, class_1799 stack) {
        if (!((ElysiumLevelAccessor)player.method_73183()).getIsClientSide() && !player.method_7357().method_7904(method_7854())) {
            // The record is null before the first worn tick and after unequipping; it is empty
            // right after a rewind until the next one-second sample.
            FateData data = fateMap.get(player.method_5667());
            if (data != null && !data.history.isEmpty()) {
                // The oldest sample is up to about ten seconds old, or younger if the ring has
                // been worn for less time.
                class_243 oldPos = data.history.getFirst();
                // Oldest recorded position, about 10 seconds ago
                if (player instanceof class_3222 sp) {
                    sp.method_5859(oldPos.field_1352, oldPos.field_1351, oldPos.field_1350);
                    // Health never drops here: it becomes the larger of the current health and the
                    // health recorded at that moment.
                    player.method_6033(Math.max(player.method_6032(), data.healthHistory.getFirst()));
                    player.method_73183().method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                            class_3417.field_14669, class_3419.field_15248, 1.0f, 2.0f);
                    player.method_7353(class_2561.method_43470("§d✦ Fate Rewound 10 Seconds!"), true);
                    // The 30-second cooldown is set only when a rewind actually happened; for a
                    // player that is not a server player, nothing happens and no message is sent.
                    player.method_7357().method_62835(method_7854(), 600);
                    // Clearing both buffers means the next rewind can only reach samples taken
                    // after this one.
                    data.history.clear();
                    data.healthHistory.clear();
                }
            } else player.method_7353(class_2561.method_43470("§cNot enough fate recorded."), true);
        }
    }

    @Override
    public void appendAbilityTooltip(class_1799 stack, List<class_2561> tooltip) {
        // The static tooltip figures (6 HP cap, 75%, 80%, 3 minutes, 30s) mirror the constants in
        // onHurt and onActiveAbility.
        tooltip.add(class_2561.method_43470("§6§oFate bends to your will, not the other way around").method_27695(class_124.field_1065, class_124.field_1056));
        tooltip.add(class_2561.method_43473());
        tooltip.add(class_2561.method_43470("§9◆ Damage Capped at 6 HP (3 Hearts)").method_27692(class_124.field_1078));
        tooltip.add(class_2561.method_43470("§9◆ Reflect 75% of Damage Taken").method_27692(class_124.field_1078));
        tooltip.add(class_2561.method_43470("§9◆ Defy Death: Heal 80% + Teleport").method_27692(class_124.field_1078));
        tooltip.add(class_2561.method_43470("§7  Cooldown: 3 minutes").method_27692(class_124.field_1063));
        tooltip.add(class_2561.method_43473());
        tooltip.add(class_2561.method_43470("§c⚔ Active: Time Rewind").method_27692(class_124.field_1061));
        tooltip.add(class_2561.method_43470("§7  Return to your position 10 seconds ago").method_27692(class_124.field_1063));
        tooltip.add(class_2561.method_43470("§7  Restores health if it was higher").method_27692(class_124.field_1063));
        tooltip.add(class_2561.method_43470("§7  Cooldown: 30s").method_27692(class_124.field_1063));
    }
}
