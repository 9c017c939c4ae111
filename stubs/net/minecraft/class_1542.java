// Stand-in for Minecraft's ItemEntity: a dropped stack that a player standing on it picks up.
package net.minecraft;

public class class_1542 extends class_1297 {
    private final class_1799 stack;
    private int pickupDelay;

    public class_1542(class_1937 world, double x, double y, double z, class_1799 stack) {
        super(class_1299.field_6052, world);
        this.stack = stack;
        method_5814(x, y, z);
    }

    public class_1799 getStack() {
        return stack;
    }

    public void method_6982(int ticks) {
        pickupDelay = ticks;
    }

    @Override
    public class_2561 method_5477() {
        return stack.method_7964();
    }

    @Override
    public void method_5773() {
        super.method_5773();
        if (pickupDelay > 0) pickupDelay--;
    }

    // A player touching it takes what fits into its inventory.
    public void onPlayerCollision(class_1657 player) {
        if (pickupDelay > 0 || stack.method_7960()) return;
        if (player.method_31548().method_7394(stack)) discard();
    }
}
