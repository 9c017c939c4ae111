/*
 * Implements a ring with two passives and one active. Each server tick it strips two status
 * effects, and every 20 ticks it rebuilds a reach modifier sized by the hostile entities around
 * the wearer. The active ability records a 200-tick freeze count in a static map for each nearby
 * non-allied living entity. LivingEntityMixin consumes those counts, cancelling the entity's tick
 * until the count runs out. onUnequip removes the reach modifier by the same id the tick uses.
 */
package name.modid.item.rings.equilibrium;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import name.modid.item.RingItem;
import name.modid.mixin.ElysiumLevelAccessor;
import name.modid.util.Faction;
import name.modid.util.FactionManager;

import net.minecraft.class_124;
import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_1322;
import net.minecraft.class_1324;
import net.minecraft.class_1569;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_238;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_5134;

public class WatcherRing extends RingItem {
    /**
     * Maps entity id to remaining freeze ticks; it is static, so every ring instance and
     * LivingEntityMixin read and write the same map.
     */
    private static final Map<Integer, Integer> frozenEntities = new ConcurrentHashMap<>();
    public WatcherRing(class_1792.class_1793 settings) {
        super(settings, Faction.EQUILIBRIUM, 5);
    }

    public static boolean isFrozen(class_1309 entity) {
        // An entry that is present but at 0 counts as not frozen.
        return frozenEntities.containsKey(entity.method_5628()) && frozenEntities.get(entity.method_5628()) > 0;
    }

    /**
     * Counts above zero drop by one and an entry already at zero is removed. Traced from
     * LivingEntityMixin: a fresh 200 is lowered to 199 through 1 over 199 cancelled ticks, and the
     * tick that lowers it to 0 runs normally. The zero entry then stays in the map, since
     * LivingEntityMixin only calls this while the entity is frozen.
     */
    public static void decrementFreeze(int entityId) {
        if (frozenEntities.containsKey(entityId)) {
            int ticks = frozenEntities.get(entityId);
            if (ticks > 0) {
                frozenEntities.put(entityId, ticks - 1);
            } else {
                frozenEntities.remove(entityId);
            }
        }
    }

    @Override
    public void onWornTick(class_1657 player, class_1799 stack) {
        if (!((ElysiumLevelAccessor) player.method_73183()).getIsClientSide()) {
            // Passive: Immune to Blindness/Darkness
            if (player.method_6059(class_1294.field_5919)) {
                player.method_6016(class_1294.field_5919);
            }
            if (player.method_6059(class_1294.field_38092)) {
                player.method_6016(class_1294.field_38092);
            }

            // Passive: Reach scales with nearby enemies
            if (player.field_6012 % 20 == 0) {
                // Counts living entities passing the class_1569 test within a box grown by 10
                // blocks, excluding the wearer. Example: 4 such entities give 6.0 extra reach; 12
                // give 18.0, which is capped to 15.0.
                class_238 box = player.method_5829().method_1014(10.0);
                int enemies = player.method_73183().method_8390(class_1309.class, box, e -> e != player && e instanceof class_1569).size();
                double boost = enemies * 1.5;
                if (boost > 15.0) boost = 15.0;
                
                class_1324 reach = player.method_5996(class_5134.field_47759);
                if (reach != null) {
                    class_2960 id = class_2960.method_60654("elysium:watcher_range");
                    // Removing before adding keeps one modifier under this id, and with no enemies
                    // the boost is 0, so none is added and reach returns to its base.
                    reach.method_6200(id);
                    if (boost > 0) {
                        reach.method_26835(new class_1322(id, boost, class_1322.class_1323.field_6328));
                    }
                }
            }
        }
    }

    @Override
    public void onUnequip(class_1657 player, class_1799 stack) {
        if (!((ElysiumLevelAccessor) player.method_73183()).getIsClientSide()) {
            class_1324 reach = player.method_5996(class_5134.field_47759);
            // Must use the same id string as onWornTick, or the modifier added there would not be
            // found here.
            if (reach != null)
                reach.method_6200(class_2960.method_60654("elysium:watcher_range"));
        }
    }

    @Override
    public void onActiveAbility(class_1657 player, class_1799 stack) {
        // Runs only when the item is not cooling down; the 500-tick cooldown set at the end is 25
        // seconds at 20 ticks a second, matching the tooltip.
        if (!player.method_7357().method_7904(this.method_7854())) {
            // Time Stop: Freeze all entities in a huge radius
            class_238 box = player.method_5829().method_1014(20.0);
            // Any living entity in a box grown by 20 blocks is a candidate except the user;
            // hostility is not checked here.
            List<class_1309> entities = player.method_73183().method_8390(class_1309.class, box, other -> other != player);
            for (class_1309 e : entities) {
                // Don't freeze allies
                if (player instanceof class_3222 serverPlayer && FactionManager.areAllies(serverPlayer, e)) continue;
                frozenEntities.put(e.method_5628(), 200); // 10 seconds
            }
            player.method_7353(class_2561.method_43470("§bTime Stop!"), true);
            player.method_7357().method_62835(this.method_7854(), 500);
        }
    }

    @Override
    public void appendAbilityTooltip(class_1799 stack, List<class_2561> tooltip) {
        tooltip.add(class_2561.method_43470("§6§oTime itself pauses to heed their gaze").method_27695(class_124.field_1065, class_124.field_1056));
        tooltip.add(class_2561.method_43473());
        tooltip.add(class_2561.method_43470("§9◆ Immune to Blind/Darkness").method_27692(class_124.field_1078));
        tooltip.add(class_2561.method_43470("§9◆ Reach Scales with Nearby Enemies").method_27692(class_124.field_1078));
        tooltip.add(class_2561.method_43470("§7  +1.5 Blocks per enemy (Max +15)").method_27692(class_124.field_1063));
        tooltip.add(class_2561.method_43473());
        tooltip.add(class_2561.method_43470("§c⚔ Active: Time Stop").method_27692(class_124.field_1061));
        tooltip.add(class_2561.method_43470("§7  Freeze all nearby entities for 10s").method_27692(class_124.field_1063));
        tooltip.add(class_2561.method_43470("§7  Cooldown: 25s").method_27692(class_124.field_1063));
    }
}
