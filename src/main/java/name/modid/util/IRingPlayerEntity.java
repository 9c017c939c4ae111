/*
 * Interface a player class implements to expose a ring inventory and a cached ring stack; the NBT
 * hooks default to doing nothing.
 */
package name.modid.util;

import net.minecraft.class_1277;
import net.minecraft.class_1799;
import net.minecraft.class_2487;

public interface IRingPlayerEntity {
    class_1277 getRingInventory();
    
    default void readRingNbt(class_2487 nbt) {
    }

    default void writeRingNbt(class_2487 nbt) {
    }
    
    class_1799 getCachedRing();
    void setCachedRing(class_1799 stack);
}
