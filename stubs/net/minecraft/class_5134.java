// Stand-in for Minecraft's EntityAttributes: the vanilla attributes the mod uses.
package net.minecraft;

import java.util.List;

public class class_5134 {
    public static final class_6880<class_1320> field_23716 = of("max_health", 20);
    public static final class_6880<class_1320> field_23718 = of("knockback_resistance", 0);
    public static final class_6880<class_1320> field_23719 = of("movement_speed", 0.1);
    public static final class_6880<class_1320> field_23721 = of("attack_damage", 1);
    public static final class_6880<class_1320> field_23723 = of("attack_speed", 4);
    public static final class_6880<class_1320> field_23724 = of("armor", 0);
    public static final class_6880<class_1320> field_23725 = of("armor_toughness", 0);
    public static final class_6880<class_1320> field_23726 = of("luck", 0);
    public static final class_6880<class_1320> field_47758 = of("block_interaction_range", 4.5);
    public static final class_6880<class_1320> field_47759 = of("entity_interaction_range", 3);
    public static final List<class_6880<class_1320>> ALL = List.of(field_23716, field_23718, field_23719, field_23721,
            field_23723, field_23724, field_23725, field_23726, field_47758, field_47759);

    /**
     * Wraps the attribute as a direct entry, where Minecraft registers it and hands back the
     * registry's reference entry.
     */
    private static class_6880<class_1320> of(String name, double defaultValue) {
        return class_6880.method_40223(new class_1320(name, defaultValue));
    }
}
