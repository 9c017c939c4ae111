/*
 * Exposes the world's field_9236 flag, which the rings and mixins check to keep their logic
 * server-side.
 */
package name.modid.mixin;

import net.minecraft.class_1937;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_1937.class)
public interface ElysiumLevelAccessor {
    @Accessor(value = "field_9236", remap = false)
    boolean getIsClientSide();
}
