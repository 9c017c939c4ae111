/*
 * Holds every faction in a map keyed by name and persists it as a class_18 subclass. Each mutator
 * calls method_80 after changing the map or a member set. CODEC converts to and from class_2487
 * through createFromNbt and writeNbt, and FACTORY registers that codec under "elysium_factions".
 * get loads the state through the server's method_30002 world. Pending invites are neither written
 * nor read, so they start empty after a load.
 */
package name.modid.util;

import com.mojang.serialization.Codec;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.class_10741;
import net.minecraft.class_18;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2519;
import net.minecraft.class_2520;
import net.minecraft.class_3218;
import net.minecraft.class_7225;

public class FactionPersistentState extends class_18 {
    /**
     * Mutable record of one faction. Its name must match its map key, and allies holds other
     * factions' names, not ids. The constructor puts the owner into members.
     */
    public static class FactionInfo {
        public String name;
        public UUID owner;
        public Set<UUID> members = new HashSet<>();
        public Set<UUID> invites = new HashSet<>();
        public Set<String> allies = new HashSet<>(); // Stores faction names

        public FactionInfo(String factionName, UUID owner) {
            this.name = factionName;
            this.owner = owner;
            this.members.add(owner);
        }
    }

    /**
     * Keyed by exact, case-sensitive name. getFactions returns the live map, so callers edit it
     * without method_80 being called.
     */
    private final Map<String, FactionInfo> factions = new HashMap<>();

    public Map<String, FactionInfo> getFactions() {
        return factions;
    }
    
    /**
     * Both directions pass a null registry lookup; neither createFromNbt nor writeNbt reads that
     * argument.
     */
    public static final Codec<FactionPersistentState> CODEC = 
        class_2487.field_25128.xmap(nbt -> createFromNbt(nbt, null), state -> state.writeNbt(new class_2487(), null));
    
    public static final class_10741<FactionPersistentState> FACTORY = new class_10741<>(
            "elysium_factions",
            FactionPersistentState::new,
            FactionPersistentState.CODEC,
            null
    );

    public static FactionPersistentState get(class_3218 world) {
        return world.method_8503().method_30002().method_17983().method_17924(FACTORY); // one faction list for every world
    }

    public void createFaction(String factionName, UUID owner) {
        factions.put(factionName, new FactionInfo(factionName, owner));
        method_80();
    }

    public void removeFaction(String factionName) {
        factions.remove(factionName);
        method_80();
    }

    public FactionInfo getFaction(String factionName) {
        return factions.get(factionName);
    }

    /**
     * Linear scan over all factions, returning the first whose members set holds the id. This
     * method does not enforce one faction per player; FactionManager checks for that before adding
     * anyone.
     */
    public FactionPersistentState.FactionInfo getPlayerFaction(UUID playerId) {
        for (FactionPersistentState.FactionInfo info : factions.values()) {
            if (info.members.contains(playerId)) return info;
        }
        return null;
    }
    
    /**
     * Unknown names are ignored, and then method_80 is not called.
     */
    public void addMember(String factionName, UUID playerId) {
        FactionInfo info = factions.get(factionName);
        if (info != null) {
            info.members.add(playerId);
            method_80();
        }
    }
    
    public void removeMember(String factionName, UUID playerId) {
        FactionInfo info = factions.get(factionName);
        if (info != null) {
            info.members.remove(playerId);
            method_80();
        }
    }

    /**
     * Reads the same keys writeNbt writes: Factions, Name, Owner, Members with id, Allies. A
     * change to one side needs the same change to the other. A missing Factions key gives an empty
     * state.
     */
    public static FactionPersistentState createFromNbt(class_2487 tag, class_7225.class_7874 registryLookup) {
        FactionPersistentState state = new FactionPersistentState();
        if (!tag.method_10545("Factions")) return state;

        // Manual NBT Parsing (Bypassing Codecs)
        class_2499 list = (class_2499) tag.method_10580("Factions");
        if (list == null) return state;

        for (int i = 0; i < list.size(); i++) {
            class_2520 element = list.get(i);
            if (element instanceof class_2487 factionTag) {
                // Entries with an empty or missing Name, or an Owner that UUID.fromString rejects,
                // are skipped whole. Member entries with bad ids are dropped one by one.
                String factionName = factionTag.method_10558("Name").orElse("");
                if (factionName.isEmpty()) continue;

                UUID owner;
                try {
                    String ownerStr = factionTag.method_10558("Owner").orElse("");
                    owner = UUID.fromString(ownerStr);
                } catch (Exception e) {
                    continue; // Invalid UUID
                }

                FactionInfo info = new FactionInfo(factionName, owner);
                info.members.clear(); // the saved members only: an owner who left is not one

                if (factionTag.method_10545("Members")) {
                    class_2499 members = (class_2499) factionTag.method_10580("Members");
                    if (members != null) {
                        for (int k = 0; k < members.size(); k++) {
                            class_2520 memberEl = members.get(k);
                            if (memberEl instanceof class_2487 memberTag) {
                                try {
                                    String idStr = memberTag.method_10558("id").orElse("");
                                    info.members.add(UUID.fromString(idStr));
                                } catch (Exception ignored) {}
                            }
                        }
                    }
                }

                if (factionTag.method_10545("Allies")) {
                    class_2499 allies = (class_2499) factionTag.method_10580("Allies");
                    if (allies != null) {
                        for (int k = 0; k < allies.size(); k++) {
                            info.allies.add(allies.method_10608(k).orElse(""));
                        }
                    }
                }
                
                state.factions.put(factionName, info);
            }
        }
        return state;
    }

    /**
     * Writes every faction, each member as a compound holding the id string, and each ally as a
     * class_2519 string element. The list is stored in the given tag, which is then returned.
     */
    public class_2487 writeNbt(class_2487 tag, class_7225.class_7874 registryLookup) {
        class_2499 list = new class_2499();

        for (FactionInfo info : factions.values()) {
            class_2487 factionTag = new class_2487();
            factionTag.method_10582("Name", info.name);
            factionTag.method_10582("Owner", info.owner.toString());
            
            class_2499 members = new class_2499();
            for (UUID member : info.members) {
                class_2487 memberTag = new class_2487();
                memberTag.method_10582("id", member.toString());
                members.add(memberTag);
            }
            factionTag.method_10566("Members", members);
            
            class_2499 allies = new class_2499();
            for (String ally : info.allies) {
                allies.add(class_2519.method_23256(ally));
            }
            factionTag.method_10566("Allies", allies);

            list.add(factionTag);
        }

        tag.method_10566("Factions", list);
        return tag;
    }
}
