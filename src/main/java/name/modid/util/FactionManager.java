/*
 * Server-side faction commands. Each public method reads the shared FactionPersistentState through
 * getData and checks its preconditions in a fixed order. At the first failed check it replies to
 * the caller and returns; only after all checks pass does it change the state and tell the players
 * involved. Changes go either through the state's mutators, which call method_80 themselves, or by
 * editing a FactionInfo set directly followed by an explicit data.method_80(). The static
 * chatModePlayers set holds who has faction chat on; it lives only in memory, apart from the saved
 * state, and is cleared for a player on leave, kick and reset.
 */
package name.modid.util;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.minecraft.class_124;
import net.minecraft.class_1309;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

public class FactionManager {

    private static FactionPersistentState getData(class_3218 world) {
        return FactionPersistentState.get(world);
    }

    /**
     * Finds the faction by exact name and sends message to each member id that method_14602
     * resolves. Ids resolving to null get nothing, and an unknown name sends nothing at all.
     * Callers change membership before calling this, so a player just added gets the broadcast and
     * a player just removed does not.
     */
    private static void notifyFaction(class_3218 world, String factionName, class_2561 message) {
        FactionPersistentState data = getData(world);
        FactionPersistentState.FactionInfo info = data.getFaction(factionName);
        if (info != null) {
            for (UUID memberId : info.members) {
                class_3222 member = world.method_8503().method_3760().method_14602(memberId);
                if (member != null) {
                    member.method_7353(message, false);
                }
            }
        }
    }

    /**
     * A taken name is rejected before membership is checked, so a caller in a faction who picks a
     * taken name sees only that first error. Names are HashMap keys, so "Red" and "red" are
     * different factions.
     */
    public static void createFaction(class_3222 player, String factionName) {
        class_3218 world = player.method_51469();
        FactionPersistentState data = getData(world);
        if (data.getFaction(factionName) != null) {
            player.method_7353(class_2561.method_43470("Faction already exists!").method_27692(class_124.field_1061), false);
            return;
        }
        if (data.getPlayerFaction(player.method_5667()) != null) {
            player.method_7353(class_2561.method_43470("You are already in a faction!").method_27692(class_124.field_1061), false);
            return;
        }
        // The new FactionInfo has the caller as owner and only member, which is what lets
        // getPlayerFaction find them from now on.
        data.createFaction(factionName, player.method_5667());
        player.method_7353(class_2561.method_43470("Faction " + factionName + " created!").method_27692(class_124.field_1060), false);
    }

    /**
     * Owner-only. The target must resolve by name, belong to no faction and not already be invited
     * here. Invites from other factions are not checked, so one player can hold several.
     */
    public static void invitePlayer(class_3222 inviter, String targetName) {
        class_3218 world = inviter.method_51469();
        FactionPersistentState data = getData(world);
        FactionPersistentState.FactionInfo faction = data.getPlayerFaction(inviter.method_5667());
        if (faction == null) {
            inviter.method_7353(class_2561.method_43470("You are not in a faction!").method_27692(class_124.field_1061), false);
            return;
        }
        if (!faction.owner.equals(inviter.method_5667())) {
            inviter.method_7353(class_2561.method_43470("Only the owner can invite!").method_27692(class_124.field_1061), false);
            return;
        }

        class_3222 target = world.method_8503().method_3760().method_14566(targetName);
        if (target == null) {
            inviter.method_7353(class_2561.method_43470("Player not found!").method_27692(class_124.field_1061), false);
            return;
        }
        if (data.getPlayerFaction(target.method_5667()) != null) {
            inviter.method_7353(class_2561.method_43470(targetName + " is already in a faction!").method_27692(class_124.field_1061), false);
            return;
        }

        if (faction.invites.contains(target.method_5667())) {
             inviter.method_7353(class_2561.method_43470("Player already invited!").method_27692(class_124.field_1061), false);
             return;
        }

        faction.invites.add(target.method_5667());
        // invites was edited directly rather than through a mutator, so method_80 is called here
        // the way the mutators call it after each change.
        data.method_80();
        
        inviter.method_7353(class_2561.method_43470("Invited " + targetName).method_27692(class_124.field_1060), false);
        target.method_7353(class_2561.method_43470("You have been invited to join " + faction.name).method_27692(class_124.field_1065), false);
    }

