/*
 * Gives the wearer a flat +24 max-health modifier while worn, an area strike on demand and a
 * random close-range fire aura, all applied on the server side only. onEquip adds the modifier
 * under the fixed id held by HP_MOD, and onUnequip removes it by that same id, so both hooks must
 * keep using this one constant. The active ability and the worn tick each gather every living
 * entity in an expanded box around the wearer, except the wearer, and pass each one to
 * CustomStatusTracker.applyDivineFire with a duration in ticks. The ability's cooldown is kept on
 * the item's cooldown entry, which also gates its next use.
 */
package name.modid.item.rings.aetherius;

import java.util.List;

import name.modid.item.RingItem;
import name.modid.mixin.ElysiumLevelAccessor;
import name.modid.util.CustomStatusTracker;
import name.modid.util.CustomVisualEffects;
import name.modid.util.Faction;

import net.minecraft.class_124;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1322;
import net.minecraft.class_1324;
import net.minecraft.class_1538;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3730;
import net.minecraft.class_5134;

public class ChosenRing extends RingItem {
    /**
     * The fixed id is what lets onUnequip find and remove exactly this modifier; 24.0 is added
     * flat to the attribute, which the tooltip shows as 12 hearts.
     */
    private static final class_1322 HP_MOD =
            new class_1322(class_2960.method_60654("elysium:chosen_hp"), 24.0, class_1322.class_1323.field_6328);

    public ChosenRing(class_1792.class_1793 settings) { super(settings, Faction.AETHERIUS, 6); }

    @Override
    public void onEquip(class_1657 player, class_1799 stack) {
        // Attribute changes run only on the server side; the accessor cast reads the world's
        // client-side flag.
        if (!((ElysiumLevelAccessor)player.method_73183()).getIsClientSide()) {
            class_1324 inst = player.method_5996(class_5134.field_23716);
            // Adding is skipped when a modifier with this id is already present, so equipping
            // twice neither stacks the bonus nor adds a duplicate id.
            if (inst != null && !inst.method_6196(HP_MOD.comp_2447())) inst.method_26837(HP_MOD);
        }
    }
    @Override
    public void onUnequip(class_1657 player, class_1799 stack) {
        if (!((ElysiumLevelAccessor)player.method_73183()).getIsClientSide()) {
            class_1324 inst = player.method_5996(class_5134.field_23716);
            // Removal goes by id, so it does nothing harmful when the modifier was never added.
            if (inst != null) inst.method_6200(HP_MOD.comp_2447());
        }
    }

    @Override
    public void onActiveAbility(class_1657 player, class_1799 stack) {
        // On the client, or while the item is on cooldown, the ability does nothing and shows no
        // message.
        if (!((ElysiumLevelAccessor)player.method_73183()).getIsClientSide() && !player.method_7357().method_7904(method_7854())) {
            // The wearer's bounding box grows by 12 blocks beyond every face, so targets up to
            // about 12 blocks away in any direction are caught.
            class_238 box = player.method_5829().method_1014(12.0);
            // Every living entity in the box counts, allies included; only the wearer is filtered
            // out.
            List<class_1309> entities = player.method_73183().method_8390(class_1309.class, box, e -> e != player);

            for (class_1309 e : entities) {
                // Apply Divine Fire (Magic)
                CustomStatusTracker.applyDivineFire(e, 200);

                // Lightning strike
                if (player.method_73183() instanceof class_3218 sw) {
                    // A new lightning entity is created for each target and placed at the target's
                    // position; creation can return null, and then only the magic damage below
                    // applies.
                    class_1538 lightning = class_1299.field_6112.method_5883(sw, class_3730.field_16467);
                    if (lightning != null) {
                        lightning.method_5814(e.method_23317(), e.method_23318(), e.method_23321());
                        sw.method_8649(lightning);
                    }
                    // 20 magic damage is dealt through the server world whether or not the
                    // lightning spawned.
                    e.method_64397(sw, player.method_48923().method_48831(), 20.0F);
                }
            }
            // Sent to the action bar even when the box held no entities.
            player.method_7353(class_2561.method_43470("§6✦ Divine Judgment!"), true);
            // 600 ticks is 30 seconds at 20 ticks per second, matching the tooltip; the cooldown
            // starts even when nothing was hit.
            player.method_7357().method_62835(method_7854(), 600);
        }
    }

    @Override
    public void onWornTick(class_1657 player, class_1799 stack) {
        if (!((ElysiumLevelAccessor)player.method_73183()).getIsClientSide()) {
            // The 5% roll happens every tick, but a burst needs it to succeed on a tick whose age
            // is a multiple of 20. That gives one chance per second, so a burst comes about once
            // every 20 seconds on average.
            if (player.method_59922().method_43057() < 0.05f) {
                if (player.field_6012 % 20 == 0) {
                    class_238 box = player.method_5829().method_1014(3.0);
                    List<class_1309> entities = player.method_73183().method_8390(class_1309.class, box, e -> e != player);
                    for (class_1309 e : entities) {
                        // Apply Divine Fire aura
                        CustomStatusTracker.applyDivineFire(e, 60);
                        // Knockback of strength 1.0, with the direction taken from target to
                        // wearer, pushes each target away from the wearer.
                        e.method_6005(1.0, player.method_23317() - e.method_23317(), player.method_23321() - e.method_23321());
                    }

                    // Visual: divine fire burst particles
                    if (player.method_73183() instanceof class_3218 sw) {
                        class_243 pos = new class_243(player.method_23317(), player.method_23318(), player.method_23321());
                        // Particles appear at the wearer's feet on every burst tick, even when no
                        // entity was in range.
                        CustomVisualEffects.spawnDivineFireBurstParticles(pos, sw);
                    }
                }
            }
        }
    }

    @Override
    public void appendAbilityTooltip(class_1799 stack, List<class_2561> tooltip) {
        // The tooltip text is static, so its numbers (24 HP, 12 blocks, 200-tick fire, 20 damage,
        // 600-tick cooldown) must be edited together with the code above.
        tooltip.add(class_2561.method_43470("§6§oThe heavens themselves obey their champion").method_27695(class_124.field_1065, class_124.field_1056));
        tooltip.add(class_2561.method_43473());
        tooltip.add(class_2561.method_43470("§9◆ Max Health +24 (12 Hearts)").method_27692(class_124.field_1078));
        tooltip.add(class_2561.method_43473());
        tooltip.add(class_2561.method_43470("§c⚔ Active: Divine Judgment").method_27692(class_124.field_1061));
        tooltip.add(class_2561.method_43470("§7  12-block AOE").method_27692(class_124.field_1063));
        tooltip.add(class_2561.method_43470("§7  • Divine Fire: 4 dmg/sec for 10s").method_27692(class_124.field_1063));
        tooltip.add(class_2561.method_43470("§7  • Lightning Strike").method_27692(class_124.field_1063));
        tooltip.add(class_2561.method_43470("§7  • 20 Magic Damage").method_27692(class_124.field_1063));
        tooltip.add(class_2561.method_43470("§7  Cooldown: 30s").method_27692(class_124.field_1063));
    }
}
