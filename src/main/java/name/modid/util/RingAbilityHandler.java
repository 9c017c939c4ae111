/*
 * Dispatches ring hooks for a player's ring inventory. Each server-side tick compares slot 0 with
 * a cached copy. When they differ, it unequips the old ring, equips the new one and refreshes the
 * cache, then runs the worn-tick effect. The other entry points pass the active-ability, kill and
 * damage events to whichever RingItem sits in slot 0.
 */
package name.modid.util;

import name.modid.item.RingItem;
import name.modid.mixin.ElysiumLevelAccessor;

import net.minecraft.class_1277;
import net.minecraft.class_1282;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;

public class RingAbilityHandler {

    public static void onPlayerEntityTick(class_1657 player) {
        if (((ElysiumLevelAccessor) player.method_73183()).getIsClientSide()) {
            return; // Only run cache logic server-side
        }

        if (player instanceof IRingPlayerEntity ringPlayerEntity) {
            class_1277 inventory = ringPlayerEntity.getRingInventory();
            class_1799 currentStack = inventory.method_5438(0);
            class_1799 cachedStack = ringPlayerEntity.getCachedRing();

            // Any difference this comparison reports counts as a change, so unequip and equip both
            // fire again.
            boolean changed = !class_1799.method_7973(currentStack, cachedStack);

            // Unequip runs before equip, so the old ring's effects end before the new ring applies
            // its own. The cache then stores a copy, which keeps later edits to the live stack
            // visible as a change.
            if (changed) {
                // Unequip old ring
                if (!cachedStack.method_7960() && cachedStack.method_7909() instanceof RingItem oldRing) {
                    oldRing.onUnequip(player, cachedStack);
                }

                // Equip new ring
                if (!currentStack.method_7960() && currentStack.method_7909() instanceof RingItem newRing) {
                    newRing.onEquip(player, currentStack);
                }

                // Update cache
                ringPlayerEntity.setCachedRing(currentStack.method_7972());
            }

            // Run constant tick effects (if holding a ring)
            if (!currentStack.method_7960() && currentStack.method_7909() instanceof RingItem ring) {
                // This also runs on the same tick as onEquip.
                ring.onWornTick(player, currentStack);
            }
        }
    }


    public static void onActiveAbility(class_1657 player) {
        if (player instanceof IRingPlayerEntity ringPlayerEntity) {
            class_1799 stack = ringPlayerEntity.getRingInventory().method_5438(0);
            if (!stack.method_7960() && stack.method_7909() instanceof RingItem ring) {
                ring.onActiveAbility(player, stack);
                ringPlayerEntity.getRingInventory().method_5431(); // the ability may use up the ring: sync and save it
            }
        }
    }


    /**
     * Unlike onActiveAbility, this does not mark the ring inventory changed after the hook.
     */
    public static void onPlayerKill(class_1657 player, class_1309 target) {
        if (player instanceof IRingPlayerEntity ringPlayerEntity) {
            class_1799 stack = ringPlayerEntity.getRingInventory().method_5438(0);
            if (!stack.method_7960() && stack.method_7909() instanceof RingItem ring) {
                ring.onKill(player, target);
            }
        }
    }


    /**
     * Returns the ring's adjusted damage, or the original amount when slot 0 is empty or holds no
     * RingItem.
     */
    public static float onPlayerDamage(class_1657 player, class_1282 source, float amount) {
        if (player instanceof IRingPlayerEntity ringPlayerEntity) {
            class_1799 stack = ringPlayerEntity.getRingInventory().method_5438(0);
            if (!stack.method_7960() && stack.method_7909() instanceof RingItem ring) {
                return ring.onHurt(player, source, amount);
            }
        }
        return amount;
    }
}