    public static void joinFaction(class_3222 player, String factionName) {
        class_3218 world = player.method_51469();
        FactionPersistentState data = getData(world);
        FactionPersistentState.FactionInfo faction = data.getFaction(factionName);

        if (faction == null) {
            player.method_7353(class_2561.method_43470("Faction not found!").method_27692(class_124.field_1061), false);
            return;
        }
        if (data.getPlayerFaction(player.method_5667()) != null) {
            player.method_7353(class_2561.method_43470("You are already in a faction!").method_27692(class_124.field_1061), false);
            return;
        }

        // An invite is needed only while the faction has members: a faction whose members set is
        // empty can be joined by anyone who names it.
        if (!faction.invites.contains(player.method_5667()) && !faction.members.isEmpty()) {
             player.method_7353(class_2561.method_43470("You have not been invited!").method_27692(class_124.field_1061), false);
             return;
        }

        // Only this faction's invite is used up; invites from other factions stay. addMember calls
        // method_80, which also covers this removal. The broadcast comes after addMember, so the
        // joiner receives it as well.
        faction.invites.remove(player.method_5667());
        data.addMember(factionName, player.method_5667());

        player.method_7353(class_2561.method_43470("Joined " + factionName).method_27692(class_124.field_1060), false);
        notifyFaction(world, factionName, class_2561.method_43470("§e" + player.method_5477().getString() + " has joined the faction!"));
    }

    /**
     * Owner-only. The target must resolve by name, be a current member and not be the kicker.
     * Because a null target returns early, targetId is non-null from the membership check on.
     */
    public static void kickPlayer(class_3222 kicker, String targetName) {
        class_3218 world = kicker.method_51469();
        FactionPersistentState data = getData(world);
        FactionPersistentState.FactionInfo faction = data.getPlayerFaction(kicker.method_5667());
        if (faction == null) {
            kicker.method_7353(class_2561.method_43470("You are not in a faction!").method_27692(class_124.field_1061), false);
            return;
        }
        if (!faction.owner.equals(kicker.method_5667())) {
             kicker.method_7353(class_2561.method_43470("Only owner can kick!").method_27692(class_124.field_1061), false);
             return;
        }

        // Only online players can be resolved to a UUID by name
        class_3222 target = world.method_8503().method_3760().method_14566(targetName);
        UUID targetId = null;
        if (target != null) {
            targetId = target.method_5667();
        }
        
        if (target == null) {
             kicker.method_7353(class_2561.method_43470("Player must be online to kick (Simplification).").method_27692(class_124.field_1061), false);
             return;
        }

        if (!faction.members.contains(targetId)) {
            kicker.method_7353(class_2561.method_43470("Player not in your faction!").method_27692(class_124.field_1061), false);
            return;
        }
        if (targetId.equals(kicker.method_5667())) {
            kicker.method_7353(class_2561.method_43470("Cannot kick yourself!").method_27692(class_124.field_1061), false);
            return;
        }

        // Membership is removed before the broadcast, so the kicked player gets only the direct
        // message below. Their chat toggle is dropped so that handleChat no longer takes their
        // messages.
        data.removeMember(faction.name, targetId);
        chatModePlayers.remove(targetId);
        notifyFaction(world, faction.name, class_2561.method_43470("§e" + targetName + " was kicked."));
        target.method_7353(class_2561.method_43470("You were kicked from " + faction.name).method_27692(class_124.field_1061), false);
    }

    /**
     * Open to any member, the owner included. removeMember only drops the id from members; owner
     * and the faction entry are left as they are.
     */
    public static void leaveFaction(class_3222 player) {
        class_3218 world = player.method_51469();
        FactionPersistentState data = getData(world);
        FactionPersistentState.FactionInfo faction = data.getPlayerFaction(player.method_5667());
        if (faction == null) {
            player.method_7353(class_2561.method_43470("You are not in a faction!").method_27692(class_124.field_1061), false);
            return;
        }

        String fname = faction.name;
        data.removeMember(fname, player.method_5667());
        chatModePlayers.remove(player.method_5667());
        
        notifyFaction(world, fname, class_2561.method_43470("§e" + player.method_5477().getString() + " left the faction."));
        player.method_7353(class_2561.method_43470("Left faction " + fname).method_27692(class_124.field_1054), false);
    }
    
    /**
     * Reaches every resolvable member, the sender included. messageStr becomes literal text
     * appended after a prefix that holds the sender's name.
     */
    public static void chatFaction(class_3222 player, String messageStr) {
         class_2561 message = class_2561.method_43470(messageStr);
         class_3218 world = player.method_51469();
         FactionPersistentState data = getData(world);
         FactionPersistentState.FactionInfo faction = data.getPlayerFaction(player.method_5667());
         if (faction == null) {
             player.method_7353(class_2561.method_43470("You are not in a faction!").method_27692(class_124.field_1061), false);
             return;
         }
         class_2561 chat = class_2561.method_43470("§2[Faction] " + player.method_5477().getString() + ": ").method_10852(message);
         notifyFaction(world, faction.name, chat);
    }
    
    // Per-player toggle state
    private static final Set<UUID> chatModePlayers = new HashSet<>();
    
    /**
     * Turning chat mode off needs no faction. Turning it on checks membership only at this moment,
     * which is why leave and kick remove the id themselves.
     */
    public static void toggleChat(class_3222 player) {
        if (chatModePlayers.contains(player.method_5667())) {
            chatModePlayers.remove(player.method_5667());
            player.method_7353(class_2561.method_43470("Faction Chat: OFF").method_27692(class_124.field_1054), false);
        } else {
            // Check if in faction first
            if (getData(player.method_51469()).getPlayerFaction(player.method_5667()) == null) {
                 player.method_7353(class_2561.method_43470("You are not in a faction!").method_27692(class_124.field_1061), false);
                 return;
            }
            chatModePlayers.add(player.method_5667());
            player.method_7353(class_2561.method_43470("Faction Chat: ON").method_27692(class_124.field_1060), false);
        }
    }

