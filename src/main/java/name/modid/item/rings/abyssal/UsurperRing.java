/*
 * Combines a flat attack bonus, an attack-speed bonus that grows as health drops, life drain on
 * hits, and an active ability that steals the target's main-hand item. ATTACK_MOD is added on
 * equip and removed on unequip. The scaling haste modifier on field_23723 is rebuilt on every worn
 * tick under one fixed id, and onUnequip removes that id as well, so no bonus outlives the ring.
 * The steal casts up to 5 blocks along the look direction and copies the target's main-hand stack
 * into the user's inventory, dropping whatever does not fit. It then empties the target's hand and
 * starts a 5 second cooldown. All effects run only on the server.
 */
package name.modid.item.rings.abyssal;

import java.util.List;

import name.modid.item.RingItem;
import name.modid.mixin.ElysiumLevelAccessor;
import name.modid.util.CustomStatusTracker;
import name.modid.util.Faction;

import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1322;
import net.minecraft.class_1324;
import net.minecraft.class_1542;
import net.minecraft.class_1657;
import net.minecraft.class_1675;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3966;
import net.minecraft.class_5134;

public class UsurperRing extends RingItem {

        public UsurperRing(class_1792.class_1793 settings) {
                super(settings, Faction.ABYSSAL, 6);
        }

        /**
         * 12.0 is the flat amount; the id elysium:usurper_attack_boost lets onEquip skip a
         * duplicate and onUnequip find the modifier.
         */
        private static final class_1322 ATTACK_MOD = new class_1322(
                        class_2960.method_60654("elysium:usurper_attack_boost"), 12.0,
                        class_1322.class_1323.field_6328);

        @Override
        public void onEquip(class_1657 player, class_1799 stack) {
                if (!((ElysiumLevelAccessor) player.method_73183()).getIsClientSide()) {
                        class_1324 inst = player
                                        .method_5996(class_5134.field_23721);
                        // The id check keeps a repeated equip from adding ATTACK_MOD twice.
                        if (inst != null && !inst.method_6196(ATTACK_MOD.comp_2447())) {
                                inst.method_26837(ATTACK_MOD);
                        }
                }
        }

        @Override
        public void onUnequip(class_1657 player, class_1799 stack) {
                if (!((ElysiumLevelAccessor) player.method_73183()).getIsClientSide()) {
                        class_1324 inst = player
                                        .method_5996(class_5134.field_23721);
                        if (inst != null) {
                                inst.method_6200(ATTACK_MOD.comp_2447());
                        }
                        class_1324 speed = player
                                        .method_5996(class_5134.field_23723);
                        // This id string must match the one built in onWornTick; if they drifted
                        // apart, the haste bonus would stay after the ring is removed.
                        if (speed != null) {
                                speed.method_6200(
                                                class_2960.method_60654("elysium:usurper_scaling_haste"));
                        }
                }
        }

        @Override
        public void onWornTick(class_1657 player, class_1799 stack) {
                if (!((ElysiumLevelAccessor) player.method_73183()).getIsClientSide()) {
                        float max = player.method_6063();
                        float current = player.method_6032();
                        // Missing health is max minus current, so it is zero at full health.
                        float missing = max - current;

                        // Scaling bonus: 7.5% per 2 missing HP
                        double bonus = (missing / 2.0) * 0.075;
                        // The bonus is missing / 2 * 0.075: 12 missing health gives 6 * 0.075 =
                        // 0.45. The 1.5 cap is reached only at 40 missing health, so a player with
                        // 20 max health never hits it, and the bonus stays below 0.75.
                        if (bonus > 1.5)
                                bonus = 1.5; // Cap at 150% haste when low

                        // A fresh modifier carrying the current bonus is built every tick and uses
                        // operation field_6331, not the flat operation of ATTACK_MOD.
                        class_1322 haste = new class_1322(
                                        class_2960.method_60654("elysium:usurper_scaling_haste"), bonus,
                                        class_1322.class_1323.field_6331);

                        class_1324 inst = player
                                        .method_5996(class_5134.field_23723);
                        if (inst != null) {
                                // Removing by id first leaves exactly one haste modifier on the
                                // attribute and replaces last tick's value; at full health the
                                // modifier is still added, with a bonus of 0.
                                inst.method_6200(haste.comp_2447());
                                inst.method_26835(haste);
                        }
                }
        }

