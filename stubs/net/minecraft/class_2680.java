// Stand-in for Minecraft's BlockState: a block kind.
package net.minecraft;

public record class_2680(String name) {
    public static final class_2680 STONE = new class_2680("stone");
}
