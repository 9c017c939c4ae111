/*
 * Adds flat +10 and +2 modifiers to two combat attributes while equipped. Each hit also deals 12
 * extra magic damage once the attacking server player's count for one statistic exceeds 5. onEquip
 * and onUnequip pair by modifier id, and the id check prevents duplicate adds. The statistic is
 * read on every hit, so the bonus starts as soon as the count crosses the threshold.
 */
package name.modid.item.rings.equilibrium;

import java.util.List;

import name.modid.item.RingItem;
import name.modid.mixin.ElysiumLevelAccessor;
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
import net.minecraft.class_3222;
import net.minecraft.class_3468;
import net.minecraft.class_5134;

public class JudgeRing extends RingItem {
    /**
     * Stable ids; onUnequip finds and removes both modifiers by them.
     */
    private static final class_2960 DMG_ID = class_2960.method_60654("elysium:judge_damage");
    private static final class_1322 DMG_MOD = new class_1322(DMG_ID, 10.0, class_1322.class_1323.field_6328);
    private static final class_2960 KB_ID = class_2960.method_60654("elysium:judge_kb_res");
    private static final class_1322 KB_MOD = new class_1322(KB_ID, 2.0, class_1322.class_1323.field_6328);

    public JudgeRing(class_1792.class_1793 settings) {
        super(settings, Faction.EQUILIBRIUM, 6);
    }
    
    @Override
    public void onEquip(class_1657 player, class_1799 stack) {
        if (!((ElysiumLevelAccessor)player.method_73183()).getIsClientSide()) {
            class_1324 dmg = player.method_5996(class_5134.field_23721);
            // An id that is already present means the modifier is applied, so re-equipping does
            // not stack it.
            if (dmg != null && !dmg.method_6196(DMG_MOD.comp_2447())) dmg.method_26837(DMG_MOD);
            
            class_1324 kb = player.method_5996(class_5134.field_23718);
            if (kb != null && !kb.method_6196(KB_MOD.comp_2447())) kb.method_26837(KB_MOD);
        }
    }
    
    @Override
    public void onUnequip(class_1657 player, class_1799 stack) {
        if (!((ElysiumLevelAccessor)player.method_73183()).getIsClientSide()) {
            class_1324 dmg = player.method_5996(class_5134.field_23721);
            if (dmg != null) dmg.method_6200(DMG_MOD.comp_2447());
            
            class_1324 kb = player.method_5996(class_5134.field_23718);
            if (kb != null) kb.method_6200(KB_MOD.comp_2447());
        }
    }
    
    @Override
    public void onAttack(class_1657 attacker, class_1297 target) {
        if (!((ElysiumLevelAccessor)attacker.method_73183()).getIsClientSide() && target instanceof class_1309 living) {
            // Execute logic
            if (attacker instanceof class_3222 serverPlayer) {
                // Reads the count for one custom statistic from the player's stat handler.
                int kills = serverPlayer.method_14248().method_15025(class_3468.field_15419.method_14956(class_3468.field_15404));
                // The count must be strictly above 5, so at least 6 is needed.
                if (kills > 5) {
                    if (attacker.method_73183() instanceof class_3218 sw) {
                        // The 12 damage is a separate magic-type damage call credited to the
                        // attacker, dealt only in a server world.
                        living.method_64397(sw, attacker.method_48923().method_48831(), 12.0f);
                    }
                }
            }
        }
    }
    
    @Override
    public void appendAbilityTooltip(class_1799 stack, List<class_2561> tooltip) {
        tooltip.add(class_2561.method_43470("§6§oJudgment falls swift and absolute").method_27695(class_124.field_1065, class_124.field_1056));
        tooltip.add(class_2561.method_43473());
        tooltip.add(class_2561.method_43470("§9◆ Attack Damage +10").method_27692(class_124.field_1078));
        tooltip.add(class_2561.method_43470("§9◆ Knockback Resistance +200% (Immune)").method_27692(class_124.field_1078));
        tooltip.add(class_2561.method_43470("§9◆ Executioner's Mark").method_27692(class_124.field_1078));
        tooltip.add(class_2561.method_43470("§7  +12 magic damage if 5+ player kills").method_27692(class_124.field_1063));
    }
}
