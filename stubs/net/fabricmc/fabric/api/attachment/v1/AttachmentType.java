// Stand-in for Fabric API's AttachmentType: an id, the codec that saves it (if persistent), its initializer and whether a respawn after death keeps it.
package net.fabricmc.fabric.api.attachment.v1;

import com.mojang.serialization.Codec;
import java.util.function.Supplier;
import net.minecraft.class_2960;

public record AttachmentType<A>(class_2960 id, Codec<A> codec, Supplier<A> initializer, boolean copyOnDeath) {
}
