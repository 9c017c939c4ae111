package name.modid.util;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.class_10741;
import net.minecraft.class_1657;
import net.minecraft.class_18;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2520;
import net.minecraft.class_7225;
import net.minecraft.server.MinecraftServer;

/**
 * Saved world data with one record per unique ring id, naming its last holder and when they were
 * last seen.
 */
public class RingPersistentState extends class_18 {

    // STORAGE:
    // Key: Ring Item ID (String) -> Value: Data
    private final Map<String, RingData> rings = new HashMap<>();

    /**
     * One week in milliseconds: 1000 * 60 * 60 * 24 * 7 = 604,800,000.
     */
    private static final long DECAY_TIME = 1000L * 60 * 60 * 24 * 7; // 1 Week inactivity rule

    public static class RingData {
        public UUID holder;
        public long lastSeen; // System.currentTimeMillis()

        public RingData(UUID holder, long lastSeen) {
            this.holder = holder;
            this.lastSeen = lastSeen;
        }
    }

    // --- CONSTANTS ---
    public static final Set<String> UNIQUE_RINGS = Set.of(
            "elysium:chosen_ring",
            "elysium:fate_ring",
            "elysium:reincarnation_ring",
            "elysium:usurper_ring",
            "elysium:entropy_ring",
            "elysium:judge_ring",
            "elysium:catalyst_ring"
    );

    // --- SAVE / LOAD ---
    public class_2487 writeNbt(class_2487 nbt, class_7225.class_7874 registryLookup) {
        // Each record becomes a compound of id, holder as a UUID string, and lastSeen. Write order
        // follows the HashMap and is not stable.
        class_2499 list = new class_2499();
        for (Map.Entry<String, RingData> entry : rings.entrySet()) {
            class_2487 tag = new class_2487();
            tag.method_10582("id", entry.getKey());
            tag.method_10582("holder", entry.getValue().holder.toString()); // Store UUID as string
            tag.method_10544("lastSeen", entry.getValue().lastSeen);
            list.add(tag);
        }
        nbt.method_10566("UniqueRings", list);
        return nbt;
    }

    public static RingPersistentState createFromNbt(class_2487 nbt, class_7225.class_7874 registryLookup) {
        RingPersistentState state = new RingPersistentState();
        // Check if key exists
        if (nbt.method_10545("UniqueRings")) {

            // Get the raw element and treat it as a list
            class_2499 list = (class_2499) nbt.method_10580("UniqueRings");

            if (list == null) {
                return state;
            }

            for (int i = 0; i < list.size(); i++) {
                // Get element at 'i' and check it
                class_2520 el = list.get(i);

                if (el instanceof class_2487 tag) {
                    // Entries missing id or holder are dropped. A missing lastSeen reads as 0,
                    // which isCraftable treats as far older than a week, so that ring reopens.
                    String id = tag.method_10558("id").orElse("");
                    String holderStr = tag.method_10558("holder").orElse("");
                    long lastSeen = tag.method_10537("lastSeen").orElse(0L);


                    if (!id.isEmpty() && !holderStr.isEmpty()) {
                        try {
                            // A holder string that UUID.fromString rejects throws, and only that
                            // entry is skipped. A repeated id keeps the later entry.
                            state.rings.put(id, new RingData(UUID.fromString(holderStr), lastSeen));
                        } catch (Exception e) {
                            // Ignore malformed UUIDs
                        }
                    }
                }
            }
        }
        return state;
    }

    // --- INTEGRATION WITH LEVEL STORAGE ---
    public static final class_10741<RingPersistentState> FACTORY = new class_10741<>(
            "elysium_unique_rings",
            RingPersistentState::new,
            class_2487.field_25128.xmap((nbt) -> createFromNbt(nbt, null), (data) -> data.writeNbt(new class_2487(), null)),
            null
    );

    public static RingPersistentState getServerState(MinecraftServer server) {
        return server.method_30002().method_17983().method_17924(FACTORY);
    }

    // --- LOGIC HELPERS ---

    // Check if the ring is currently "Open" or "Held by Active Player"
    public boolean isCraftable(String ringId) {
        // Ids outside UNIQUE_RINGS are never recorded, since claimRing ignores them too.
        if (!UNIQUE_RINGS.contains(ringId)) return true; // Common rings always craftable

        RingData data = rings.get(ringId);

        // If no record exists, the ring is definitely available
        if (data == null) return true;

        // Wall-clock time, so the week keeps counting while the server is off. Eight days idle
        // gives 691,200,000 > 604,800,000, so the ring is craftable; exactly seven days is not,
        // because the test is strict.
        long currentTime = System.currentTimeMillis();

        // LOGIC: It is craftable ONLY if the last time it was seen was MORE than 1 Week ago.
        // If lastSeen is recent (e.g., "Now" or "Yesterday"), difference will be small, so it returns false.
        return currentTime - data.lastSeen > DECAY_TIME;
    }

    public void claimRing(String ringId, class_1657 player) {
        if (!UNIQUE_RINGS.contains(ringId)) return;

        // Replaces any earlier record, so the claimer becomes the holder and the week restarts.
        rings.put(ringId, new RingData(player.method_5667(), System.currentTimeMillis()));
        this.method_80(); // Mark dirty so it saves
    }

    // Refreshes lastSeen for every ring held by the given player
    public void updateLastSeen(UUID playerUuid) {
        // One timestamp for all of the player's rings. The state is marked dirty only if one
        // matched.
        long now = System.currentTimeMillis();
        boolean changed = false;

        for (RingData data : rings.values()) {
            if (data.holder.equals(playerUuid)) {
                data.lastSeen = now;
                changed = true;
            }
        }

        if (changed) this.method_80();
    }

    /**
     * Ownership ignores decay: the holder stays owner until someone else claims the ring.
     */
    public boolean isOwner(String ringId, class_1657 player) {
        RingData data = rings.get(ringId);
        return data != null && data.holder.equals(player.method_5667());
    }
}
