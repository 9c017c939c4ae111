/*
 * Implements a ring that raises luck while equipped, keeps shadow movement on and fall distance at
 * zero while worn, and gives a short dash on demand. onEquip adds a fixed luck modifier and
 * onUnequip removes it by the same id, so the two must stay paired. onWornTick turns shadow
 * movement back on every server tick, which is why onUnequip has to switch it off explicitly. The
 * dash scales the look vector, sends the new velocity to the player's client and sets a 2 second
 * cooldown.
 */
package name.modid.item.rings.abyssal;

import java.util.List;

import name.modid.item.RingItem;
import name.modid.mixin.ElysiumLevelAccessor;
import name.modid.util.CustomMovementHandler;
import name.modid.util.CustomVisualEffects;
import name.modid.util.Faction;

import net.minecraft.class_124;
import net.minecraft.class_1322;
import net.minecraft.class_1324;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2743;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_5134;

public class HarbingerRing extends RingItem {

        /**
         * One shared instance; the id elysium:harbinger_luck is what lets onEquip detect a copy
         * already present and onUnequip remove it, and 6.0 is the amount added to attribute
         * field_23726.
         */
        private static final class_1322 LUCK_MOD = new class_1322(
                        class_2960.method_60654("elysium:harbinger_luck"), 6.0,
                        class_1322.class_1323.field_6328);

        public HarbingerRing(class_1792.class_1793 settings) {
                super(settings, Faction.ABYSSAL, 5);
        }

        @Override
        public void onEquip(class_1657 player, class_1799 stack) {
                // Attribute changes are made only on the server side.
                if (!((ElysiumLevelAccessor) player.method_73183()).getIsClientSide()) {
                        class_1324 inst = player
                                        .method_5996(class_5134.field_23726);
                        // Checking for the id first stops a repeated onEquip from adding the
                        // modifier a second time.
                        if (inst != null && !inst.method_6196(LUCK_MOD.comp_2447())) {
                                inst.method_26837(LUCK_MOD);
                        }
                }
        }

        @Override
        public void onUnequip(class_1657 player, class_1799 stack) {
                if (!((ElysiumLevelAccessor) player.method_73183()).getIsClientSide()) {
                        class_1324 inst = player
                                        .method_5996(class_5134.field_23726);
                        if (inst != null) {
                                inst.method_6200(LUCK_MOD.comp_2447());
                        }
                        // Needed because onWornTick switches shadow movement back on every tick
                        // while the ring is worn; without this line the effect would outlast the
                        // ring.
                        CustomMovementHandler.setShadowMovement(player, false);
                }
        }

        @Override
        public void onWornTick(class_1657 player, class_1799 stack) {
                if (!((ElysiumLevelAccessor) player.method_73183()).getIsClientSide()) {
                        // Set on each worn tick rather than once in onEquip, so the flag is put
                        // back even if something else clears it while the ring is worn.
                        CustomMovementHandler.setShadowMovement(player, true);
                        CustomVisualEffects.spawnShadowTrailParticles(player);

                        // Prevent fall damage frequently enough to simulate immunity
                        if (player.field_6017 > 0.0) {
                                // Zeroing the stored fall distance on every tick leaves nothing
                                // for a landing to turn into damage.
                                player.field_6017 = 0.0;
                        }
                }
        }

        @Override
        public void onActiveAbility(class_1657 player, class_1799 stack) {
                // The dash is gated only by the cooldown check on this item.
                if (!player.method_7357().method_7904(this.method_7854())) {
                        class_243 look = player.method_5720();

                        // Launch forward
                        double lx = look.field_1352 * 4.0;
                        // Each look component is multiplied by 4; looking level along z, a look of
                        // (0, 0, 1) becomes a velocity of (0, 0, 4), and looking upward adds a
                        // matching upward launch.
                        double ly = look.field_1351 * 4.0;
                        double lz = look.field_1350 * 4.0;

                        player.method_18800(lx, ly, lz);
                        player.field_64356 = true;

                        // Sync velocity to the player's client
                        if (player instanceof class_3222 sp) {
                                // A class_2743 built from the player is sent over field_13987 so
                                // the player's client receives the new velocity; only class_3222
                                // players have this connection.
                                sp.field_13987.method_14364(
                                                new class_2743(
                                                                player));
                        }

                        // Fall distance is also cleared at launch, so the leap starts from zero
                        // even before the next worn tick runs.
                        player.field_6017 = 0.0;

                        // 20 * 2 = 40 ticks.
                        player.method_7357().method_62835(this.method_7854(), 20 * 2); // 2s CD
                        player.method_7353(class_2561.method_43470("\u00A78Shadow Leap!"), true);
                }
        }

        @Override
        public void appendAbilityTooltip(class_1799 stack, List<class_2561> tooltip) {
                // These lines are literal text, so the numbers shown must be changed by hand
                // whenever LUCK_MOD or the launch factor of 4 changes.
                tooltip.add(class_2561.method_43470("\u00A76\u00A7oThe darkness is not your enemy\u2014it is your ally")
                                .method_27695(class_124.field_1065, class_124.field_1056));
                tooltip.add(class_2561.method_43473()); // Spacer
                tooltip.add(class_2561.method_43470("\u00A79\u25C6 Luck +6")
                                .method_27692(class_124.field_1078));
                tooltip.add(class_2561.method_43470("\u00A79\u25C6 Shadow Movement")
                                .method_27692(class_124.field_1078));
                tooltip.add(class_2561.method_43470("\u00A77  +80% Movement Speed")
                                .method_27692(class_124.field_1063));
                tooltip.add(class_2561.method_43470("\u00A77  Enhanced Jump Height")
                                .method_27692(class_124.field_1063));
                tooltip.add(class_2561.method_43470("\u00A77  Immune to Mob Aggro")
                                .method_27692(class_124.field_1063));
                tooltip.add(class_2561.method_43473());
                tooltip.add(class_2561.method_43470("\u00A7c\u2694 Active: Shadow Leap")
                                .method_27692(class_124.field_1061));
                tooltip.add(class_2561.method_43470("\u00A77  Launch 4x velocity in look direction")
                                .method_27692(class_124.field_1063));
                tooltip.add(class_2561.method_43470("\u00A77  Cooldown: 2s")
                                .method_27692(class_124.field_1063));
        }
}
