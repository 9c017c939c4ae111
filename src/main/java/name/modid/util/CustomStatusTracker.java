/*
 * Tracks four timed statuses on entities (decay, silence, life drain and divine fire), each in its
 * own static map keyed by the entity's UUID. The apply methods add or update entries and the query
 * methods test map membership. The tick methods count down one step per call, act when field_6012
 * is a multiple of 20 (or 10 for silence particles), and drop the entry once the count reaches
 * zero. tickAll drives every map for one class_3218 by resolving each UUID there. The per-entity
 * tick methods can also be called directly, but doing both in one tick counts an entity down
 * twice.
 */
package name.modid.util;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_2398;
import net.minecraft.class_3218;

/**
 * Tracker for custom Abyssal status effects
 */
public class CustomStatusTracker {
    
    /**
     * damagePerTick is the amount for one stack. Each hit deals damagePerTick times stacks.
     */
    public static class DecayData {
        public float damagePerTick;
        public int remainingTicks;
        public int stacks;
        
        /**
         * New records start with one stack. Only applyDecay raises the count, and it caps it at 5.
         */
        public DecayData(float damagePerTick, int ticks) {
            this.damagePerTick = damagePerTick;
            this.remainingTicks = ticks;
            this.stacks = 1;
        }
    }
    
    public static class SilenceData {
        public int remainingTicks;
        /**
         * Stored as the amount removed, so the getter below turns it into a multiplier of 1 - 0.6
         * = 0.4.
         */
        public float damageReduction = 0.6f; // 60% reduction
        public float movementReduction = 0.7f; // 70% reduction
        
        public SilenceData(int ticks) {
            this.remainingTicks = ticks;
        }
    }
    
    public static class LifeDrainData {
        /**
         * Only the UUID is kept, so the drainer is looked up again each time and may not be found.
         */
        public UUID drainingPlayer;
        public int remainingTicks;
        
        public LifeDrainData(UUID player, int ticks) {
            this.drainingPlayer = player;
            this.remainingTicks = ticks;
        }
    }
    
    public static class DivineFire {
        public int remainingTicks;
        /**
         * A fixed 0.5 per hit; applyDivineFire cannot change it.
         */
        public float damagePerTick = 0.5f;
        
        public DivineFire(int ticks) {
            this.remainingTicks = ticks;
        }
    }
    
    /**
     * Separate maps let one entity carry all four statuses at once. ConcurrentHashMap also lets
     * the tick helpers remove entries while tickAll is iterating the same map.
     */
    private static final Map<UUID, DecayData> DECAY_MAP = new ConcurrentHashMap<>();
    private static final Map<UUID, SilenceData> SILENCE_MAP = new ConcurrentHashMap<>();
    private static final Map<UUID, LifeDrainData> LIFE_DRAIN_MAP = new ConcurrentHashMap<>();
    private static final Map<UUID, DivineFire> DIVINE_FIRE_MAP = new ConcurrentHashMap<>();
    
    // Decay
    public static void applyDecay(class_1309 entity, float damagePerTick, int ticks) {
        DecayData existing = DECAY_MAP.get(entity.method_5667());
        if (existing != null) {
            // A repeat application adds a stack up to 5 and keeps the longer duration. For
            // example, 30 ticks left plus a new 100 gives 100. The first call's damagePerTick is
            // kept and the new one is ignored.
            existing.stacks = Math.min(existing.stacks + 1, 5);
            existing.remainingTicks = Math.max(existing.remainingTicks, ticks);
        } else {
            DECAY_MAP.put(entity.method_5667(), new DecayData(damagePerTick, ticks));
        }
    }
    
    public static boolean hasDecay(class_1309 entity) {
        return DECAY_MAP.containsKey(entity.method_5667());
    }
    
    public static void tickDecay(class_1309 entity, class_3218 world, class_1657 source) {
        DecayData data = DECAY_MAP.get(entity.method_5667());
        if (data != null) {
            data.remainingTicks--;
            // Damage lands only on calls where field_6012 % 20 == 0. With 3 stacks at 2.0 each,
            // that hit deals 6.0.
            if (entity.field_6012 % 20 == 0) { // Damage every second
                float totalDamage = data.damagePerTick * data.stacks;
                // source is only dereferenced on damage calls, so the damage source comes from the
                // given player, not the entity.
                entity.method_64397(world, source.method_48923().method_48831(), totalDamage);
                spawnDecayParticles(entity);
            }
            // The count drops before the check, so an entry applied for 100 ticks is removed on
            // the 100th call.
            if (data.remainingTicks <= 0) {
                DECAY_MAP.remove(entity.method_5667());
            }
        }
    }
    
