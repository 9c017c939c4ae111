// Stand-in for Minecraft's TagKey: a named tag of registry values.
package net.minecraft;

/**
 * Holds only the id; Minecraft's TagKey also holds its registry.
 */
public record class_6862<T>(class_2960 id) {
}
