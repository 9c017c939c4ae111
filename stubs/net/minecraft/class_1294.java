// Stand-in for Minecraft's StatusEffects: the vanilla effects the mod uses, registered by id.
package net.minecraft;

public class class_1294 {
    public static final class_6880<class_1291> field_5899 = register("poison", class_4081.field_18272);
    public static final class_6880<class_1291> field_5903 = register("hunger", class_4081.field_18272);
    public static final class_6880<class_1291> field_5904 = register("speed", class_4081.field_18271);
    public static final class_6880<class_1291> field_5907 = register("resistance", class_4081.field_18271);
    public static final class_6880<class_1291> field_5909 = register("slowness", class_4081.field_18272);
    public static final class_6880<class_1291> field_5910 = register("strength", class_4081.field_18271);
    public static final class_6880<class_1291> field_5912 = register("glowing", class_4081.field_18273);
    public static final class_6880<class_1291> field_5916 = register("nausea", class_4081.field_18272);
    public static final class_6880<class_1291> field_5919 = register("blindness", class_4081.field_18272);
    public static final class_6880<class_1291> field_5924 = register("regeneration", class_4081.field_18271);
    public static final class_6880<class_1291> field_38092 = register("darkness", class_4081.field_18272);

    private static class_6880<class_1291> register(String name, class_4081 category) {
        // Every effect gets color 0 in this stub, whereas the game gives each effect its own
        // color.
        return class_6880.method_40223(class_2378.method_10230(class_7923.field_41174, class_2960.method_60654(name), new class_1291(category, 0)));
    }
}