    /**
     * Returns true when the message was taken for faction chat, false to let it through unchanged.
     * Once the id is in chatModePlayers the result is true, even when chatFaction finds no faction
     * and only replies with an error.
     */
    public static boolean handleChat(class_3222 player, String message) {
        if (chatModePlayers.contains(player.method_5667())) {
             chatFaction(player, message);
             return true;
        }
        return false;
    }
    
    /**
     * Owner-only. Adds allyName to this faction's allies set alone, so the alliance is one-sided
     * until the other owner does the same. The self check ignores case, while getFaction and the
     * duplicate check match names exactly.
     */
    public static void allyFaction(class_3222 player, String allyName) {
         class_3218 world = player.method_51469();
         FactionPersistentState data = getData(world);
         FactionPersistentState.FactionInfo myFaction = data.getPlayerFaction(player.method_5667());
         if (myFaction == null) {
             player.method_7353(class_2561.method_43470("You are not in a faction!").method_27692(class_124.field_1061), false);
             return;
         }
         if (!myFaction.owner.equals(player.method_5667())) {
             player.method_7353(class_2561.method_43470("Only the owner can manage allies!").method_27692(class_124.field_1061), false);
             return;
         }
         if (myFaction.name.equalsIgnoreCase(allyName)) {
             player.method_7353(class_2561.method_43470("Cannot ally yourself!").method_27692(class_124.field_1061), false);
             return;
         }
         
         FactionPersistentState.FactionInfo targetFaction = data.getFaction(allyName);
         if (targetFaction == null) {
              player.method_7353(class_2561.method_43470("Faction " + allyName + " not found!").method_27692(class_124.field_1061), false);
              return;
         }
         
         if (myFaction.allies.contains(allyName)) {
             player.method_7353(class_2561.method_43470("Already allied with " + allyName).method_27692(class_124.field_1054), false);
             return;
         }
         
         myFaction.allies.add(allyName);
         data.method_80();
         player.method_7353(class_2561.method_43470("You have allied with " + allyName + ". (Trust)").method_27692(class_124.field_1060), false);
         notifyFaction(world, allyName, class_2561.method_43470(myFaction.name + " has declared you an ally.").method_27692(class_124.field_1054));
    }
    
    /**
     * Removes allyName only from this faction's own allies set; the other side's entry, if any,
     * stays, and the named faction need not exist.
     */
    public static void enemyFaction(class_3222 player, String enemyName) {
         class_3218 world = player.method_51469();
         FactionPersistentState data = getData(world);
         FactionPersistentState.FactionInfo myFaction = data.getPlayerFaction(player.method_5667());
         if (myFaction == null) {
             player.method_7353(class_2561.method_43470("You are not in a faction!").method_27692(class_124.field_1061), false);
             return;
         }
         if (!myFaction.owner.equals(player.method_5667())) {
             player.method_7353(class_2561.method_43470("Only the owner can manage allies!").method_27692(class_124.field_1061), false);
             return;
         }
         
         if (!myFaction.allies.contains(enemyName)) {
             player.method_7353(class_2561.method_43470("You are not allied with " + enemyName).method_27692(class_124.field_1054), false);
             return;
         }
         
         myFaction.allies.remove(enemyName);
         data.method_80();
         player.method_7353(class_2561.method_43470("You have un-allied " + enemyName).method_27692(class_124.field_1061), false);
    }

    /**
     * Non-player targets and factionless sources give false. A shared faction gives true.
     * Otherwise the result is true only when the source's own allies set names the target's
     * faction. Example: Red allied Blue but Blue never allied Red, so Red hitting Blue gives true
     * and Blue hitting Red gives false.
     */
    public static boolean areAllies(class_3222 source, class_1309 target) {
        if (target instanceof class_3222 targetPlayer) {
            class_3218 world = source.method_51469();
            FactionPersistentState data = getData(world);
            FactionPersistentState.FactionInfo sourceFaction = data.getPlayerFaction(source.method_5667());
            FactionPersistentState.FactionInfo targetFaction = data.getPlayerFaction(targetPlayer.method_5667());
            
            // No faction = no ally protection
            if (sourceFaction == null) return false;
            
            // Same faction = ally
            if (targetFaction != null && sourceFaction.name.equals(targetFaction.name)) return true;
            
            // Explicit ally
            if (targetFaction != null && sourceFaction.allies.contains(targetFaction.name)) return true;
        }
        return false;
    }

    /**
     * leaveFaction replies with an error when the player has no faction; the chat toggle is
     * cleared afterwards in either case.
     */
    public static void reset(class_3222 player) {
        leaveFaction(player);
        chatModePlayers.remove(player.method_5667());
    }
}
