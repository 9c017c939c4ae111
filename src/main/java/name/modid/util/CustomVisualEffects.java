/*
 * Holds three kinds of player state, each in a static map keyed by the player's UUID. Divine sight
 * has a fixed 60-tick duration. Blessed hands and fortified grip are fixed boost records that last
 * until removed. The rest are particle helpers that do nothing unless method_73183 is a
 * class_3218, and several run only on certain values of field_6012. The boost getters return 0.0f
 * for a player without the record, unlike the 1.0 defaults in CustomStatusTracker.
 */
package name.modid.util;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_1657;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_3218;

/**
 * Handler for custom visual effects
 */
public class CustomVisualEffects {
    
    /**
     * Counted down once per tickDivineSight call; the entry is removed when it reaches zero.
     */
    public static class DivineSightData {
        public int remainingTicks;
        
        public DivineSightData(int ticks) {
            this.remainingTicks = ticks;
        }
    }
    
    /**
     * Values are fixed. Only whether an entry exists differs between players.
     */
    public static class BlessedHandsData {
        public float miningSpeedBoost = 1.0f;
        public float attackSpeedBoost = 0.75f;
    }
    
    public static class FortifiedGripData {
        public float miningSpeedBoost = 1.5f;
        public float attackSpeedBoost = 1.0f;
    }
    
    private static final Map<UUID, DivineSightData> DIVINE_SIGHT_MAP = new ConcurrentHashMap<>();
    private static final Map<UUID, BlessedHandsData> BLESSED_HANDS_MAP = new ConcurrentHashMap<>();
    private static final Map<UUID, FortifiedGripData> FORTIFIED_GRIP_MAP = new ConcurrentHashMap<>();
    
    // Divine Sight
    public static void applyDivineSight(class_1657 player) {
        // Reapplying replaces the entry and resets it to 60, so the effect lasts 60
        // tickDivineSight calls from the last application.
        DIVINE_SIGHT_MAP.put(player.method_5667(), new DivineSightData(60));
    }
    
    public static boolean hasDivineSight(class_1657 player) {
        return DIVINE_SIGHT_MAP.containsKey(player.method_5667());
    }
    
    public static void tickDivineSight(class_1657 player) {
        DivineSightData data = DIVINE_SIGHT_MAP.get(player.method_5667());
        if (data != null) {
            data.remainingTicks--;
            if (data.remainingTicks <= 0) {
                DIVINE_SIGHT_MAP.remove(player.method_5667());
            }
        }
    }
    
    // Blessed Hands
    public static void applyBlessedHands(class_1657 player) {
        BLESSED_HANDS_MAP.put(player.method_5667(), new BlessedHandsData());
    }
    
    public static void removeBlessedHands(class_1657 player) {
        BLESSED_HANDS_MAP.remove(player.method_5667());
    }
    
    public static float getBlessedHandsMiningSpeed(class_1657 player) {
        BlessedHandsData data = BLESSED_HANDS_MAP.get(player.method_5667());
        // Returns 1.0f with the record and 0.0f without it, so the result is a bonus, not a
        // multiplier.
        return data != null ? data.miningSpeedBoost : 0.0f;
    }
    
    public static float getBlessedHandsAttackSpeed(class_1657 player) {
        BlessedHandsData data = BLESSED_HANDS_MAP.get(player.method_5667());
        return data != null ? data.attackSpeedBoost : 0.0f;
    }
    
    // Fortified Grip
    public static void applyFortifiedGrip(class_1657 player) {
        FORTIFIED_GRIP_MAP.put(player.method_5667(), new FortifiedGripData());
    }
    
    public static void removeFortifiedGrip(class_1657 player) {
        FORTIFIED_GRIP_MAP.remove(player.method_5667());
    }
    
    public static float getFortifiedGripMiningSpeed(class_1657 player) {
        FortifiedGripData data = FORTIFIED_GRIP_MAP.get(player.method_5667());
        // Returns 1.5f with the record, 0.0f without.
        return data != null ? data.miningSpeedBoost : 0.0f;
    }
    
    public static float getFortifiedGripAttackSpeed(class_1657 player) {
        FortifiedGripData data = FORTIFIED_GRIP_MAP.get(player.method_5667());
        return data != null ? data.attackSpeedBoost : 0.0f;
    }
    
