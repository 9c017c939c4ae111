/*
 * Builds a ring around decay from CustomStatusTracker. Every hit on a living target applies a
 * short decay. The active ability applies a stronger, longer decay to each non-allied living
 * entity near the player and then starts a cooldown. Both paths check the world through
 * ElysiumLevelAccessor, so the effects happen only on the server. The tooltip is literal text, so
 * its numbers are typed by hand and are not read from the values passed to applyDecay.
 */
package name.modid.item.rings.abyssal;

import java.util.List;

import name.modid.item.RingItem;
import name.modid.mixin.ElysiumLevelAccessor;
import name.modid.util.CustomStatusTracker;
import name.modid.util.Faction;
import name.modid.util.FactionManager;

import net.minecraft.class_124;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

public class EntropyRing extends RingItem {

        public EntropyRing(class_1792.class_1793 settings) {
                super(settings, Faction.ABYSSAL, 6);
        }

        @Override
        public void onAttack(class_1657 player, class_1297 target) {
                // Only class_1309 targets receive decay; any other entity that is hit is ignored.
                if (target instanceof class_1309 living
                                && !((ElysiumLevelAccessor) player.method_73183()).getIsClientSide()) {
                        // Passes strength 3.0f and 60 ticks, which is 3 seconds at 20 ticks per
                        // second; how these turn into damage is decided inside applyDecay.
                        CustomStatusTracker.applyDecay(living, 3.0f, 60);
                }
        }

        @Override
        public void onWornTick(class_1657 player, class_1799 stack) {
                // No passive persistent effects needed, handled by onAttack
        }

        @Override
        public void onActiveAbility(class_1657 player, class_1799 stack) {
                // The wave fires only on the server and only when this item is off the player's
                // cooldown; otherwise the key press does nothing and the cooldown is not
                // restarted.
                if (!((ElysiumLevelAccessor) player.method_73183()).getIsClientSide() && !player.method_7357().method_7904(this.method_7854())) {
                        // Area Decay Wave
                        List<class_1297> targets = player.method_73183().method_8335(
                                        player, player.method_5829().method_1014(10.0));
                        // The search area is the player's bounding box grown by 10 on every axis,
                        // so it is a box and its corners reach farther than 10 blocks; the query
                        // leaves out the player, and the t != player test below repeats that.
                        for (class_1297 t : targets) {
                                // Entities that FactionManager reports as allies of the user are
                                // spared.
                                if (t instanceof class_1309 living && t != player &&
                                                !FactionManager.areAllies(
                                                                (class_3222) player,
                                                                living)) {
                                        // Strength 4.0f for 200 ticks, stronger and longer than
                                        // the on-hit decay.
                                        CustomStatusTracker.applyDecay(living, 4.0f, 20 * 10); // 10 second decay
                                }
                        }
                        // 20 * 15 = 300 ticks; the cooldown starts even when the box held no valid
                        // target.
                        player.method_7357().method_62835(this.method_7854(), 20 * 15);
                }
        }

        @Override
        public void appendAbilityTooltip(class_1799 stack, List<class_2561> tooltip) {
                tooltip.add(class_2561.method_43470("\u00A76\u00A7oAll things must return to the void")
                                .method_27695(class_124.field_1065, class_124.field_1056));
                tooltip.add(class_2561.method_43473()); // Spacer
                tooltip.add(class_2561.method_43470("\u00A79\u25C6 Decaying Touch on Attack")
                                .method_27692(class_124.field_1078));
                tooltip.add(class_2561.method_43470("\u00A77  6 dmg/sec for 8 seconds (stacking)")
                                .method_27692(class_124.field_1063));
                tooltip.add(class_2561.method_43473());
                tooltip.add(class_2561.method_43470("\u00A7c\u2694 Active: Decay Wave")
                                .method_27692(class_124.field_1061));
                tooltip.add(class_2561.method_43470("\u00A77  10-block AOE: 4 dmg/sec for 10s")
                                .method_27692(class_124.field_1063));
                tooltip.add(class_2561.method_43470("\u00A77  Cooldown: 15s")
                                .method_27692(class_124.field_1063));
        }
}
