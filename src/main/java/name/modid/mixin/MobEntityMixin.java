/*
 * Cancels method_5980 at its start when the target passed in is a player implementing
 * IRingPlayerEntity whose ring slot 0 holds the Harbinger ring, so the method body never runs for
 * that target. Any other target, including null, falls through to the original code.
 */
package name.modid.mixin;

import name.modid.registry.ModItems;
import name.modid.util.IRingPlayerEntity;

import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1308.class)
public class MobEntityMixin {

    @Inject(method = "method_5980", at = @At("HEAD"), cancellable = true)
    private void harbingerIgnoreTarget(class_1309 target, CallbackInfo ci) {
        if (target instanceof class_1657 player && player instanceof IRingPlayerEntity ringPlayer) {
            class_1799 ringStack = ringPlayer.getRingInventory().method_5438(0);
            if (ringStack.method_7909() == ModItems.HARBINGER_RING) {
                ci.cancel();
            }
        }
    }
}
