// Stand-in for Minecraft's BlockState: a block kind with its hardness.
package net.minecraft;

public record class_2680(String name, float hardness) {
    public static final class_2680 STONE = new class_2680("stone", 1.5f);
}
