/*
 * Keeps per-player combat state for a ring that stores damage stacks when hurt, raises the
 * wearer's max health to match larger targets, and offers a timed Order mode. The state lives in a
 * static map keyed by player UUID, so every CatalystRing instance shares it, and it survives
 * unequipping. onHurt fills stacks and applies the Order damage cap, and onAttack spends the
 * stacks. onWornTick counts Order down and reverts any healing, and onActiveAbility starts Order
 * and its cooldown.
 */
package name.modid.item.rings.equilibrium;

import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import name.modid.item.RingItem;
import name.modid.mixin.ElysiumLevelAccessor;
import name.modid.util.Faction;

import net.minecraft.class_124;
import net.minecraft.class_1282;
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

public class CatalystRing extends RingItem {
    public CatalystRing(class_1792.class_1793 settings) {
        super(settings, Faction.EQUILIBRIUM, 7);
    }
    
    /**
     * Mutable record per player. onHurt caps stacks at 20, orderTimer counts the remaining Order
     * ticks, and a prevHealth of 0 means no health baseline has been recorded.
     */
    private static class CatalystData {
        int stacks = 0;
        int orderTimer = 0;
        float prevHealth = 0;
    }
    
    /**
     * Keyed by UUID rather than by the player object, so later calls for the same player reach the
     * same record.
     */
    private static final Map<UUID, CatalystData> dataMap = new ConcurrentHashMap<>();
    
    private CatalystData getData(class_1657 player) {
        // A zeroed record is created the first time a player is looked up.
        return dataMap.computeIfAbsent(player.method_5667(), k -> new CatalystData());
    }
    
    @Override
    public void onAttack(class_1657 attacker, class_1297 target) {
        // Link HP
        if (target instanceof class_1309 living) {
            float targetMax = living.method_6063();
            float selfMax = attacker.method_6063();
            // The link is rebuilt only when the target's max health exceeds the wearer's current
            // max, which already includes any old link, so an attack never lowers it.
            if (targetMax > selfMax) {
                // For example, a base of 20 with an old link of 10 gives selfMax 30. A target at
                // 50 gives 20, plus the old 10, so the new link of 30 puts max health at exactly
                // 50.
                double boost = targetMax - selfMax;
                class_1324 attr = attacker.method_5996(class_5134.field_23716);
                class_2960 id = class_2960.method_60654("elysium:catalyst_hp_link");
                if (attr != null) {
                    class_1322 link = attr.method_6199(id);
                    if (link != null) boost += link.comp_2449(); // measured from the max HP without the old link
                    // The old modifier is removed first so the replacement can be added under the
                    // same id.
                    attr.method_6200(id);
                    attr.method_26835(new class_1322(id, boost, class_1322.class_1323.field_6328));
                }
            }
            
            // Release Stacks
            CatalystData data = getData(attacker);
            // Stacks are released on any living target, whether or not the link changed, at 1
            // damage per stack.
            if (data.stacks > 0) {
                float bonus = data.stacks * 1.0f;
                if (living.method_73183() instanceof class_3218 sw) {
                    living.method_64397(sw, attacker.method_48923().method_48831(), bonus);
                }
                // Stacks are reset even when the damage call was skipped because the target was
                // not in a server world.
                data.stacks = 0;
                // The message goes to the attacker as an overlay and shows the bonus truncated to
                // a whole number.
                attacker.method_7353(class_2561.method_43470("§d⚡ Released " + (int)bonus + " damage!"), true);
            }
        }
    }
    
    @Override
    public void onUnequip(class_1657 player, class_1799 stack) {
        if (!((ElysiumLevelAccessor) player.method_73183()).getIsClientSide()) {
            class_1324 attr = player.method_5996(class_5134.field_23716);
            // Only the link modifier is removed by id; the player's stacks and Order timer in
            // dataMap stay as they are.
            if (attr != null)
                attr.method_6200(class_2960.method_60654("elysium:catalyst_hp_link"));
        }
    }

    @Override
    public float onHurt(class_1657 player, class_1282 source, float amount) {
        // Each hurt call adds a stack until 20, whatever the amount.
        CatalystData data = getData(player);
        if (data.stacks < 20) data.stacks++;
        
        if (data.orderTimer > 0) {
            // During Order each hit is capped at 6, and smaller hits pass unchanged.
            return Math.min(amount, 6.0f);
        }
        return amount;
    }
    
    @Override
    public void onWornTick(class_1657 player, class_1799 stack) {
        if (!((ElysiumLevelAccessor)player.method_73183()).getIsClientSide()) {
             CatalystData data = getData(player);
             // The timer is decremented before the health check, so the tick that brings it to 0
             // still reverts healing, and the next tick clears the baseline.
             if (data.orderTimer > 0) {
                 data.orderTimer--;
                 // During Order, any health gained since the last tick is reverted
                 if (player.method_6032() > data.prevHealth && data.prevHealth > 0) {
                     player.method_6033(data.prevHealth);
                 }
                 // The baseline is recorded after any revert, so damage lowers it and later
                 // healing can't rise above it.
                 data.prevHealth = player.method_6032();
             } else {
                 // Clearing the baseline keeps a stale value from reverting health at the start of
                 // the next Order.
                 data.prevHealth = 0;
             }
        }
    }
    
    @Override
    public void onActiveAbility(class_1657 player, class_1799 stack) {
        // The cooldown is kept per item by the player's cooldown manager, and while it runs the
        // ability does nothing.
        if (!player.method_7357().method_7904(this.method_7854())) {
            CatalystData data = getData(player);
            // onWornTick decrements this once per server tick.
            data.orderTimer = 400; // 20s
            player.method_7357().method_62835(this.method_7854(), 800); // 40s
            player.method_7353(class_2561.method_43470("§b✦ Order Established!"), true);
        }
    }
    
    @Override
    public void appendAbilityTooltip(class_1799 stack, List<class_2561> tooltip) {
        tooltip.add(class_2561.method_43470("§6§oChaos and order dance at your command").method_27695(class_124.field_1065, class_124.field_1056));
        tooltip.add(class_2561.method_43473());
        tooltip.add(class_2561.method_43470("§9◆ Gain Damage Stack on Hit (Max 20)").method_27692(class_124.field_1078));
        tooltip.add(class_2561.method_43470("§7  Release all stacks on attack (1 dmg each)").method_27692(class_124.field_1063));
        tooltip.add(class_2561.method_43470("§9◆ HP Links to Target's Max HP").method_27692(class_124.field_1078));
        tooltip.add(class_2561.method_43473());
        tooltip.add(class_2561.method_43470("§c⚔ Active: Order").method_27692(class_124.field_1061));
        tooltip.add(class_2561.method_43470("§7  Damage capped at 6 HP for 20s").method_27692(class_124.field_1063));
        tooltip.add(class_2561.method_43470("§7  Prevents ALL healing during Order").method_27692(class_124.field_1063));
        tooltip.add(class_2561.method_43470("§7  Cooldown: 40s").method_27692(class_124.field_1063));
    }
}
