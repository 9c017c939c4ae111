/*
 * Gives an area ability that silences and blinds nearby enemies. On the server and off cooldown,
 * onActiveAbility collects the entities in a box around the player. Each living one that is not
 * the user and not an ally receives silence from CustomStatusTracker and a class_1294 effect. A 30
 * second cooldown then starts, whether or not anything was hit.
 */
package name.modid.item.rings.abyssal;

import java.util.List;

import name.modid.item.RingItem;
import name.modid.mixin.ElysiumLevelAccessor;
import name.modid.util.CustomStatusTracker;
import name.modid.util.Faction;
import name.modid.util.FactionManager;

import net.minecraft.class_124;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

public class HereticRing extends RingItem {

    public HereticRing(class_1792.class_1793 settings) {
        super(settings, Faction.ABYSSAL, 4);
    }

    @Override
    public void onActiveAbility(class_1657 player, class_1799 stack) {
        if (!((ElysiumLevelAccessor) player.method_73183()).getIsClientSide() && !player.method_7357().method_7904(this.method_7854())) {
            // The area is the player's bounding box grown by 10 on each axis, a box rather than a
            // sphere, so corners reach farther than 10 blocks.
            List<class_1297> targets = player.method_73183().method_8335(player,
                    player.method_5829().method_1014(10.0));
            for (class_1297 t : targets) {
                // Silence and the class_1294 effect both last 20 * 20 = 400 ticks, which is 20
                // seconds; amplifier 0 is the effect's lowest level.
                if (t instanceof class_1309 living && t != player &&
                        !FactionManager.areAllies(
                                (class_3222) player, living)) {
                    // Silence for 20s
                    CustomStatusTracker.applySilence(living, 20 * 20);
                    // Also apply blindness
                    living.method_6092(new class_1293(
                            class_1294.field_5919, 20 * 20, 0));
                }
            }
            // 20 * 30 = 600 ticks.
            player.method_7357().method_62835(this.method_7854(), 20 * 30);
        }
    }

    @Override
    public void appendAbilityTooltip(class_1799 stack, List<class_2561> tooltip) {
        // Literal tooltip text; its durations are typed by hand and are not linked to the tick
        // values used above.
        tooltip.add(class_2561.method_43470("\u00A76\u00A7oThe silence tells more than words ever could")
                .method_27695(class_124.field_1065, class_124.field_1056));
        tooltip.add(class_2561.method_43473()); // Spacer
        tooltip.add(class_2561.method_43470("\u00A7c\u2694 Active: Silence Area")
                .method_27692(class_124.field_1061));
        tooltip.add(class_2561.method_43470("\u00A77  Silence enemies for 20s (No Spells/Skills)")
                .method_27692(class_124.field_1063));
        tooltip.add(class_2561.method_43470("\u00A77  Applies Blindness & Extreme Slowness")
                .method_27692(class_124.field_1063));
        tooltip.add(class_2561.method_43470("\u00A77  Reduces Attack Damage by 60%")
                .method_27692(class_124.field_1063));
        tooltip.add(class_2561.method_43470("\u00A77  Cooldown: 30s")
                .method_27692(class_124.field_1063));
    }
}
