/*
 * Registers four server event hooks for ring items and one disconnect hook. On attack, the ring in
 * slot 0 of the ring inventory gets onAttack. Kills are passed to RingAbilityHandler. Item use is
 * blocked while the player is silenced. On join, every inventory stack, the ring slot and the
 * attached ring are checked against RingPersistentState: an owned unique ring checks the owner in,
 * an ownerless one is claimed, and any other copy is emptied. Disconnect records last-seen time.
 */
package name.modid.util;

import java.util.HashSet;
import java.util.Set;
import java.util.function.Consumer;

import name.modid.item.RingItem;
import name.modid.mixin.ElysiumLevelAccessor;
import name.modid.registry.ModEffects;

import net.fabricmc.fabric.api.entity.event.v1.ServerEntityCombatEvents;
import net.fabricmc.fabric.api.event.player.AttackEntityCallback;
import net.fabricmc.fabric.api.event.player.UseItemCallback;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_7923;

public class ModRingEvents {
    public static void register() {
        // Ring attack logic
        AttackEntityCallback.EVENT.register((player, world, hand, entity, hitResult) -> {
            // Runs only on the server, only for hand class_1268.field_5808, and only for players
            // that implement IRingPlayerEntity. The result is field_5811 in every case, so the
            // ring never changes what the callback returns.
            if (!((ElysiumLevelAccessor) world).getIsClientSide() && 
                hand == class_1268.field_5808 && 
                player instanceof IRingPlayerEntity ringPlayerEntity) {
                class_1799 ringStack = ringPlayerEntity.getRingInventory().method_5438(0);
                if (!ringStack.method_7960() && ringStack.method_7909() instanceof RingItem ring) {
                    ring.onAttack(player, entity);
                }
            }
            return class_1269.field_5811;
        });

        // Ring kill logic
        ServerEntityCombatEvents.AFTER_KILLED_OTHER_ENTITY.register((world, entity, killedEntity, damageSource) -> {
            if (entity instanceof class_1657 player) {
                RingAbilityHandler.onPlayerKill(player, killedEntity);
            }
        });

        // Global Silence Logic (Item Usage)
        UseItemCallback.EVENT.register((player, world, hand) -> {
            // Either the ModEffects.SILENCE effect or CustomStatusTracker's own flag is enough to
            // block use.
            if (player.method_6059(ModEffects.SILENCE) || CustomStatusTracker.isSilenced(player)) {
                return class_1269.field_5814;
            }
            return class_1269.field_5811;
        });

        // Authenticity & Duplication Validation
        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> {
            class_3222 player = handler.method_32311();
            RingPersistentState state = RingPersistentState.getServerState(server);

            // Helper to validate a stack; a unique ring already seen in this check is a duplicate
            Set<String> seen = new HashSet<>();
            // seen spans the whole join check, so each unique ring id counts once across the
            // inventory, the ring slot and the attachment.
            Consumer<class_1799> validate = (stack) -> {
                if (stack.method_7960() || !(stack.method_7909() instanceof RingItem)) return;

                class_2960 id = class_7923.field_41178.method_10221(stack.method_7909());
                String ringId = id.toString();

                if (RingPersistentState.UNIQUE_RINGS.contains(ringId)) {
                    // seen.add runs first and always records the id. A second copy of a ring the
                    // player owns therefore fails this branch and falls through to isCraftable.
                    // Example: an owner carrying two copies of the same unique ring gets a
                    // check-in for the first; the second is claimed only if isCraftable is true,
                    // and is otherwise emptied.
                    if (seen.add(ringId) && state.isOwner(ringId, player)) {
                        state.updateLastSeen(player.method_5667()); // Regular check-in
                    } else if (state.isCraftable(ringId)) {
                        // Ownerless -> claim it
                        state.claimRing(ringId, player);
                        player.method_7353(class_2561.method_43470("§6[Elysium] You have claimed the " + stack.method_7964().getString()), false);
                    } else {
                        // Another player owns it! Destroy
                        player.method_7353(class_2561.method_43470("§c[Elysium] The " + stack.method_7964().getString() + " crumbles to dust... (Owned by another)"), false);
                        stack.method_7939(0);
                    }
                }
            };

            // Validate Inventory
            for (int i = 0; i < player.method_31548().method_5439(); i++) {
                validate.accept(player.method_31548().method_5438(i));
            }

            // Validate Ring Slot
            if (player instanceof IRingPlayerEntity ringPlayer) {
                validate.accept(ringPlayer.getRingInventory().method_5438(0));
                // At join the worn ring is still in its attachment: the slot is filled on the first tick
                validate.accept(player.getAttachedOrElse(ModAttachments.RING_STACK, class_1799.field_8037));
            }
        });
        
        // Setup Disconnect to update LastSeen
        ServerPlayConnectionEvents.DISCONNECT.register((handler, server) -> {
             // Paired with the join check-in, so last-seen is refreshed at both ends of a session.
             RingPersistentState.getServerState(server).updateLastSeen(handler.method_32311().method_5667());
        });
    }
}
