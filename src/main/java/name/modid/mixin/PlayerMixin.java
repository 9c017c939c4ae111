/*
 * Targets class_1657 with no fields, methods or injections, so it changes nothing in that class.
 */
package name.modid.mixin;

import net.minecraft.class_1657;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(class_1657.class)
public abstract class PlayerMixin {
}
