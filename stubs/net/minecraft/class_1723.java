// Stand-in for Minecraft's PlayerScreenHandler: result 0, crafting grid 1-4, armor 5-8, main 9-35, hotbar 36-44, offhand 45.
package net.minecraft;

public class class_1723 extends class_1703 {
    private final class_1657 owner;
    private final Grid craftingInput = new Grid();
    private final class_1277 craftingResult = new class_1277(1);

    public class_1723(class_1661 inventory, boolean onServer, class_1657 owner) {
        super(null, 0);
        this.owner = owner;
        method_7621(new ResultSlot(craftingResult, 0, 154, 28));
        for (int i = 0; i < 4; i++) method_7621(new class_1735(craftingInput, i, 98 + i % 2 * 18, 18 + i / 2 * 18));
        for (int i = 0; i < 4; i++) method_7621(new class_1735(inventory, 39 - i, 8, 8 + i * 18));
        for (int i = 0; i < 27; i++) method_7621(new class_1735(inventory, 9 + i, 8 + i % 9 * 18, 84 + i / 9 * 18));
        for (int i = 0; i < 9; i++) method_7621(new class_1735(inventory, i, 8 + i * 18, 142));
        method_7621(new class_1735(inventory, 40, 77, 62));
    }

    // The vanilla quick move: between the main inventory and the hotbar.
    @Override
    public class_1799 method_7601(class_1657 player, int index) {
        class_1735 slot = field_7761.get(index);
        if (!slot.method_7681()) return class_1799.field_8037;
        class_1799 stack = slot.method_7677();
        class_1799 before = stack.method_7972();
        // Slots below 36 go to the hotbar 36-44 and all others to main 9-35; vanilla instead sends
        // result, grid and armor stacks to the whole inventory and armor items to the armor slots.
        if (!method_7616(stack, index < 36 ? 36 : 9, index < 36 ? 45 : 36, false)) return class_1799.field_8037;
        slot.method_53512(stack.method_7960() ? class_1799.field_8037 : stack);
        return before;
    }

    // The crafting grid changed: the game recomputes the result.
    void onCraftingChanged() {
        if (owner.method_73183() instanceof class_3218 world) {
            class_1714.method_17399(this, world, owner, craftingInput, craftingResult);
        }
    }

    private class Grid extends class_1277 implements class_8566 {
        Grid() {
            super(4);
        }

        @Override
        public void method_5431() {
            onCraftingChanged();
        }
    }

    // Taking the result uses up one of each ingredient.
    private class ResultSlot extends class_1735 {
        ResultSlot(class_1263 inventory, int index, int x, int y) {
            super(inventory, index, x, y);
        }

        @Override
        public boolean method_7680(class_1799 stack) {
            return false;
        }

        @Override
        public void method_7667(class_1657 player, class_1799 stack) {
            // Only the ingredients are used up, with no recipe remainders given back as vanilla's
            // result slot does.
            for (int i = 0; i < 4; i++) {
                class_1799 ingredient = craftingInput.method_5438(i);
                if (!ingredient.method_7960()) {
                    ingredient.method_7934(1);
                    craftingInput.method_5447(i, ingredient.method_7960() ? class_1799.field_8037 : ingredient);
                }
            }
        }
    }
}
