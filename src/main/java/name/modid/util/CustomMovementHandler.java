/*
 * Keeps movement settings for each player in a static concurrent map keyed by the player's UUID.
 * Every getter and setter goes through getData, which creates a default entry on first use, so
 * reading a value also registers the player. An entry lasts until clear removes it.
 */
package name.modid.util;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_1657;

/**
 * Handler for custom movement abilities
 */
public class CustomMovementHandler {
    
    public static class MovementData {
        public float speedMultiplier = 1.0f;
        public float jumpBoost = 0.0f;
        public boolean shadowMovement = false;
        public boolean silentMovement = false;
    }
    
    private static final Map<UUID, MovementData> MOVEMENT_MAP = new ConcurrentHashMap<>();
    
    public static MovementData getData(class_1657 player) {
        // computeIfAbsent returns the existing record, or stores and returns a new default one
        // (1.0 speed, 0 jump, both flags false).
        return MOVEMENT_MAP.computeIfAbsent(player.method_5667(), uuid -> new MovementData());
    }
    
    public static void setShadowMovement(class_1657 player, boolean enabled) {
        MovementData data = getData(player);
        data.shadowMovement = enabled;
        // Enabling writes the full bundle (1.8, 0.6, silent on). Disabling resets all three to
        // defaults and overwrites any value set directly on the record.
        if (enabled) {
            data.speedMultiplier = 1.8f; // 80% speed increase
            data.jumpBoost = 0.6f;
            data.silentMovement = true;
        } else {
            data.speedMultiplier = 1.0f;
            data.jumpBoost = 0.0f;
            data.silentMovement = false;
        }
    }
    
    public static void setDarkEmpowerment(class_1657 player, boolean enabled) {
        getData(player);
    }
    
    public static float getSpeedMultiplier(class_1657 player) {
        return getData(player).speedMultiplier;
    }
    
    public static float getJumpBoost(class_1657 player) {
        return getData(player).jumpBoost;
    }
    
    public static boolean isSilentMovement(class_1657 player) {
        return getData(player).silentMovement;
    }
    
    public static void clear(class_1657 player) {
        // After removal, the next call to any getter recreates a default entry rather than
        // returning null.
        MOVEMENT_MAP.remove(player.method_5667());
    }
}
