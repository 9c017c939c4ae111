// Stand-in for Minecraft's InventoryScreen: the player's inventory screen.
package net.minecraft;

public class class_490 extends class_465<class_1723> {
    public class_490(class_1657 player, int screenWidth, int screenHeight) {
        super(player.field_7498, screenWidth, screenHeight);
    }

    // The inventory background panel.
    @Override
    protected void method_2389(class_332 context, float delta, int mouseX, int mouseY) {
        // A flat fill in place of the game's textured background.
        context.method_25294(field_2776, field_2800, field_2776 + 176, field_2800 + 166, 0xFFC6C6C6);
    }
}
