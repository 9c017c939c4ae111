/*
 * When class_465's method_2380 ends, this draws a "Ring Slot" tooltip at the mouse if the shadowed
 * field_2787 slot passes the test below, and otherwise draws nothing.
 */
package name.modid.mixin.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1735;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_465;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_465.class)
public abstract class RingSlotTooltipMixin {
    @Shadow
    @Nullable
    protected class_1735 field_2787;

    @Inject(method = "method_2380", at = @At("TAIL"))
    private void renderRingSlotTooltip(class_332 context, int mouseX, int mouseY, CallbackInfo ci) {
        // Empty ring slot: slot 46 backed by a single-slot inventory
        if (this.field_2787 != null &&
                !this.field_2787.method_7681() &&
                this.field_2787.field_7874 == 46 &&
                this.field_2787.field_7871.method_5439() == 1) {

             // The tooltip is drawn at the raw mouseX and mouseY using
             // class_310.method_1551().field_1772. Since this runs at TAIL, it comes after
             // everything method_2380 drew.
             context.method_51438(class_310.method_1551().field_1772,
                             class_2561.method_43470("Ring Slot"),
                             mouseX,
                             mouseY);
        }
    }
}
