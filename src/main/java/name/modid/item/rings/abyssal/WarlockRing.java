/*
 * Applies a fixed max-health modifier and a shared reach modifier while the ring is worn, and
 * removes them by id on unequip. Every 60 ticks, the tick hook adds food when health is under 30%
 * of max. On the same pulse it rebuilds a damage modifier under the id "elysium:warlock_fed_dmg",
 * which exists only while the food level is 18 or more. A kill restores 20 food and 20 saturation.
 * The equip, unequip and tick hooks act only when the side accessor reports a non-client side, but
 * onKill has no such check.
 */
package name.modid.item.rings.abyssal;

import java.util.List;

import name.modid.item.RingItem;
import name.modid.mixin.ElysiumLevelAccessor;
import name.modid.util.Faction;

import net.minecraft.class_124;
import net.minecraft.class_1309;
import net.minecraft.class_1322;
import net.minecraft.class_1324;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_5134;

public class WarlockRing extends RingItem {

    // Warlock: More Abyssal Power & Healing
    private static final class_1322 MAX_HP_MOD = new class_1322(class_2960.method_60654("elysium:warlock_health_boost"), 20.0, class_1322.class_1323.field_6328); // +10 hearts
    /**
     * REACH_MOD goes onto both reach attributes looked up in onEquip, so onUnequip removes this
     * same id from each of them.
     */
    private static final class_1322 REACH_MOD = new class_1322(class_2960.method_60654("elysium:warlock_reach_boost"), 4.0, class_1322.class_1323.field_6328);

    public WarlockRing(class_1792.class_1793 settings) {
        super(settings, Faction.ABYSSAL, 4);
    }

    @Override
    public void onEquip(class_1657 player, class_1799 stack) {
        // The client-side check keeps attribute changes on one side, and each id check below stops
        // a repeated equip from adding a modifier that is already present.
        if (!((ElysiumLevelAccessor) player.method_73183()).getIsClientSide()) {
            class_1324 hp = player.method_5996(class_5134.field_23716);
            if (hp != null && !hp.method_6196(MAX_HP_MOD.comp_2447())) {
                hp.method_26837(MAX_HP_MOD);
            }

            class_1324 reach = player.method_5996(class_5134.field_47759);
            if (reach != null && !reach.method_6196(REACH_MOD.comp_2447())) {
                reach.method_26837(REACH_MOD);
            }

            class_1324 blockReach = player.method_5996(class_5134.field_47758);
            if (blockReach != null && !blockReach.method_6196(REACH_MOD.comp_2447())) {
                blockReach.method_26837(REACH_MOD);
            }
        }
    }

    @Override
    public void onUnequip(class_1657 player, class_1799 stack) {
        // Removal is by id and guarded only against null, so this also clears the fed-damage
        // modifier that onWornTick may have left in place, even though onEquip never adds it.
        if (!((ElysiumLevelAccessor) player.method_73183()).getIsClientSide()) {
            class_1324 hp = player.method_5996(class_5134.field_23716);
            if (hp != null)
                hp.method_6200(MAX_HP_MOD.comp_2447());

            class_1324 reach = player.method_5996(class_5134.field_47759);
            if (reach != null)
                reach.method_6200(REACH_MOD.comp_2447());

            class_1324 blockReach = player.method_5996(class_5134.field_47758);
            if (blockReach != null)
                blockReach.method_6200(REACH_MOD.comp_2447());

            class_1324 att = player.method_5996(class_5134.field_23721);
            if (att != null)
                att.method_6200(class_2960.method_60654("elysium:warlock_fed_dmg"));
        }
    }

    @Override
    public void onWornTick(class_1657 player, class_1799 stack) {
        if (!((ElysiumLevelAccessor) player.method_73183()).getIsClientSide()) {
            // Runs once per 60 ticks of the player's tick counter, which is every 3 seconds at 20
            // ticks a second.
            if (player.field_6012 % 60 == 0) {
                // Restore hunger at critical health
                if (player.method_6032() < player.method_6063() * 0.3) {
                    // Example: with the ring's +20 on a max of 20, max is 40 and the threshold is
                    // 12, so at 11 health each pulse adds 1 food and 0.5 saturation.
                    player.method_7344().method_7585(1, 0.5f);
                }

                // Dynamic damage boost (sacrifice)
                class_1324 att = player.method_5996(class_5134.field_23721);
                if (att != null) {
                    class_2960 boostId = class_2960.method_60654("elysium:warlock_fed_dmg");
                    // The old modifier is removed before the food check, so dropping below 18 food
                    // clears the bonus on the next pulse instead of leaving it in place.
                    att.method_6200(boostId);

                    if (player.method_7344().method_7586() >= 18) {
                        // The 0.1 matches the tooltip's +10%, and since the id was removed just
                        // above, this add never meets an existing entry with the same id.
                        att.method_26835(new class_1322(boostId, 0.1, class_1322.class_1323.field_6331));
                    }
                }
            }
        }
    }

    @Override
    public void appendAbilityTooltip(class_1799 stack, List<class_2561> tooltip) {
        // The tooltip restates the constants above (20 health, 4 reach, 10% damage), so a changed
        // constant needs its matching line changed here.
        tooltip.add(class_2561.method_43470("§6§oPower demands sacrifice... usually others'").method_27695(class_124.field_1065, class_124.field_1056));
        tooltip.add(class_2561.method_43473());
        tooltip.add(class_2561.method_43470("§9◆ Max Health +20 (10 Hearts)").method_27692(class_124.field_1078));
        tooltip.add(class_2561.method_43470("§9◆ Reach Distance +4 Blocks").method_27692(class_124.field_1078));
        tooltip.add(class_2561.method_43470("§9◆ Soul Eater").method_27692(class_124.field_1078));
        tooltip.add(class_2561.method_43470("§7  Kills restore full hunger").method_27692(class_124.field_1063));
        tooltip.add(class_2561.method_43470("§7  +10% Damage when well-fed").method_27692(class_124.field_1063));
        tooltip.add(class_2561.method_43470("§7  Regen hunger when critical HP").method_27692(class_124.field_1063));
    }

    @Override
    public void onKill(class_1657 killer, class_1309 victim) {
        // Adds 20 food and 20.0 saturation on every kill, with no side check, unlike the other
        // hooks.
        killer.method_7344().method_7585(20, 20.0f);
    }
}
