/*
 * Strips four status effects from each living target hit on the server side, adds magic damage
 * against two entity types, and can put a cooldown on a blocking player's item. The active ability
 * clears every status effect from non-allied living entities within 10 blocks. While the ring is
 * worn, an armor-toughness modifier is refreshed once per second from the count of nearby
 * monsters. That modifier is replaced on each refresh and removed by id on unequip.
 */
package name.modid.item.rings.equilibrium;

import java.util.List;

import name.modid.item.RingItem;
import name.modid.mixin.ElysiumLevelAccessor;
import name.modid.util.Faction;
import name.modid.util.FactionManager;

import net.minecraft.class_124;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1322;
import net.minecraft.class_1324;
import net.minecraft.class_1543;
import net.minecraft.class_1569;
import net.minecraft.class_1640;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_238;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5134;

public class InquisitorRing extends RingItem {
    public InquisitorRing(class_1792.class_1793 settings) {
        super(settings, Faction.EQUILIBRIUM, 2);
    }

    @Override
    public void onAttack(class_1657 attacker, class_1297 target) {
        // Everything below runs only on the server side and only for living targets.
        if (!((ElysiumLevelAccessor)attacker.method_73183()).getIsClientSide() && target instanceof class_1309 living) {
             // Each effect is checked before removal, so effects the target lacks are skipped.
             if (living.method_6059(class_1294.field_5924)) living.method_6016(class_1294.field_5924);
             if (living.method_6059(class_1294.field_5910)) living.method_6016(class_1294.field_5910);
             if (living.method_6059(class_1294.field_5904)) living.method_6016(class_1294.field_5904);
             if (living.method_6059(class_1294.field_5907)) living.method_6016(class_1294.field_5907);
             
             // A flat 5 magic damage on top of the normal hit for instances of either type, dealt
             // only in a server world.
             if ((living instanceof class_1640 || living instanceof class_1543) && attacker.method_73183() instanceof class_3218 sw) {
                 living.method_64397(sw, attacker.method_48923().method_48831(), 5.0f);
             }
             
             if (living instanceof class_1657 pTarget) {
                 // Only a blocking target can be affected, and then only when the attacker's
                 // random float comes out below 0.2, a 20% chance per hit.
                 if (pTarget.method_6039() && attacker.method_59922().method_43057() < 0.2f) {
                     // Sets a 100-tick cooldown on the target player for the item
                     // class_1802.field_8255.
                     pTarget.method_7357().method_62835(class_1802.field_8255.method_7854(), 100);
                     attacker.method_7353(class_2561.method_43470("§c🛡 Shield Broken!"), true);
                 }
             }
        }
    }
    
    @Override
    public void onActiveAbility(class_1657 player, class_1799 stack) {
        if (!((ElysiumLevelAccessor)player.method_73183()).getIsClientSide()) {
            if (!player.method_7357().method_7904(this.method_7854())) {
                // The player's bounding box is grown by 10 in every direction, and the filter
                // excludes only the caster.
                class_238 box = player.method_5829().method_1014(10.0);
                List<class_1309> entities = player.method_73183().method_8390(class_1309.class, box, e -> e != player);
                int count = 0;
                for (class_1309 e : entities) {
                    // The cast to class_3222 works here because this branch runs only on the
                    // server side; allies are skipped and not counted.
                    if (FactionManager.areAllies((class_3222)player, e)) continue;
                    // Clears all of that entity's status effects, whatever their kind.
                    e.method_6012();
                    count++;
                }
                player.method_7353(class_2561.method_43470("§bNullified " + count + " entities!"), true);
                // The 600-tick cooldown is set after every use, even when no entity was affected.
                player.method_7357().method_62835(this.method_7854(), 600);
            }
        }
    }
    
    @Override
    public void onWornTick(class_1657 player, class_1799 stack) {
        // Runs when the player's age is a multiple of 20, so the toughness can trail the monster
        // count by up to 19 ticks.
        if (!((ElysiumLevelAccessor)player.method_73183()).getIsClientSide() && player.field_6012 % 20 == 0) {
            class_238 box = player.method_5829().method_1014(10.0);
            // Counts every class_1569 instance in the box, with no ally check.
            int enemies = player.method_73183().method_8390(class_1309.class, box, e -> e instanceof class_1569).size();
            
            // Dynamic Toughness: 2 per nearby monster, capped at 20
            double toughness = enemies * 2.0;
            // For example, 4 monsters give 8, and 12 monsters give 24, which is clamped to 20.
            if (toughness > 20) toughness = 20;
            
            class_2960 id = class_2960.method_60654("elysium:inquisitor_toughness");
            class_1322 mod = new class_1322(id, toughness, class_1322.class_1323.field_6328);
            class_1324 inst = player.method_5996(class_5134.field_23725);
            if (inst != null) {
                // Removing before adding replaces the old value; with no monsters nothing is added
                // back, so the attribute falls to its base.
                inst.method_6200(id);
                if (toughness > 0) inst.method_26835(mod);
            }
        }
    }
    
    @Override
    public void onUnequip(class_1657 player, class_1799 stack) {
        if (!((ElysiumLevelAccessor) player.method_73183()).getIsClientSide()) {
            class_1324 inst = player.method_5996(class_5134.field_23725);
            if (inst != null)
                inst.method_6200(class_2960.method_60654("elysium:inquisitor_toughness"));
        }
    }

    @Override
    public void appendAbilityTooltip(class_1799 stack, List<class_2561> tooltip) {
        tooltip.add(class_2561.method_43470("§6§oTruth is found in the ashes of lies").method_27695(class_124.field_1065, class_124.field_1056));
        tooltip.add(class_2561.method_43473());
        tooltip.add(class_2561.method_43470("§9◆ Purge Magic").method_27692(class_124.field_1078));
        tooltip.add(class_2561.method_43470("§7  Dispel positive buffs on hit").method_27692(class_124.field_1063));
        tooltip.add(class_2561.method_43470("§9◆ Bane of Heretics").method_27692(class_124.field_1078));
        tooltip.add(class_2561.method_43470("§7  +5 Dmg vs Witches/Illagers").method_27692(class_124.field_1063));
        tooltip.add(class_2561.method_43470("§7  20% Chance to disable Shield").method_27692(class_124.field_1063));
        tooltip.add(class_2561.method_43470("§9◆ Righteous Toughness").method_27692(class_124.field_1078));
        tooltip.add(class_2561.method_43470("§7  Armor Toughness scales with nearby mobs").method_27692(class_124.field_1063));
        tooltip.add(class_2561.method_43470("§c⚔ Active: Nullify").method_27692(class_124.field_1061));
        tooltip.add(class_2561.method_43470("§7  Clear ALL effects from nearby enemies").method_27692(class_124.field_1063));
    }
}
