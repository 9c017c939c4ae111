/*
 * Runs after the crafting grid's result is computed and, on the server only, blanks result slot 0
 * when the output item's registry id is in RingPersistentState.UNIQUE_RINGS and the server's saved
 * state reports that ring as not craftable. Because the injection is at RETURN, it overrides
 * whatever result the original method placed there.
 */
package name.modid.mixin;

import name.modid.util.RingPersistentState;

import net.minecraft.class_1263;
import net.minecraft.class_1657;
import net.minecraft.class_1703;
import net.minecraft.class_1714;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_7923;
import net.minecraft.class_8566;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1714.class)
public abstract class CraftingScreenHandlerMixin {
    @Inject(method = "method_17399", at = @At("RETURN"))
    private static void onUpdateResult(class_1703 handler, class_1937 world, class_1657 player, class_8566 craftingInventory, class_1263 resultInventory, CallbackInfo ci) {
        if (!world.method_8608() && player instanceof class_3222 serverPlayer) {
            class_1799 output = resultInventory.method_5438(0);
            if (!output.method_7960()) {
                class_2960 id = class_7923.field_41178.method_10221(output.method_7909());
                String ringId = id.toString();
                if (RingPersistentState.UNIQUE_RINGS.contains(ringId)) {
                    // The cast relies on the method_8608 check having ruled out a client world;
                    // the state is per server, so all players share one craftability answer per
                    // ring id.
                    RingPersistentState state = RingPersistentState.getServerState(((class_3218) world).method_8503());
                    if (!state.isCraftable(ringId)) {
                        resultInventory.method_5447(0, class_1799.field_8037);
                    }
                }
            }
        }
    }
}
