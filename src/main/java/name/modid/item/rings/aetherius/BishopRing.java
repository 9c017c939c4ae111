/*
 * Adds a luck modifier while the ring is worn. On each server tick it heals 2 health every 40th
 * tick when below max, and calls the CustomVisualEffects hooks for divine sight and blessed hands.
 * A hit on a living target whose type matches tag field_46232 deals an extra 12.0 damage, but only
 * when the world is a class_3218. Every kill passes 50 to method_7255, which the tooltip lists as
 * XP. Unequip removes the luck modifier and calls removeBlessedHands.
 */
package name.modid.item.rings.aetherius;

import java.util.List;

import name.modid.item.RingItem;
import name.modid.mixin.ElysiumLevelAccessor;
import name.modid.util.CustomVisualEffects;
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
import net.minecraft.class_3218;
import net.minecraft.class_3483;
import net.minecraft.class_5134;

public class BishopRing extends RingItem {

    // Bishop: Detection & Defense vs Undead
    private static final class_1322 LUCK_MOD = new class_1322(class_2960.method_60654("elysium:bishop_luck"), 4.0, class_1322.class_1323.field_6328);

    public BishopRing(class_1792.class_1793 settings) {
        super(settings, Faction.AETHERIUS, 4);
    }

    @Override
    public void onEquip(class_1657 player, class_1799 stack) {
        if (!((ElysiumLevelAccessor) player.method_73183()).getIsClientSide()) {
            class_1324 inst = player.method_5996(class_5134.field_23726);
            if (inst != null && !inst.method_6196(LUCK_MOD.comp_2447())) {
                inst.method_26837(LUCK_MOD);
            }
        }
    }

    @Override
    public void onUnequip(class_1657 player, class_1799 stack) {
        if (!((ElysiumLevelAccessor) player.method_73183()).getIsClientSide()) {
            class_1324 inst = player.method_5996(class_5134.field_23726);
            if (inst != null)
                inst.method_6200(LUCK_MOD.comp_2447());

            // This is the counterpart to the applyBlessedHands call made on every tick in
            // onWornTick.
            CustomVisualEffects.removeBlessedHands(player);
        }
    }

    @Override
    public void onWornTick(class_1657 player, class_1799 stack) {
        if (!((ElysiumLevelAccessor) player.method_73183()).getIsClientSide()) {
            // The heal is gated on health being below max; 2.0f every 40 ticks is the tooltip's 1
            // heart every 2 s, so going from 14 to 20 health takes three pulses, at most 6
            // seconds.
            if (player.method_6032() < player.method_6063() && player.field_6012 % 40 == 0) {
                player.method_6025(2.0f); // 1 heart every 2s
            }

            // Passive Divine Sight
            CustomVisualEffects.applyDivineSight(player);
            // These four calls run on every server tick with no tick gate, so any cost inside them
            // is paid 20 times a second.
            CustomVisualEffects.spawnDivineSightParticles(player);

            // Blessed Hands
            CustomVisualEffects.applyBlessedHands(player);
            CustomVisualEffects.spawnBlessedHandsParticles(player);
        }
    }

    @Override
    public void onAttack(class_1657 attacker, class_1297 target) {
        if (!((ElysiumLevelAccessor) attacker.method_73183()).getIsClientSide()) {
            if (target instanceof class_1309 living) {
                if (living.method_5864().method_20210(class_3483.field_46232)) {
                    // The extra damage call needs the world as a class_3218, so it is skipped when
                    // the world is anything else.
                    if (attacker.method_73183() instanceof class_3218 sw) {
                        // This 12.0f is a separate damage call on top of the player's own hit and
                        // matches the tooltip's +12.
                        living.method_64397(sw, attacker.method_48923().method_48831(), 12.0f);
                    }
                }
            }
        }
    }

    @Override
    public void onKill(class_1657 killer, class_1309 target) {
        // Runs without a side check, unlike the other hooks, and the 50 matches the tooltip's +50
        // XP per kill.
        killer.method_7255(50);
    }

    @Override
    public void appendAbilityTooltip(class_1799 stack, List<class_2561> tooltip) {
        tooltip.add(class_2561.method_43470("§6§oFaith is the armor of the righteous").method_27695(class_124.field_1065, class_124.field_1056));
        tooltip.add(class_2561.method_43473());
        tooltip.add(class_2561.method_43470("§9◆ Luck +4").method_27692(class_124.field_1078));
        tooltip.add(class_2561.method_43470("§9◆ Blessed Hands").method_27692(class_124.field_1078));
        tooltip.add(class_2561.method_43470("§7  +100% Mining Speed").method_27692(class_124.field_1063));
        tooltip.add(class_2561.method_43470("§7  +75% Attack Speed").method_27692(class_124.field_1063));
        tooltip.add(class_2561.method_43470("§9◆ Holy Recovery (1 Heart / 2s)").method_27692(class_124.field_1078));
        tooltip.add(class_2561.method_43470("§9◆ Smite Undead (+12 Magic Dmg)").method_27692(class_124.field_1078));
        tooltip.add(class_2561.method_43470("§9◆ Divine Knowledge (+50 XP/kill)").method_27692(class_124.field_1078));
    }
}
