/*
 * Gives the wearer a +5 bonus on two range attributes while equipped, strips one status effect on
 * each server tick, adds magic damage against targets with higher max health, and reduces damage
 * from much larger attackers. The range modifier is added in onEquip and removed by id in
 * onUnequip, so the two calls must pair up. The id check in onEquip keeps repeated equips from
 * stacking it. The attack and hurt hooks work only from max-health comparisons and keep no state
 * between calls.
 */
package name.modid.item.rings.equilibrium;

import java.util.List;

import name.modid.item.RingItem;
import name.modid.mixin.ElysiumLevelAccessor;
import name.modid.util.Faction;

import net.minecraft.class_124;
import net.minecraft.class_1282;
import net.minecraft.class_1294;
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
import net.minecraft.class_5134;

public class ArbiterRing extends RingItem {
    /**
     * Stable id shared by both attributes; onUnequip finds and removes the modifier by this id
     * alone.
     */
    private static final class_2960 REACH_ID = class_2960.method_60654("elysium:arbiter_reach_boost");
    /**
     * A single flat-add modifier of 5 is reused for both attributes, and each attribute instance
     * tracks it separately under the same id.
     */
    private static final class_1322 REACH_MOD = new class_1322(REACH_ID, 5.0, class_1322.class_1323.field_6328);

    public ArbiterRing(class_1792.class_1793 settings) {
        super(settings, Faction.EQUILIBRIUM, 3);
    }
    
    @Override
    public void onEquip(class_1657 player, class_1799 stack) {
        // Attribute and effect changes run only when the level accessor reports the server side.
        if (!((ElysiumLevelAccessor)player.method_73183()).getIsClientSide()) {
            class_1324 reach = player.method_5996(class_5134.field_47758);
            // The add is skipped when the id is already present, so equipping again never applies
            // the bonus twice.
            if (reach != null && !reach.method_6196(REACH_MOD.comp_2447())) reach.method_26837(REACH_MOD);
            class_1324 entityReach = player.method_5996(class_5134.field_47759);
            if (entityReach != null && !entityReach.method_6196(REACH_MOD.comp_2447())) entityReach.method_26837(REACH_MOD);
        }
    }
    
    @Override
    public void onUnequip(class_1657 player, class_1799 stack) {
        if (!((ElysiumLevelAccessor)player.method_73183()).getIsClientSide()) {
            class_1324 reach = player.method_5996(class_5134.field_47758);
            if (reach != null) reach.method_6200(REACH_MOD.comp_2447());
            class_1324 entityReach = player.method_5996(class_5134.field_47759);
            if (entityReach != null) entityReach.method_6200(REACH_MOD.comp_2447());
        }
    }
    
    @Override
    public void onWornTick(class_1657 player, class_1799 stack) {
        if (!((ElysiumLevelAccessor)player.method_73183()).getIsClientSide()) {
            // Checked on every tick, so the effect is gone by the next worn tick after it is
            // applied.
            if (player.method_6059(class_1294.field_5916)) player.method_6016(class_1294.field_5916);
        }
    }
    
    @Override
    public void onAttack(class_1657 attacker, class_1297 target) {
        if (target instanceof class_1309 living) {
            // The bonus needs the target's max health to be strictly greater; equal or weaker
            // targets get nothing.
            if (living.method_6063() > attacker.method_6063()) {
                float diff = living.method_6063() - attacker.method_6063();
                // One point per 5 max health of difference, then 30% more if the target's max
                // health is at least 50. For example, a target at 100 and an attacker at 20 give
                // 80/5 = 16, and 16 × 1.3 = 20.8.
                float bonus = (diff / 5.0f);
                if (living.method_6063() >= 50) bonus *= 1.3f;
                // The bonus is a separate magic-type damage call credited to the attacker, and it
                // is only made when the attacker is in a server world.
                if (attacker.method_73183() instanceof class_3218 sw) {
                     living.method_64397(sw, attacker.method_48923().method_48831(), bonus);
                }
            }
        }
    }
    
    @Override
    public float onHurt(class_1657 player, class_1282 source, float amount) {
        // Only sources with a living attacker are checked; any other source passes through
        // unchanged.
        if (source.method_5526() instanceof class_1309 attacker) {
            // The threshold is strict: with 20 max health, an attacker at 40 cuts a 10-damage hit
            // to 7, while an attacker at exactly 30 does not.
            if (attacker.method_6063() > player.method_6063() * 1.5) {
                return amount * 0.7f;
            }
        }
        return amount;
    }
    
    @Override
    public void appendAbilityTooltip(class_1799 stack, List<class_2561> tooltip) {
        tooltip.add(class_2561.method_43470("§6§oFairness is a myth I have corrected").method_27695(class_124.field_1065, class_124.field_1056));
        tooltip.add(class_2561.method_43473());
        tooltip.add(class_2561.method_43470("§9◆ Reach Distance +5").method_27692(class_124.field_1078));
        tooltip.add(class_2561.method_43470("§9◆ Giant Slayer").method_27692(class_124.field_1078));
        tooltip.add(class_2561.method_43470("§7  +1 Magic DMG per 5 HP diff").method_27692(class_124.field_1063));
        tooltip.add(class_2561.method_43470("§7  +30% Damage vs Bosses").method_27692(class_124.field_1063));
        tooltip.add(class_2561.method_43470("§9◆ David vs Goliath").method_27692(class_124.field_1078));
        tooltip.add(class_2561.method_43470("§7  -30% Dmg taken from Giants").method_27692(class_124.field_1063));
    }
}
