// Stand-in for Minecraft's ItemCooldownManager: per-item cooldowns that run down with ticks.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public class class_1796 {
    private final Map<class_1792, Integer> remaining = new LinkedHashMap<>();

    public boolean method_7904(class_1799 stack) {
        return remaining.containsKey(stack.method_7909());
    }

    public void method_62835(class_1799 stack, int ticks) {
        // Keyed by the item alone here, while the game keys by the stack's cooldown group.
        remaining.put(stack.method_7909(), ticks);
    }

    void tick() {
        remaining.replaceAll((item, ticks) -> ticks - 1);
        remaining.values().removeIf(ticks -> ticks <= 0);
    }

    public Map<class_1792, Integer> getRemaining() {
        return remaining;
    }
}