    // Silence
    public static void applySilence(class_1309 entity, int ticks) {
        // Replaces any existing entry, so reapplying resets the duration instead of stacking.
        SILENCE_MAP.put(entity.method_5667(), new SilenceData(ticks));
    }
    
    public static boolean isSilenced(class_1309 entity) {
        return SILENCE_MAP.containsKey(entity.method_5667());
    }
    
    public static float getSilenceDamageMultiplier(class_1309 entity) {
        SilenceData data = SILENCE_MAP.get(entity.method_5667());
        // An entity without silence gets 1.0. A silenced one gets 1.0 - 0.6 = 0.4.
        return data != null ? 1.0f - data.damageReduction : 1.0f;
    }
    
    public static float getSilenceMovementMultiplier(class_1309 entity) {
        SilenceData data = SILENCE_MAP.get(entity.method_5667());
        // Gives 1.0 - 0.7 = 0.3 while silenced, otherwise 1.0.
        return data != null ? 1.0f - data.movementReduction : 1.0f;
    }
    
    public static void tickSilence(class_1309 entity) {
        SilenceData data = SILENCE_MAP.get(entity.method_5667());
        if (data != null) {
            data.remainingTicks--;
            if (entity.field_6012 % 10 == 0) {
                spawnSilenceParticles(entity);
            }
            if (data.remainingTicks <= 0) {
                SILENCE_MAP.remove(entity.method_5667());
            }
        }
    }
    
    // Life Drain
    public static void applyLifeDrain(class_1309 target, class_1657 drainer, int ticks) {
        // Replaces any earlier drain on the target, including one from a different drainer.
        LIFE_DRAIN_MAP.put(target.method_5667(), new LifeDrainData(drainer.method_5667(), ticks));
    }
    
    public static void tickLifeDrain(class_1309 entity, class_3218 world) {
        LifeDrainData data = LIFE_DRAIN_MAP.get(entity.method_5667());
        if (data != null) {
            data.remainingTicks--;
            if (entity.field_6012 % 20 == 0) { // Every second
                // The target loses 1.0 even when the drainer below cannot be resolved in this
                // world. In that case the drainer gets nothing and no particles are drawn.
                entity.method_64397(world, entity.method_48923().method_48831(), 1.0f);
                
                // Transfer health to drainer
                class_1657 drainer = world.method_18470(data.drainingPlayer);
                if (drainer != null) {
                    drainer.method_6025(0.5f);
                    spawnLifeDrainParticles(entity, drainer);
                }
            }
            if (data.remainingTicks <= 0) {
                LIFE_DRAIN_MAP.remove(entity.method_5667());
            }
        }
    }
    
    // Divine Fire
    public static void applyDivineFire(class_1309 entity, int ticks) {
        DIVINE_FIRE_MAP.put(entity.method_5667(), new DivineFire(ticks));
    }
    
    public static boolean hasDivineFire(class_1309 entity) {
        return DIVINE_FIRE_MAP.containsKey(entity.method_5667());
    }
    
    public static void tickDivineFire(class_1309 entity, class_3218 world) {
        DivineFire data = DIVINE_FIRE_MAP.get(entity.method_5667());
        if (data != null) {
            data.remainingTicks--;
            if (entity.field_6012 % 20 == 0) { // Every second
                entity.method_64397(world, entity.method_48923().method_48831(), data.damagePerTick);
                spawnDivineFireParticles(entity);
            }
            if (data.remainingTicks <= 0) {
                DIVINE_FIRE_MAP.remove(entity.method_5667());
            }
        }
    }
    
    // Particle effects
    private static void spawnDecayParticles(class_1309 entity) {
        if (entity.method_73183() instanceof class_3218 world) {
            for (int i = 0; i < 5; i++) {
                // X and Z are centred by subtracting 0.5 before scaling by method_17681. Y is
                // scaled by method_17682 without centring, so it only goes upward from
                // method_23318.
                double offsetX = (entity.method_59922().method_43058() - 0.5) * entity.method_17681();
                double offsetY = entity.method_59922().method_43058() * entity.method_17682();
                double offsetZ = (entity.method_59922().method_43058() - 0.5) * entity.method_17681();
                
                // Five calls of count 1 each, so every particle gets its own offset.
                world.method_65096(class_2398.field_23114,
                    entity.method_23317() + offsetX,
                    entity.method_23318() + offsetY,
                    entity.method_23321() + offsetZ,
                    1, 0, 0, 0, 0.02);
            }
        }
    }
    
