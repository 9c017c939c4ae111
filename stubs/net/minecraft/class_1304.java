// Stand-in for Minecraft's EquipmentSlot: hand and armor slots, with the player inventory index of each.
package net.minecraft;

public enum class_1304 {
    field_6173(class_1305.field_6177, -1), field_6171(class_1305.field_6177, 40), field_6166(class_1305.field_6178, 36),
    field_6172(class_1305.field_6178, 37), field_6174(class_1305.field_6178, 38), field_6169(class_1305.field_6178, 39);

    private final class_1305 type;
    final int inventoryIndex;

    class_1304(class_1305 type, int inventoryIndex) {
        this.type = type;
        this.inventoryIndex = inventoryIndex;
    }

    public class_1305 method_5925() {
        return type;
    }

    // Hands 0 and 1; armor from the feet (0) to the head (3).
    public int method_5927() {
        return type == class_1305.field_6178 ? inventoryIndex - 36 : ordinal();
    }

    public enum class_1305 {
        field_6177, field_6178
    }
}
