/*
 * Holds the elysium:sync_ring identifier as a shared networking constant.
 */
package name.modid.network;

import net.minecraft.class_2960;

public class ModNetworkingConstants {
    public static final class_2960 SYNC_RING = class_2960.method_60655("elysium", "sync_ring");
}
