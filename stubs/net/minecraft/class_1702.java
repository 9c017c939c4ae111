// Stand-in for Minecraft's HungerManager: the food level.
package net.minecraft;

public class class_1702 {
    private int foodLevel = 20;

    public void method_7585(int food, float saturationModifier) {
        // The saturation modifier is ignored in this stub.
        foodLevel = Math.min(20, foodLevel + food);
    }

    public int method_7586() {
        return foodLevel;
    }

    public void setFoodLevel(int foodLevel) {
        this.foodLevel = foodLevel;
    }
}
