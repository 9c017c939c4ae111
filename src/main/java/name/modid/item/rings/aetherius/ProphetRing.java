/*
 * Gives a 15% chance to ignore any hit, a small experience bonus on kills, and an active ability
 * that traces the wearer's line of sight up to 50 blocks. A hit on a living entity reports its
 * name in chat and makes it glow; for a player target, its hand items and worn armor are listed
 * too. The cooldown is set only after a hit, so a miss can be retried at once.
 */
package name.modid.item.rings.aetherius;

import java.util.List;

import name.modid.item.RingItem;
import name.modid.mixin.ElysiumLevelAccessor;
import name.modid.util.Faction;

import net.minecraft.class_124;
import net.minecraft.class_1282;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1675;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3966;

public class ProphetRing extends RingItem {
    public ProphetRing(class_1792.class_1793 settings) { super(settings, Faction.AETHERIUS, 2); }

    @Override
    public void onActiveAbility(class_1657 player, class_1799 stack) {
        if (!((ElysiumLevelAccessor)player.method_73183()).getIsClientSide() && !player.method_7357().method_7904(method_7854())) {
            double range = 50.0;

            // Calculate vectors for raycasting
            class_243 look = player.method_5720();
            class_243 eyePos = player.method_33571();
            // The end point lies 50 blocks from the eyes along the unit look vector.
            class_243 endPos = eyePos.method_1019(look.method_1021(range));

            // Perform entity-specific raycast
            class_238 searchBox = player.method_5829().method_18804(look.method_1021(range)).method_1014(1.0);
            // Returns the nearest matching entity along the segment, or null; the last argument is
            // the squared maximum distance, 2500 for 50 blocks.
            class_3966 hitResult = class_1675.method_18075(
                    player,
                    eyePos,
                    endPos,
                    searchBox,
                    (entity) -> !entity.method_7325() && entity.method_5863(),
                    range * range
            );

            // Hittable entities that are not living fall through to the "No target found" branch.
            if (hitResult != null && hitResult.method_17782() instanceof class_1309 target) {
                // Feedback: reveal the target and make it glow
                player.method_7353(class_2561.method_43470("§e[Oracle] Target: " + target.method_5477().getString()), false);
                // Glowing lasts 600 ticks (30 s) at level 0; the three false flags turn off the
                // ambient, particle and icon displays.
                target.method_6092(new class_1293(class_1294.field_5912, 600, 0, false, false, false));

                if (target instanceof class_1657 pTarget) {
                    // Empty hands still print, using the empty stack's name.
                    player.method_7353(class_2561.method_43470("§7Main Hand: " + pTarget.method_6047().method_7964().getString()), false);
                    player.method_7353(class_2561.method_43470("§7Off Hand: " + pTarget.method_6079().method_7964().getString()), false);
                    StringBuilder armorStr = new StringBuilder();
                    for (class_1304 slot : class_1304.values()) {
                        // Keeps only the armor-type slots, skipping the hands and any other slot
                        // group.
                        if (slot.method_5925() == class_1304.class_1305.field_6178) {
                            class_1799 armorItem = pTarget.method_6118(slot);
                            // Each name is followed by a comma, so the armor line ends with a
                            // trailing separator.
                            if (!armorItem.method_7960()) armorStr.append(armorItem.method_7964().getString()).append(", ");
                        }
                    }
                    // The armor line is left out when the target wears no armor.
                    if (armorStr.length() > 0) player.method_7353(class_2561.method_43470("§7Armor: " + armorStr.toString()), false);
                }
                // A cooldown of 20 ticks, one second.
                player.method_7357().method_62835(method_7854(), 20);
            } else player.method_7353(class_2561.method_43470("§cNo target found."), true);
        }
    }

    @Override
    public float onHurt(class_1657 player, class_1282 source, float amount) {
        // Rolled on every hit before any other handling; returning 0 cancels the damage
        // completely.
        if (player.method_59922().method_43057() < 0.15f) {
            player.method_7353(class_2561.method_43470("§e⚠ Foresight triggered! Dodge!"), true);
            player.method_73183().method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                    class_3417.field_14550, class_3419.field_15248, 1.0f, 2.0f);
            return 0.0f;
        }
        return amount;
    }

    @Override
    public void onKill(class_1657 killer, class_1309 target) {
        // Adds a flat 5 experience points per kill, on top of whatever the target drops.
        killer.method_7255(5);
    }

    @Override
    public void appendAbilityTooltip(class_1799 stack, List<class_2561> tooltip) {
        // The tooltip is static text and is not computed from the values used above.
        tooltip.add(class_2561.method_43470("§6§oThe future is written, but I hold the pen").method_27695(class_124.field_1065, class_124.field_1056));
        tooltip.add(class_2561.method_43473());
        tooltip.add(class_2561.method_43470("§9◆ Precognition").method_27692(class_124.field_1078));
        tooltip.add(class_2561.method_43470("§7  15% Chance to fully dodge attacks").method_27692(class_124.field_1063));
        tooltip.add(class_2561.method_43470("§9◆ Divine Wisdom").method_27692(class_124.field_1078));
        tooltip.add(class_2561.method_43470("§7  +30% XP from kills").method_27692(class_124.field_1063));
        tooltip.add(class_2561.method_43470("§c⚔ Active: Oracle's Eye").method_27692(class_124.field_1061));
        tooltip.add(class_2561.method_43470("§7  Reveal target info & gear").method_27692(class_124.field_1063));
        tooltip.add(class_2561.method_43470("§7  Target glows for 30s").method_27692(class_124.field_1063));
    }
}
