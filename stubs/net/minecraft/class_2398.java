// Stand-in for Minecraft's ParticleTypes.
package net.minecraft;

/**
 * Only seven of Minecraft's particle types, and none of them is put in a registry.
 */
public class class_2398 {
    public static final class_2400 field_11207 = new class_2400("end_rod");
    public static final class_2400 field_11215 = new class_2400("enchant");
    public static final class_2400 field_11240 = new class_2400("flame");
    public static final class_2400 field_11251 = new class_2400("smoke");
    public static final class_2400 field_22246 = new class_2400("soul_fire_flame");
    public static final class_2400 field_22248 = new class_2400("crimson_spore");
    public static final class_2400 field_23114 = new class_2400("soul");
}
