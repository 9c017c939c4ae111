package name.modid.util;

import net.fabricmc.fabric.api.attachment.v1.AttachmentRegistry;
import net.fabricmc.fabric.api.attachment.v1.AttachmentType;
import net.minecraft.class_1799;
import net.minecraft.class_2960;

public class ModAttachments {
    /**
     * The worn ring is saved with the player. It starts as an empty stack, so reads never see
     * null.
     */
    public static final AttachmentType<class_1799> RING_STACK = AttachmentRegistry.create(
            class_2960.method_60655("elysium", "ring_stack"),
            builder -> builder
                    .persistent(class_1799.field_49266)
                    .initializer(() -> class_1799.field_8037)
                    .copyOnDeath() // a ring kept by keepInventory comes back on the respawned player
    );

    // Copied on death to the respawned player, who gets it back from ReincarnationHandler
    public static final AttachmentType<ReincarnationHandler.ReincarnationData> REINCARNATION = AttachmentRegistry.create(
            class_2960.method_60655("elysium", "reincarnation"),
            builder -> builder
                    .persistent(ReincarnationHandler.ReincarnationData.CODEC)
                    .copyOnDeath()
    );

    /**
     * Calling this loads the class, and its static fields then register both attachment types. It
     * must run before either type is used.
     */
    public static void register() {
        // Just loading the instance triggers registration
    }
}
