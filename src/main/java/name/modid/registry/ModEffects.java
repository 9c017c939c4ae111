/*
 * Registers the SILENCE effect under elysium:silence when the class initialises. It keeps the
 * class_6880 wrapper returned by method_47985, which callers use instead of the raw SilenceEffect.
 */
package name.modid.registry;

import name.modid.effect.SilenceEffect;

import net.minecraft.class_1291;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_6880;
import net.minecraft.class_7923;

public class ModEffects {
    public static final class_6880<class_1291> SILENCE =
        register("silence", new SilenceEffect());

    private static class_6880<class_1291> register(String name, class_1291 mobEffect) {
        return class_2378.method_47985(class_7923.field_41174, class_2960.method_60655("elysium", name), mobEffect);
    }
    
    // Calling this loads the class, which registers the effects above
    public static void registerEffects() {
    }
}