        @Override
        public void onActiveAbility(class_1657 player, class_1799 stack) {
                // The steal runs only on the server and only while the item is off cooldown.
                if (!((ElysiumLevelAccessor) player.method_73183()).getIsClientSide()
                                && !player.method_7357().method_7904(this.method_7854())) {
                        double range = 5.0;
                        class_243 look = player.method_5720();
                        class_243 eyePos = player.method_33571();
                        // endPos is eyePos plus the look vector scaled by 5, the far end of the
                        // ray.
                        class_243 endPos = eyePos.method_1019(look.method_1021(range));

                        // Raycast for stealing
                        class_238 searchBox = player.method_5829()
                                        .method_18804(look.method_1021(range)).method_1014(1.0);

                        // The search box is the player's box swept 5 blocks along the look and
                        // grown by 1. range * range = 25 is passed as the squared distance limit.
                        // The filter keeps entities for which method_7325 is false and method_5863
                        // is true.
                        class_3966 entityHit = class_1675
                                        .method_18075(player, eyePos, endPos, searchBox,
                                                        (entity) -> !entity.method_7325() && entity.method_5863(),
                                                        range * range);

                        // When nothing is hit, or the hit entity is not a class_1309, the player
                        // only gets a message and no cooldown starts.
                        if (entityHit != null && entityHit.method_17782() instanceof class_1309 target) {
                                // Steal the main-hand item
                                class_1799 hand = target.method_6047();
                                // An empty hand also leaves the cooldown untouched, so the ability
                                // can be tried again at once.
                                if (!hand.method_7960()) {
                                        // The copy is what gets inserted, and inserting shrinks
                                        // it; that is why the copy, not hand, is tested again to
                                        // find the overflow.
                                        class_1799 stolen = hand.method_7972();
                                        player.method_31548().method_7394(stolen);
                                        if (!stolen.method_7960()) { // what did not fit is dropped
                                                class_1542 drop = new class_1542(
                                                                player.method_73183(), player.method_23317(), player.method_23318(),
                                                                player.method_23321(),
                                                                stolen);
                                                drop.method_6982(0);
                                                player.method_73183().method_8649(drop);
                                        }
                                        // The target's hand slot is emptied only after the copy
                                        // has been handed over; hand still refers to the original
                                        // stack and is read afterward only for its name.
                                        target.method_6122(class_1268.field_5808, class_1799.field_8037);

                                        player.method_7353(class_2561.method_43470("\u00A7c\u2694 Usurped: "
                                                        + hand.method_7964().getString()), true);
                                        // 20 * 5 = 100 ticks, started only after a successful
                                        // steal.
                                        player.method_7357().method_62835(this.method_7854(), 20 * 5);
                                } else {
                                        player.method_7353(class_2561.method_43470("\u00A7cTarget has empty hands."), true);
                                }
                        } else {
                                player.method_7353(class_2561.method_43470("\u00A7cNo target to steal from."), true);
                        }
                }
        }

        @Override
        public void onAttack(class_1657 player, class_1297 target) {
                if (!((ElysiumLevelAccessor) player.method_73183()).getIsClientSide()
                                && target instanceof class_1309 living) {
                        // Passes 100 ticks with the user as source; the damage and healing amounts
                        // are decided inside applyLifeDrain.
                        CustomStatusTracker.applyLifeDrain(living, player, 100); // 5s life drain
                }
        }

        @Override
        public void appendAbilityTooltip(class_1799 stack, List<class_2561> tooltip) {
                // Literal tooltip lines; "+12" and "+150%" mirror ATTACK_MOD and the cap in
                // onWornTick and must be edited with them.
                tooltip.add(class_2561.method_43470("\u00A76\u00A7oThe throne is not given\u2014it is taken")
                                .method_27695(class_124.field_1065, class_124.field_1056));
                tooltip.add(class_2561.method_43473()); // Spacer
                tooltip.add(class_2561.method_43470("\u00A79\u25C6 Attack Damage +12")
                                .method_27692(class_124.field_1078));
                tooltip.add(class_2561.method_43470("\u00A79\u25C6 Attack Speed Scales with Missing HP")
                                .method_27692(class_124.field_1078));
                tooltip.add(class_2561.method_43470("\u00A77  (Max +150% when low)")
                                .method_27692(class_124.field_1063));
                tooltip.add(class_2561.method_43470("\u00A79\u25C6 Life Drain on Attack (3 dmg/2 heal)")
                                .method_27692(class_124.field_1078));
                tooltip.add(class_2561.method_43473());
                tooltip.add(class_2561.method_43470("\u00A7c\u2694 Active: Usurp")
                                .method_27692(class_124.field_1061));
                tooltip.add(class_2561.method_43470("\u00A77  Steal target's item to your inventory")
                                .method_27692(class_124.field_1063));
                tooltip.add(class_2561.method_43470("\u00A77  Cooldown: 5s")
                                .method_27692(class_124.field_1063));
        }
}
