package name.modid.mixin;

import name.modid.util.ReincarnationHandler;

import net.minecraft.class_1297;
import net.minecraft.class_3222;
import net.minecraft.class_3324;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_3324.class)
public class PlayerManagerMixin {

    /**
     * At RETURN the new player entity exists. remap = false uses the method name as written.
     * keepEverything is passed on unchanged.
     */
    @Inject(method = "method_14556", at = @At("RETURN"), remap = false)
    private void onRespawn(class_3222 player, boolean keepEverything, class_1297.class_5529 reason, CallbackInfoReturnable<class_3222> cir) {
        class_3222 newPlayerEntity = cir.getReturnValue();

        // Rings live in a separate ringInventory, so vanilla respawn logic does not
        // carry them over: a ring kept by keepInventory comes back through its attachment, copied on death.
        // Both keep-inventory and normal respawns are otherwise handled by the ReincarnationHandler.

        ReincarnationHandler.onPlayerRespawn(newPlayerEntity, keepEverything);
    }
}
