// Stand-in for Minecraft's GameRules: the server's boolean rules by name (keepInventory), set with /gamerule.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_1928 {
    public static final class_4313 field_19389 = new class_4313("keepInventory");
    private final Map<String, Boolean> values = new HashMap<>();

    public boolean method_8355(class_4313 rule) {
        return values.getOrDefault(rule.name(), false);
    }

    public void set(class_4313 rule, boolean value) {
        values.put(rule.name(), value);
    }

    public record class_4313(String name) {
    }
}
