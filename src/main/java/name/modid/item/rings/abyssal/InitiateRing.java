/*
 * Adds a flat +3 modifier to attribute field_23721 while the ring is equipped and runs a per-tick
 * effect while it is worn. onEquip and onUnequip add and remove DMG_MOD by its id, on the server
 * only. On every server tick, onWornTick calls method_20803 with 0. Once a second, when the player
 * stands in low light, it also spawns a few particles at the player's feet. The tooltip is literal
 * text.
 */
package name.modid.item.rings.abyssal;

import java.util.List;

import name.modid.item.RingItem;
import name.modid.mixin.ElysiumLevelAccessor;
import name.modid.util.Faction;

import net.minecraft.class_124;
import net.minecraft.class_1322;
import net.minecraft.class_1324;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2398;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_5134;

public class InitiateRing extends RingItem {

        /**
         * The id elysium:initiate_damage connects the duplicate check in onEquip to the removal in
         * onUnequip; 3.0 is the amount added.
         */
        private static final class_1322 DMG_MOD = new class_1322(
                        class_2960.method_60654("elysium:initiate_damage"), 3.0,
                        class_1322.class_1323.field_6328);

        public InitiateRing(class_1792.class_1793 settings) {
                super(settings, Faction.ABYSSAL, 1);
        }

        @Override
        public void onEquip(class_1657 player, class_1799 stack) {
                if (!((ElysiumLevelAccessor) player.method_73183()).getIsClientSide()) {
                        class_1324 inst = player
                                        .method_5996(class_5134.field_23721);
                        // The id check stops a second equip call from stacking the same modifier
                        // again.
                        if (inst != null && !inst.method_6196(DMG_MOD.comp_2447())) {
                                inst.method_26837(DMG_MOD);
                        }
                }
        }

        @Override
        public void onUnequip(class_1657 player, class_1799 stack) {
                if (!((ElysiumLevelAccessor) player.method_73183()).getIsClientSide()) {
                        class_1324 inst = player
                                        .method_5996(class_5134.field_23721);
                        if (inst != null) {
                                inst.method_6200(DMG_MOD.comp_2447());
                        }
                }
        }

        @Override
        public void onWornTick(class_1657 player, class_1799 stack) {
                if (!((ElysiumLevelAccessor) player.method_73183()).getIsClientSide()) {
                        // Called with 0 on every server tick while worn, so a value set elsewhere
                        // lasts at most until the next tick.
                        player.method_20803(0);

                        // Ambient particles once per second while in darkness
                        if (player.method_73183().method_22339(player.method_24515()) < 7
                                        && player.field_6012 % 20 == 0) {
                                // Particles need the class_3218 world type, hence the check. Light
                                // below 7 at the player's block combined with field_6012 divisible
                                // by 20 limits spawning to one burst every 20 ticks in dim places;
                                // for example, at light 6 tick 40 spawns particles and tick 41
                                // does not.
                                if (player.method_73183() instanceof class_3218 sw) {
                                        // Spawns 3 particles 0.2 above the player's y, spread 0.3
                                        // on each axis, with speed 0.01.
                                        sw.method_65096(class_2398.field_22246,
                                                        player.method_23317(), player.method_23318() + 0.2, player.method_23321(),
                                                        3, 0.3, 0.3, 0.3, 0.01);
                                }
                        }
                }
        }

        @Override
        public void appendAbilityTooltip(class_1799 stack, List<class_2561> tooltip) {
                // Literal lines; the "Attack Damage +3" entry mirrors the 3.0 in DMG_MOD and must
                // be edited together with it.
                tooltip.add(class_2561.method_43470("\u00A76\u00A7oPower demands sacrifice")
                                .method_27695(class_124.field_1065, class_124.field_1056));
                tooltip.add(class_2561.method_43473()); // Spacer
                tooltip.add(class_2561.method_43470("\u00A79\u25C6 Attack Damage +3")
                                .method_27692(class_124.field_1078));
                tooltip.add(class_2561.method_43470("\u00A79\u25C6 Fire Immunity")
                                .method_27692(class_124.field_1078));
                tooltip.add(class_2561.method_43470("\u00A79\u25C6 Dark Empowerment")
                                .method_27692(class_124.field_1078));
                tooltip.add(class_2561.method_43470("\u00A77  Ignite enemies in darkness")
                                .method_27692(class_124.field_1063));
        }
}
