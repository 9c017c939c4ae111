// Stand-in for Fabric API's AttachmentRegistry: creates attachment types and finds them by id when data is loaded.
package net.fabricmc.fabric.api.attachment.v1;

import com.mojang.serialization.Codec;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;
import java.util.function.Supplier;
import net.minecraft.class_2960;

public final class AttachmentRegistry {
    private static final Map<class_2960, AttachmentType<?>> TYPES = new HashMap<>();

    public static <A> AttachmentType<A> create(class_2960 id, Consumer<Builder<A>> setup) {
        Builder<A> builder = new Builder<>();
        setup.accept(builder);
        AttachmentType<A> type = new AttachmentType<>(id, builder.codec, builder.initializer, builder.copyOnDeath);
        // A reused id silently replaces the earlier type here; Fabric API throws on a duplicate
        // id.
        TYPES.put(id, type);
        return type;
    }

    public static AttachmentType<?> get(class_2960 id) {
        return TYPES.get(id);
    }

    public static class Builder<A> {
        private Codec<A> codec;
        private Supplier<A> initializer;
        private boolean copyOnDeath;

        public Builder<A> persistent(Codec<A> codec) {
            this.codec = codec;
            return this;
        }

        public Builder<A> initializer(Supplier<A> initializer) {
            this.initializer = initializer;
            return this;
        }

        public Builder<A> copyOnDeath() {
            this.copyOnDeath = true;
            return this;
        }
    }
}
