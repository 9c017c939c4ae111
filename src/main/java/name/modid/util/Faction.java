/*
 * Pairs each faction constant with a display string and a class_124 color. getDisplayName builds a
 * new class_2561 from the string styled with that color on every call, while getColor returns the
 * stored value.
 */
package name.modid.util;

import net.minecraft.class_124;
import net.minecraft.class_2561;

/**
 * Factions with their display name and color
 */
public enum Faction {
    AETHERIUS("Aetherius", class_124.field_1065),
    ABYSSAL("Abyssal", class_124.field_1064),
    EQUILIBRIUM("Equilibrium", class_124.field_1080),
    NONE("None", class_124.field_1068);
    
    private final String displayName;
    private final class_124 color;
    
    Faction(String displayName, class_124 color) {
        this.displayName = displayName;
        this.color = color;
    }
    
    public class_2561 getDisplayName() {
        return class_2561.method_43470(displayName).method_27692(color);
    }
    
    public class_124 getColor() {
        return color;
    }
}
