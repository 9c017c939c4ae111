// Stand-in for Minecraft's SoundEvents.
package net.minecraft;

/**
 * Holds just four sounds, unlike Minecraft's SoundEvents, which declares every vanilla sound.
 */
public class class_3417 {
    public static final class_3414 field_14550 = new class_3414("entity.ender_dragon.flap");
    public static final class_3414 field_14669 = new class_3414("block.portal.trigger");
    public static final class_3414 field_14890 = new class_3414("item.chorus_fruit.teleport");
    public static final class_3414 field_14931 = new class_3414("item.totem.use");
}