    // Shadow Trail particles
    public static void spawnShadowTrailParticles(class_1657 player) {
        if (player.method_73183() instanceof class_3218 world) {
            // Runs on even field_6012 values. Both particle types are emitted at the same point
            // just above method_23318.
            if (player.field_6012 % 2 == 0) { // Every 2 ticks
                world.method_65096(class_2398.field_11251,
                    player.method_23317(),
                    player.method_23318() + 0.1,
                    player.method_23321(),
                    2, 0.2, 0.1, 0.2, 0.01);

                world.method_65096(class_2398.field_23114,
                    player.method_23317(),
                    player.method_23318() + 0.1,
                    player.method_23321(),
                    1, 0.15, 0.05, 0.15, 0.02);
            }
        }
    }
    
    // Divine Fire burst particles
    public static void spawnDivineFireBurstParticles(class_243 pos, class_3218 world) {
        // Emits 20 pairs of particles spaced around a circle.
        for (int i = 0; i < 20; i++) {
            // Angles step by 2π/20. For example, i = 5 gives π/2, so x = 0 and z = 3.0, passed on
            // as 0 and 0.3.
            double angle = (i / 20.0) * Math.PI * 2;
            double x = Math.cos(angle) * 3.0;
            double z = Math.sin(angle) * 3.0;

            // Unlike the other calls here, count is 0 and the x/z arguments vary with the angle
            // for each particle.
            world.method_65096(class_2398.field_11240,
                pos.field_1352,
                pos.field_1351 + 0.1,
                pos.field_1350,
                0, x * 0.1, 0.2, z * 0.1, 0.3);

            world.method_65096(class_2398.field_11207,
                pos.field_1352,
                pos.field_1351 + 0.1,
                pos.field_1350,
                0, x * 0.1, 0.3, z * 0.1, 0.2);
        }
    }
    
    // Purification particles
    public static void spawnPurificationParticles(class_1657 player) {
        if (player.method_73183() instanceof class_3218 world) {
            // Five particles of count 5, centred 1.0 above method_23318.
            world.method_65096(class_2398.field_11207,
                player.method_23317(),
                player.method_23318() + 1.0,
                player.method_23321(),
                5, 0.3, 0.5, 0.3, 0.02);
        }
    }
    
    // Divine Sight particles at eye height
    public static void spawnDivineSightParticles(class_1657 player) {
        if (player.method_73183() instanceof class_3218 world) {
            // Only one call in 20 emits anything, placed at method_23318 plus method_5751.
            if (player.field_6012 % 20 == 0) { // Every second
                world.method_65096(class_2398.field_11207,
                    player.method_23317(),
                    player.method_23318() + player.method_5751(),
                    player.method_23321(),
                    2, 0.1, 0.1, 0.1, 0.01);
            }
        }
    }
    
    // Blessed Hands particles while swinging
    public static void spawnBlessedHandsParticles(class_1657 player) {
        if (player.method_73183() instanceof class_3218 world) {
            // Requires field_6252 to be true and field_6012 to be a multiple of 4.
            if (player.field_6252 && player.field_6012 % 4 == 0) {
                // Scaling by 1.0 leaves the vector as is. The point lies one vector length along
                // method_5720 from the position raised by 1.0.
                class_243 lookVec = player.method_5720().method_1021(1.0);
                class_243 handPos = new class_243(
                    player.method_23317() + lookVec.field_1352,
                    player.method_23318() + 1.0 + lookVec.field_1351,
                    player.method_23321() + lookVec.field_1350
                );
                
                world.method_65096(class_2398.field_11215,
                    handPos.field_1352,
                    handPos.field_1351,
                    handPos.field_1350,
                    3, 0.2, 0.2, 0.2, 0.5);
            }
        }
    }
    
    // Healing Aura particles, a line from one player to another
    public static void spawnHealingAuraParticles(class_1657 from, class_1657 to) {
        if (from.method_73183() instanceof class_3218 world) {
            double dx = to.method_23317() - from.method_23317();
            // The +1.0 terms cancel, so dy is just the Y difference between the players.
            double dy = (to.method_23318() + 1.0) - (from.method_23318() + 1.0);
            double dz = to.method_23321() - from.method_23321();
            
            for (int i = 0; i < 3; i++) {
                // progress is 0, 1/3 and 2/3, so the line starts at from and stops short of to.
                double progress = i / 3.0;
                world.method_65096(class_2398.field_11207,
                    from.method_23317() + dx * progress,
                    from.method_23318() + 1.0 + dy * progress,
                    from.method_23321() + dz * progress,
                    1, 0, 0, 0, 0);
            }
        }
    }
}
