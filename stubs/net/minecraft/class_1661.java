// Stand-in for Minecraft's PlayerInventory: 36 main slots (0-8 the hotbar), armor 36-39 and the offhand 40.
package net.minecraft;

import java.util.Arrays;

public class class_1661 implements class_1263 {
    private final class_1799[] stacks = new class_1799[41];
    public int selectedSlot;
    final class_1657 player;

    public class_1661(class_1657 player) {
        this.player = player;
        Arrays.fill(stacks, class_1799.field_8037);
    }

    @Override
    public int method_5439() {
        return stacks.length;
    }

    @Override
    public class_1799 method_5438(int slot) {
        return stacks[slot];
    }

    @Override
    public void method_5447(int slot, class_1799 stack) {
        stacks[slot] = stack;
    }

    // Tops up stacks of the same item, then fills empty main slots; true if all of it went in.
    public boolean method_7394(class_1799 stack) {
        for (int i = 0; i < 36 && !stack.method_7960(); i++) {
            class_1799 here = stacks[i];
            if (!here.method_7960() && class_1799.areItemsAndComponentsEqual(here, stack)) {
                int moved = Math.min(stack.method_7947(), here.getMaxCount() - here.method_7947());
                here.method_7939(here.method_7947() + moved);
                stack.method_7934(moved);
            }
        }
        for (int i = 0; i < 36 && !stack.method_7960(); i++) {
            if (stacks[i].method_7960()) stacks[i] = stack.split(stack.getMaxCount());
        }
        return stack.method_7960();
    }
}
