// Stand-in for Minecraft's PlayerInventory: 36 main slots (0-8 the hotbar), armor 36-39 and the offhand 40.
package net.minecraft;

public class class_1661 extends class_1277 {
    public int selectedSlot;

    public class_1661() {
        super(41);
    }

    // Tops up stacks of the same item, then fills empty main slots; true if all of it went in.
    public boolean method_7394(class_1799 stack) {
        for (int i = 0; i < 36 && !stack.method_7960(); i++) {
            class_1799 here = method_5438(i);
            if (!here.method_7960() && class_1799.areItemsAndComponentsEqual(here, stack)) {
                stack.moveOnto(here, here.getMaxCount());
            }
        }
        for (int i = 0; i < 36 && !stack.method_7960(); i++) {
            if (method_5438(i).method_7960()) method_5447(i, stack.split(stack.getMaxCount()));
        }
        return stack.method_7960();
    }
}