    private static void spawnSilenceParticles(class_1309 entity) {
        if (entity.method_73183() instanceof class_3218 world) {
            world.method_65096(class_2398.field_11251,
                entity.method_23317(),
                entity.method_23318() + entity.method_17682() + 0.5,
                entity.method_23321(),
                3, 0.3, 0.3, 0.3, 0.01);
        }
    }
    
    private static void spawnLifeDrainParticles(class_1309 target, class_1657 drainer) {
        if (target.method_73183() instanceof class_3218 world) {
            // Draw particle line from target to drainer
            double dx = drainer.method_23317() - target.method_23317();
            // The +1.0 terms cancel, so dy is just the Y difference. They only show that both ends
            // of the line are raised by 1.0.
            double dy = (drainer.method_23318() + 1.0) - (target.method_23318() + 1.0);
            double dz = drainer.method_23321() - target.method_23321();

            for (int i = 0; i < 3; i++) {
                // progress takes the values 0, 1/3 and 2/3, so particles start at the target and
                // never reach the drainer itself.
                double progress = i / 3.0;
                world.method_65096(class_2398.field_22248,
                    target.method_23317() + dx * progress,
                    target.method_23318() + 1.0 + dy * progress,
                    target.method_23321() + dz * progress,
                    1, 0, 0, 0, 0);
            }
        }
    }

    private static void spawnDivineFireParticles(class_1309 entity) {
        if (entity.method_73183() instanceof class_3218 world) {
            for (int i = 0; i < 3; i++) {
                double offsetX = (entity.method_59922().method_43058() - 0.5) * entity.method_17681();
                double offsetZ = (entity.method_59922().method_43058() - 0.5) * entity.method_17681();

                world.method_65096(class_2398.field_11240,
                    entity.method_23317() + offsetX,
                    entity.method_23318() + 0.1,
                    entity.method_23321() + offsetZ,
                    1, 0, 0.2, 0, 0.01);

                // Both particles of one iteration share the same X/Z offset. Only the second gets
                // a Y scaled by method_17682.
                world.method_65096(class_2398.field_11207,
                    entity.method_23317() + offsetX,
                    entity.method_23318() + entity.method_59922().method_43058() * entity.method_17682(),
                    entity.method_23321() + offsetZ,
                    1, 0, 0, 0, 0.01);
            }
        }
    }
    
    /**
     * The lambdas return whether an entry is dropped. A UUID that doesn't resolve in this world
     * returns false and is kept. One that resolves to something that is not a class_1309, or that
     * fails method_5805, is removed.
     */
    public static void tickAll(class_3218 world) {
        // Tick decay
        DECAY_MAP.entrySet().removeIf(entry -> {
            class_1297 entityObj = world.method_66347(entry.getKey());
            if (entityObj instanceof class_1309 entity && entity.method_5805()) {
                DecayData data = entry.getValue();
                data.remainingTicks--;
                if (entity.field_6012 % 20 == 0) {
                    float totalDamage = data.damagePerTick * data.stacks;
                    entity.method_64397(world, entity.method_48923().method_48831(), totalDamage);
                    spawnDecayParticles(entity);
                }
                // Decay is ticked inline rather than through tickDecay, because tickDecay needs a
                // player source. Here the damage source comes from the entity itself.
                return data.remainingTicks <= 0;
            }
            return entityObj != null; // an entity of another world keeps its status
        });
        
        // Tick silence
        SILENCE_MAP.entrySet().removeIf(entry -> {
            class_1297 entityObj = world.method_66347(entry.getKey());
            if (entityObj instanceof class_1309 entity && entity.method_5805()) {
                // tickSilence may already have removed the entry when its count hits zero, so the
                // lambda returns false and leaves removal to it.
                tickSilence(entity);
                return false;
            }
            return entityObj != null;
        });
        
        // Tick life drain
        LIFE_DRAIN_MAP.entrySet().removeIf(entry -> {
            class_1297 entityObj = world.method_66347(entry.getKey());
            if (entityObj instanceof class_1309 entity && entity.method_5805()) {
                // Same pattern as silence: tickLifeDrain removes its own finished entry.
                tickLifeDrain(entity, world);
                return false;
            }
            return entityObj != null;
        });
        
        // Tick divine fire
        DIVINE_FIRE_MAP.entrySet().removeIf(entry -> {
            class_1297 entityObj = world.method_66347(entry.getKey());
            if (entityObj instanceof class_1309 entity && entity.method_5805()) {
                tickDivineFire(entity, world);
                return false;
            }
            return entityObj != null;
        });
    }
}
