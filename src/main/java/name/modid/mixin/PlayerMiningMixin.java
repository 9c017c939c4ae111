/*
 * Scales the value method_7351 returns for players by one plus the sum of CustomVisualEffects'
 * Blessed Hands and Fortified Grip mining boosts, leaving it untouched when neither boost is
 * positive.
 */
package name.modid.mixin;

import name.modid.util.CustomVisualEffects;

import net.minecraft.class_1657;
import net.minecraft.class_2680;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1657.class)
public class PlayerMiningMixin {
    
    @Inject(method = "method_7351", at = @At("RETURN"), cancellable = true)
    private void modifyMiningSpeed(class_2680 block, CallbackInfoReturnable<Float> cir) {
        class_1657 player = (class_1657) (Object) this;
        
        // Apply all mining-related ring bonuses
        float totalMultiplier = 1.0f;
        
        // Blessed Hands and Fortified Grip bonuses
        float blessedBoost = CustomVisualEffects.getBlessedHandsMiningSpeed(player);
        float fortifiedBoost = CustomVisualEffects.getFortifiedGripMiningSpeed(player);
        
        // The boosts add rather than multiply: a base of 4.0 with boosts of 0.5 and 1.5 becomes
        // 4.0 × 3.0 = 12.0.
        if (blessedBoost > 0 || fortifiedBoost > 0) {
            totalMultiplier += blessedBoost + fortifiedBoost;
            cir.setReturnValue(cir.getReturnValue() * totalMultiplier);
        }
    }
}
