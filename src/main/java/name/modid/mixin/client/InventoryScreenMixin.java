/*
 * After class_490's method_2389 finishes its own drawing, this paints an 18-pixel square at a
 * fixed offset from the screen origin read through HandledScreenAccessor. The square is a solid
 * fill with a two-tone border drawn over it.
 */
package name.modid.mixin.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_332;
import net.minecraft.class_490;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_490.class)
public class InventoryScreenMixin {
    @Inject(method = "method_2389", at = @At("TAIL"))
    private void drawRingSlotBackground(class_332 context, float delta, int mouseX, int mouseY, CallbackInfo ci) {
        var accessor = (HandledScreenAccessor) (Object) this;
        var x = accessor.getX();
        var y = accessor.getY();
        
        // Ring slot background position relative to the screen's top-left corner
        int sx = x + 76;
        int sy = y + 43;
        
        int size = 18;
        // The colours are ARGB with a full 0xFF alpha byte, so every rectangle is opaque.
        int gray = 0xFF8B8B8B; // Vanilla gray
        int darkOutline = 0xFF373737;
        int lightOutline = 0xFFFFFFFF;
        
        // Fill
        context.method_25294(sx, sy, sx + size, sy + size, gray);
        
        // Borders
        context.method_25294(sx, sy, sx + size - 1, sy + 1, darkOutline); // Top
        // The dark top and left edges stop one pixel short of the far side, and the light bottom
        // and right edges are drawn after them. As a result the light edges own the top-right and
        // bottom-left corner pixels.
        context.method_25294(sx, sy, sx + 1, sy + size - 1, darkOutline); // Left
        context.method_25294(sx, sy + size - 1, sx + size, sy + size, lightOutline); // Bottom
        context.method_25294(sx + size - 1, sy, sx + size, sy + size, lightOutline); // Right
    }
}
