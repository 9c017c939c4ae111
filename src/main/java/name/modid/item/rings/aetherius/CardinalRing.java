/*
 * Adds armor toughness while the ring is worn, zeroes fall distance on every server tick, and runs
 * a timed flight started by the active ability. onActiveAbility records the player's tick count in
 * the static FLIGHT_ACTIVE map, launches the player upward and sets a cooldown of FLIGHT_DURATION.
 * onWornTick then pushes the player upward each tick and spawns particles until FLIGHT_DURATION
 * ticks have passed, then drops the map entry. The map is shared by all instances and keyed by
 * player UUID. A player's entry is also removed on unequip.
 */
package name.modid.item.rings.aetherius;

import java.util.HashMap;
import java.util.List;
import java.util.UUID;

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

public class CardinalRing extends RingItem {

    // Cardinal: Heavenly Technician & Toughness
    private static final class_1322 TOUGHNESS_MOD = new class_1322(class_2960.method_60654("elysium:cardinal_toughness"), 10.0, class_1322.class_1323.field_6328);

    // Map UUID -> Start Tick
    private static final HashMap<UUID, Long> FLIGHT_ACTIVE = new HashMap<>();
    /**
     * The same 400 ticks serves as both the flight length and the ability cooldown.
     */
    private static final int FLIGHT_DURATION = 20 * 20; // 20 seconds

    public CardinalRing(class_1792.class_1793 settings) {
        super(settings, Faction.AETHERIUS, 5);
    }

    @Override
    public void onEquip(class_1657 player, class_1799 stack) {
        if (!((ElysiumLevelAccessor) player.method_73183()).getIsClientSide()) {
            class_1324 inst = player.method_5996(class_5134.field_23725);
            if (inst != null && !inst.method_6196(TOUGHNESS_MOD.comp_2447())) {
                inst.method_26837(TOUGHNESS_MOD);
            }
        }
    }

    @Override
    public void onUnequip(class_1657 player, class_1799 stack) {
        if (!((ElysiumLevelAccessor) player.method_73183()).getIsClientSide()) {
            class_1324 inst = player.method_5996(class_5134.field_23725);
            if (inst != null)
                inst.method_6200(TOUGHNESS_MOD.comp_2447());

            FLIGHT_ACTIVE.remove(player.method_5667());
        }
    }

    @Override
    public void onWornTick(class_1657 player, class_1799 stack) {
        if (!((ElysiumLevelAccessor) player.method_73183()).getIsClientSide()) {
            // Weightlessness (no fall damage by resetting fall distance)
            player.field_6017 = 0;

            // Flight State Management
            Long flightStart = FLIGHT_ACTIVE.get(player.method_5667());
            if (flightStart != null) {
                // Example: started at tick 1000, tick 1399 gives 399, which is still under 400 and
                // still lifts; at tick 1400 the entry is removed.
                long ticksActive = player.field_6012 - flightStart;
                if (ticksActive < FLIGHT_DURATION) {
                    // Active Flying
                    player.method_18799(player.method_18798().method_1031(0, 0.16, 0)); // Anti-Grav
                    player.field_64356 = true;

                    // Flight Particles
                    if (ticksActive % 5 == 0 && player.method_73183() instanceof class_3218 sw) {
                        // Wings particles
                        for (int i = 0; i < 3; i++) {
                            double angle = Math.random() * Math.PI * 2;
                            double x = Math.cos(angle) * 0.5;
                            double z = Math.sin(angle) * 0.5;
                            sw.method_65096(class_2398.field_11207, player.method_23317() + x, player.method_23318() + 0.3, player.method_23321() + z, 1, 0, 0, 0, 0.02);
                        }
                    }
                } else {
                    // Flight term expired
                    FLIGHT_ACTIVE.remove(player.method_5667());
                }
            }
        }
    }

    @Override
    public void onActiveAbility(class_1657 player, class_1799 stack) {
        // Prevent spam
        if (!player.method_7357().method_7904(this.method_7854())) {
            // Storing the current tick restarts the timer that onWornTick measures against
            // FLIGHT_DURATION; this method has no side check, so it runs on whichever side calls
            // it.
            FLIGHT_ACTIVE.put(player.method_5667(), (long) player.field_6012);

            // Launch Up
            player.method_18799(player.method_18798().method_1031(0, 1.2, 0));
            player.field_64356 = true;

            // Visuals
            if (player.method_73183() instanceof class_3218 sw) {
                // Lift off burst
                for (int i = 0; i < 40; i++) {
                    // i / 40 of a full turn spaces 40 particles evenly on a 1.5-block ring, so i =
                    // 10 sits a quarter turn round.
                    double angle = (double) i / 40 * Math.PI * 2;
                    double x = Math.cos(angle) * 1.5;
                    double z = Math.sin(angle) * 1.5;
                    sw.method_65096(class_2398.field_11207, player.method_23317() + x, player.method_23318() + 0.5, player.method_23321() + z, 1, 0, 0.2, 0, 0.05);
                }
            }

            // Because the cooldown equals FLIGHT_DURATION, the check above blocks a new launch
            // until roughly when the current flight times out.
            player.method_7357().method_62835(this.method_7854(), FLIGHT_DURATION); // 20s Cooldown
            player.method_7353(class_2561.method_43470("§6Ascension!"), true);
        }
    }

    @Override
    public void appendAbilityTooltip(class_1799 stack, List<class_2561> tooltip) {
        tooltip.add(class_2561.method_43470("§6§oWho ascends above all mortal concerns").method_27695(class_124.field_1065, class_124.field_1056));
        tooltip.add(class_2561.method_43473());
        tooltip.add(class_2561.method_43470("§9◆ Armor Toughness +10").method_27692(class_124.field_1078));
        tooltip.add(class_2561.method_43470("§9◆ Weightless (No Fall Damage)").method_27692(class_124.field_1078));
        tooltip.add(class_2561.method_43470("§9◆ Airborne: +40% Projectile Damage").method_27692(class_124.field_1078));
        tooltip.add(class_2561.method_43470("§7  (Must be in mid-air)").method_27692(class_124.field_1063));
        tooltip.add(class_2561.method_43473());
        tooltip.add(class_2561.method_43470("§c⚔ Active: Ascension").method_27692(class_124.field_1061));
        tooltip.add(class_2561.method_43470("§7  Grants continual flight for 20s").method_27692(class_124.field_1063));
        tooltip.add(class_2561.method_43470("§7  Launch upward with speed").method_27692(class_124.field_1063));
        tooltip.add(class_2561.method_43470("§7  Cooldown: 20s").method_27692(class_124.field_1063));
    }

}
