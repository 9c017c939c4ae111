/*
 * Gives every player a one-slot ring inventory and the IRingPlayerEntity accessors. A change
 * listener sends the slot to the owner and tracking clients and, on the server, mirrors it into
 * the RING_STACK attachment. On the first server tick an empty slot is refilled from that
 * attachment, and every server tick then runs RingAbilityHandler. Incoming damage passes through
 * RingAbilityHandler.onPlayerDamage, and method_16078 hands the player to ReincarnationHandler
 * before dropping the ring unless game rule field_19389 is set.
 */
package name.modid.mixin;

import name.modid.Elysium;
import name.modid.network.RingSyncPayload;
import name.modid.util.IRingPlayerEntity;
import name.modid.util.ModAttachments;
import name.modid.util.ReincarnationHandler;
import name.modid.util.RingAbilityHandler;

import net.fabricmc.fabric.api.networking.v1.PlayerLookup;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1277;
import net.minecraft.class_1282;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1928;
import net.minecraft.class_1937;
import net.minecraft.class_2487;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyVariable;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1657.class)
public abstract class PlayerEntityMixin extends class_1309 implements IRingPlayerEntity {

    /**
     * One slot only; index 0 is what syncRing, the load and death code, MobEntityMixin and the
     * screen handler's ring slot all use.
     */
    @Unique
    private final class_1277 ringInventory = new class_1277(1);

    /**
     * Starts empty and is only reached through the interface getter and setter; nothing in this
     * file updates it.
     */
    @Unique
    private class_1799 cachedRing = class_1799.field_8037;

    protected PlayerEntityMixin(class_1299<? extends class_1309> entityType, class_1937 level) {
        super(entityType, level);
    }

    // Mixin does not merge a mixin's constructor body into the target, so the listener is registered here
    @Inject(method = "<init>*", at = @At("TAIL"))
    private void registerRingListener(CallbackInfo ci) {
        // Sync and persist the ring whenever the ring inventory changes
        ringInventory.method_5489(sender -> {
            // syncRing returns at once on the client, so there the listener does nothing.
            syncRing();
            if (!((ElysiumLevelAccessor) method_73183()).getIsClientSide()) {
                // Written even when the slot is empty, which is how taking a ring out clears the
                // saved attachment.
                class_1799 stack = ringInventory.method_5438(0);
                ((class_1657) (Object) this).setAttached(ModAttachments.RING_STACK, stack.method_7972());
                if (!stack.method_7960()) {
                    Elysium.LOGGER.info("Saved ring to attachment: " + stack);
                }
            }
        });
    }

    @Override
    public class_1277 getRingInventory() {
        return ringInventory;
    }

    @Override
    public class_1799 getCachedRing() {
        return cachedRing;
    }

    @Override
    public void setCachedRing(class_1799 stack) {
        this.cachedRing = stack;
    }

    @Unique
    public void syncRing() {
        if (((ElysiumLevelAccessor) method_73183()).getIsClientSide()) return;
        // The payload carries the entity id with slot 0, so receivers know whose ring it is; the
        // owner is sent it separately from the tracking players.
        RingSyncPayload payload = new RingSyncPayload(this.method_5628(), ringInventory.method_5438(0));
        for (class_3222 player : PlayerLookup.tracking(this)) {
            ServerPlayNetworking.send(player, payload);
        }
        if ((Object) this instanceof class_3222 self) {
            ServerPlayNetworking.send(self, payload);
        }
    }

    /**
     * Lets the first tick log the player's name once per player instance.
     */
    private boolean hasLoggedTick = false;
    /**
     * Set before the load attempt, so the attachment is read at most once per instance even when
     * it holds nothing.
     */
    @Unique
    private boolean hasLoadedRing = false;

    @Inject(method = "method_5773", at = @At("TAIL"))
    public void tickRings(CallbackInfo ci) {
        if (!hasLoggedTick) {
            Elysium.LOGGER.info("Elysium PlayerEntityMixin ticking for " + this.method_5477().getString());
            hasLoggedTick = true;
        }
        
        if (!((ElysiumLevelAccessor) method_73183()).getIsClientSide() && !hasLoadedRing) {
            hasLoadedRing = true;
            // A ring already in the slot wins over the attachment, so a slot filled before the
            // first tick is not overwritten.
            if (ringInventory.method_5438(0).method_7960()) {
                class_1799 attached = ((class_1657) (Object) this).getAttachedOrElse(ModAttachments.RING_STACK, class_1799.field_8037);
                if (!attached.method_7960()) {
                    ringInventory.method_5447(0, attached.method_7972());
                    Elysium.LOGGER.info("Loaded ring from attachment: " + attached);
                }
            }
        }
        
        if (!((ElysiumLevelAccessor) method_73183()).getIsClientSide()) {
            // Runs after the load step, so a restored ring takes part from the first server tick.
            RingAbilityHandler.onPlayerEntityTick((class_1657) (Object) this);
        }
    }

    @Override
    public void writeRingNbt(class_2487 compound) {
        // Unused; the ring is persisted through the attachment API
    }

    @Override
    public void readRingNbt(class_2487 compound) {
        // Unused; the ring is persisted through the attachment API
    }

    /**
     * Hooked at HEAD of the same method whose TAIL drops the ring, so ReincarnationHandler is
     * called while the slot and attachment still hold it.
     */
    @Inject(method = "method_16078", at = @At("HEAD"))
    public void saveForReincarnation(CallbackInfo ci) {
        if ((Object) this instanceof class_3222 self) {
            ReincarnationHandler.onPlayerDeath(self);
        }
    }

    @Inject(method = "method_16078", at = @At("TAIL"))
    public void dropRing(CallbackInfo ci) {
        // When the game rule is set, the slot and attachment are left alone, which is how a kept
        // ring returns after respawn; otherwise each non-empty slot is dropped, emptied and its
        // attachment cleared.
        if (!((ElysiumLevelAccessor) method_73183()).getIsClientSide() && method_73183() instanceof class_3218 world
                && !world.method_64395().method_8355(class_1928.field_19389)) {
            for (int i = 0; i < ringInventory.method_5439(); i++) {
                class_1799 stack = ringInventory.method_5438(i);
                if (!stack.method_7960()) {
                    ((class_1657) (Object) this).method_7329(stack, true, false);
                    ringInventory.method_5447(i, class_1799.field_8037);
                    ((class_1657) (Object) this).setAttached(ModAttachments.RING_STACK, class_1799.field_8037);
                    Elysium.LOGGER.info("Cleared ring attachment on death");
                }
            }
            ringInventory.method_5448();
        }
    }

    @ModifyVariable(method = "method_64397", at = @At("HEAD"), argsOnly = true)
    private float modifyDamageAmount(float amount, class_3218 world, class_1282 source, float originalAmount) {
        // Replaces the damage argument at method entry, so the rest of method_64397 sees the
        // ring-adjusted amount; originalAmount receives the same incoming value and is not used.
        return RingAbilityHandler.onPlayerDamage((class_1657) (Object) this, source, amount);
    }
}
