// Stand-in for Minecraft's BlockPos: the block a position lies in.
package net.minecraft;

/**
 * No equals or hashCode here, unlike Minecraft's BlockPos, so positions compare by identity.
 */
public class class_2338 extends class_2382 {
    public class_2338(double x, double y, double z) {
        super((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }
}
