/*
 * Defines a payload that carries an int entity id and a class_1799 stack under the id
 * elysium:ring_sync.
 */
package name.modid.network;

import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record RingSyncPayload(int entityId, class_1799 stack) implements class_8710 {
    public static final class_8710.class_9154<RingSyncPayload> ID = new class_8710.class_9154<>(class_2960.method_60655("elysium", "ring_sync"));
    /**
     * The fields are encoded in the listed pair order, entityId then stack, and decoded back
     * through the canonical constructor. Reordering the pairs changes the wire layout that both
     * sides rely on.
     */
    public static final class_9139<class_9129, RingSyncPayload> CODEC = class_9139.method_56435(
            class_9135.field_49675, RingSyncPayload::entityId,

            class_1799.field_48350, RingSyncPayload::stack,
            RingSyncPayload::new
    );

    @Override
    public class_8710.class_9154<RingSyncPayload> method_56479() {
        return ID;
    }
}
