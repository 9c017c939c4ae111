/*
 * Gives FactionManager.handleChat the first look at each class_2797 packet reaching method_12048,
 * passing the shadowed field_14140 and the packet's comp_945 value.
 */
package name.modid.mixin;

import name.modid.util.FactionManager;

import net.minecraft.class_2797;
import net.minecraft.class_3222;
import net.minecraft.class_3244;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_3244.class)
public class ServerPlayNetworkHandlerMixin {
    @Shadow public class_3222 field_14140;

    @Inject(method = "method_12048", at = @At("HEAD"), cancellable = true)
    private void onChatMessage(class_2797 packet, CallbackInfo ci) {
        // Because this runs at HEAD, a true result cancels before any of method_12048's own body
        // runs, and false lets it carry on unchanged.
        if (FactionManager.handleChat(this.field_14140, packet.comp_945())) {
            ci.cancel();
        }
    }
}
