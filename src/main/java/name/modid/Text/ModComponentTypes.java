/*
 * Registers the mod's custom item data components under the elysium namespace.
 */
package name.modid.Text;

import java.util.function.UnaryOperator;

import name.modid.Elysium;

import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_3902;
import net.minecraft.class_7923;
import net.minecraft.class_9331;

public class ModComponentTypes {
    /**
     * A marker component whose value is a single constant; RingItem attaches it to every ring.
     */
    public static final class_9331<class_3902> IS_RING = register("is_ring", b -> b.method_57881(class_3902.field_51563));

    private static <T> class_9331<T> register(String name, UnaryOperator<class_9331.class_9332<T>> builder) {
        return class_2378.method_10230(class_7923.field_49658, class_2960.method_60655("elysium", name), builder.apply(class_9331.method_57873()).method_57880());
    }

    /**
     * Only logs, but calling it loads the class so the static IS_RING registration runs at a known
     * point in startup.
     */
    public static void initialize() {
        Elysium.LOGGER.info("Registering Data Texts for " + Elysium.MOD_ID);
    }
}
