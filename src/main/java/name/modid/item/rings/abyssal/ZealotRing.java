/*
 * Grants fixed speed and attack modifiers while the ring is worn. Each hit heals the attacker by
 * 1. A hit on a living target also applies decay through CustomStatusTracker, at most once per
 * 100-tick item cooldown. On every server tick, an attack-speed modifier "elysium:zealot_frenzy"
 * is rebuilt, sized by missing health and capped at 1.0. Unequip removes that modifier along with
 * the two fixed ones. Every hook checks the side accessor first.
 */
package name.modid.item.rings.abyssal;

import java.util.List;

import name.modid.item.RingItem;
import name.modid.mixin.ElysiumLevelAccessor;
import name.modid.util.CustomStatusTracker;
import name.modid.util.Faction;

import net.minecraft.class_124;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1322;
import net.minecraft.class_1324;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_5134;

public class ZealotRing extends RingItem {

    // Zealot: Raw Aggression & Corruption
    private static final class_1322 SPEED_MOD = new class_1322(class_2960.method_60654("elysium:zealot_speed_boost"), 0.1, class_1322.class_1323.field_6331);
    private static final class_1322 ATTACK_MOD = new class_1322(class_2960.method_60654("elysium:zealot_damage"), 3.0, class_1322.class_1323.field_6328);

    public ZealotRing(class_1792.class_1793 settings) {
        super(settings, Faction.ABYSSAL, 2);
    }

    @Override
    public void onEquip(class_1657 player, class_1799 stack) {
        if (!((ElysiumLevelAccessor) player.method_73183()).getIsClientSide()) {
            class_1324 inst = player.method_5996(class_5134.field_23719);
            if (inst != null && !inst.method_6196(SPEED_MOD.comp_2447())) {
                inst.method_26837(SPEED_MOD);
            }
            class_1324 atk = player.method_5996(class_5134.field_23721);
            if (atk != null && !atk.method_6196(ATTACK_MOD.comp_2447())) {
                atk.method_26837(ATTACK_MOD);
            }
        }
    }

    @Override
    public void onUnequip(class_1657 player, class_1799 stack) {
        // The frenzy id is removed here too, because onWornTick leaves the last tick's modifier in
        // place.
        if (!((ElysiumLevelAccessor) player.method_73183()).getIsClientSide()) {
            class_1324 inst = player.method_5996(class_5134.field_23719);
            if (inst != null)
                inst.method_6200(SPEED_MOD.comp_2447());

            class_1324 atk = player.method_5996(class_5134.field_23721);
            if (atk != null)
                atk.method_6200(ATTACK_MOD.comp_2447());

            class_1324 atkSpeed = player.method_5996(class_5134.field_23723);
            if (atkSpeed != null)
                atkSpeed.method_6200(class_2960.method_60654("elysium:zealot_frenzy"));
        }
    }

    @Override
    public void onAttack(class_1657 attacker, class_1297 target) {
        if (!((ElysiumLevelAccessor) attacker.method_73183()).getIsClientSide()) {
            attacker.method_6025(1.0f); // Vampiric healing

            // Corruption Effect
            if (target instanceof class_1309 living) {
                // The cooldown gates only the decay, not the heal above, so any hit while it runs
                // still heals by 1.
                if (!attacker.method_7357().method_7904(this.method_7854())) {
                    // The 100 passed here and the 100-tick cooldown set next match the tooltip's
                    // 5-second figures.
                    CustomStatusTracker.applyDecay(living, 2.0f, 100);
                    attacker.method_7357().method_62835(this.method_7854(), 100);
                }
            }
        }
    }

    @Override
    public void appendAbilityTooltip(class_1799 stack, List<class_2561> tooltip) {
        tooltip.add(class_2561.method_43470("§6§oPassion burns brighter than reason").method_27695(class_124.field_1065, class_124.field_1056));
        tooltip.add(class_2561.method_43473());
        tooltip.add(class_2561.method_43470("§9◆ Attack Damage +3").method_27692(class_124.field_1078));
        tooltip.add(class_2561.method_43470("§9◆ Movement Speed +10%").method_27692(class_124.field_1078));
        tooltip.add(class_2561.method_43470("§9◆ Berserker's Frenzy").method_27692(class_124.field_1078));
        tooltip.add(class_2561.method_43470("§7  +5% Attack Speed per missing heart").method_27692(class_124.field_1063));
        tooltip.add(class_2561.method_43470("§9◆ Touch of Corruption").method_27692(class_124.field_1078));
        tooltip.add(class_2561.method_43470("§7  Unleash Decay II (5s) on hit").method_27692(class_124.field_1063));
        tooltip.add(class_2561.method_43470("§7  Cooldown: 5s").method_27692(class_124.field_1063));
    }

    @Override
    public void onWornTick(class_1657 player, class_1799 stack) {
        if (!((ElysiumLevelAccessor) player.method_73183()).getIsClientSide()) {
            float max = player.method_6063();
            float cur = player.method_6032();
            float missing = max - cur;
            // Example: max 20 and current 12 give missing 8, so bonus = 8 / 2 × 0.05 = 0.2, which
            // is 5% per missing heart; the 1.0 cap is reached at 40 missing health.
            double bonus = (missing / 2.0) * 0.05;
            if (bonus > 1.0)
                bonus = 1.0;

            // Built fresh each tick because the amount follows current health.
            class_1322 frenzy = new class_1322(class_2960.method_60654("elysium:zealot_frenzy"), bonus, class_1322.class_1323.field_6331);
            class_1324 inst = player.method_5996(class_5134.field_23723);
            if (inst != null) {
                // Removing then re-adding replaces last tick's value, and at full health the bonus
                // is 0 and nothing is added back, so the modifier disappears.
                inst.method_6200(frenzy.comp_2447());
                if (bonus > 0) {
                    inst.method_26835(frenzy);
                }
            }
        }
    }
}
