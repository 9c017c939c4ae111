/*
 * Adds two behaviours to living entities: players get CustomMovementHandler's jump boost added to
 * the value method_6106 returns, and entities frozen by WatcherRing have their tick cancelled at
 * its start.
 */
package name.modid.mixin;

import name.modid.item.rings.equilibrium.WatcherRing;
import name.modid.util.CustomMovementHandler;

import net.minecraft.class_1309;
import net.minecraft.class_1657;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1309.class)
public class LivingEntityMixin {
    
    @Inject(method = "method_6106", at = @At("RETURN"), cancellable = true)
    private void modifyJumpHeight(CallbackInfoReturnable<Float> cir) {
        if ((Object) this instanceof class_1657 player) {
            float jumpBoost = CustomMovementHandler.getJumpBoost(player);
            // Only a positive boost changes the returned value; zero or negative leaves it as
            // computed.
            if (jumpBoost > 0) {
                cir.setReturnValue(cir.getReturnValue() + jumpBoost);
            }
        }
    }
    
    @Inject(method = "method_5773", at = @At("HEAD"), cancellable = true)
    private void onTick(CallbackInfo ci) {
        class_1309 entity = (class_1309) (Object) this;
        // The count is lowered before the second check, so the tick that takes it from 1 to 0 runs
        // normally; a 200-tick freeze therefore cancels 199 ticks.
        if (WatcherRing.isFrozen(entity)) {
            WatcherRing.decrementFreeze(entity.method_5628());
            if (WatcherRing.isFrozen(entity)) {
                ci.cancel();
            }
        }
    }
}
