// Stand-in for Minecraft's Items: the few vanilla items the mod and the console use.
package net.minecraft;

public class class_1802 {
    public static final class_1792 field_8255 = register("shield", 1, class_1304.field_6171);
    public static final class_1792 STICK = register("stick", 64);
    public static final class_1792 DIAMOND = register("diamond", 64);
    public static final class_1792 GOLD_INGOT = register("gold_ingot", 64);
    public static final class_1792 EMERALD = register("emerald", 64);
    public static final class_1792 AMETHYST_SHARD = register("amethyst_shard", 64);
    public static final class_1792 DIAMOND_SWORD = register("diamond_sword", 1);
    public static final class_1792 IRON_CHESTPLATE = register("iron_chestplate", 1, class_1304.field_6174);

    private static class_1792 register(String name, int maxCount) {
        return register(name, maxCount, null);
    }

    // An item worn in an equipment slot (the shield in the offhand, armor) names it.
    private static class_1792 register(String name, int maxCount, class_1304 equipmentSlot) {
        class_2960 id = class_2960.method_60655("minecraft", name);
        class_1792 item = new class_1792(new class_1792.class_1793().method_7889(maxCount).method_63686(class_5321.method_29179(class_7924.field_41197, id)));
        item.equipmentSlot = equipmentSlot;
        return class_2378.method_10230(class_7923.field_41178, id, item);
    }
}
