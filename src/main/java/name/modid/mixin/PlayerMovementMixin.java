/*
 * Rescales the horizontal part of the movement input passed into class_1657's method_6091, using a
 * per-player multiplier from CustomMovementHandler, and leaves the vertical part as given.
 */
package name.modid.mixin;

import name.modid.util.CustomMovementHandler;

import net.minecraft.class_1657;
import net.minecraft.class_243;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

@Mixin(class_1657.class)
public class PlayerMovementMixin {
    // Scales the movement input vector before travel applies it.
    @ModifyVariable(method = "method_6091", at = @At("HEAD"), argsOnly = true)
    private class_243 modifyTravelMovement(class_243 movementInput) {
        class_1657 player = (class_1657) (Object) this;
        float speedMult = CustomMovementHandler.getSpeedMultiplier(player);
        
        // The float compare is exact: a multiplier of exactly 1.0 returns the argument untouched,
        // while 1.5 on (0.2, 0, 0.8) yields (0.3, 0, 1.2).
        if (speedMult != 1.0f) {
             // Just scaling X and Z input.
             return movementInput.method_18805(speedMult, 1.0, speedMult);
        }
        return movementInput;
    }
}
