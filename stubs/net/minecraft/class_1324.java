// Stand-in for Minecraft's EntityAttributeInstance: one attribute of one entity, with its modifiers.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public class class_1324 {
    private double baseValue;
    private final Map<class_2960, class_1322> modifiers = new LinkedHashMap<>();

    public class_1324(double baseValue) {
        this.baseValue = baseValue;
    }

    public void setBaseValue(double baseValue) {
        this.baseValue = baseValue;
    }

    public boolean method_6196(class_2960 id) {
        return modifiers.containsKey(id);
    }

    public class_1322 method_6199(class_2960 id) {
        return modifiers.get(id);
    }

    public boolean method_6200(class_2960 id) {
        return modifiers.remove(id) != null;
    }

    public void method_26835(class_1322 modifier) {
        if (modifiers.putIfAbsent(modifier.comp_2447(), modifier) != null) {
            throw new IllegalArgumentException("Modifier is already applied on this attribute!");
        }
    }

    public void method_26837(class_1322 modifier) {
        // This only adds the modifier here, while the game also keeps it as persistent so it is
        // saved.
        method_26835(modifier);
    }

    public Map<class_2960, class_1322> getModifiers() {
        return modifiers;
    }

    // Base plus added values, then multiplied by the base multipliers' sum and by each total multiplier.
    public double getValue() {
        double added = baseValue;
        for (class_1322 m : modifiers.values()) if (m.comp_2450() == class_1322.class_1323.field_6328) added += m.comp_2449();
        double value = added;
        for (class_1322 m : modifiers.values()) if (m.comp_2450() == class_1322.class_1323.field_6330) value += added * m.comp_2449();
        for (class_1322 m : modifiers.values()) if (m.comp_2450() == class_1322.class_1323.field_6331) value *= 1 + m.comp_2449();
        // The result is not clamped to the attribute's minimum and maximum here, which the game
        // does.
        return value;
    }
}
