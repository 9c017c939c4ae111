// Stand-in for Minecraft's HandledScreen: a container screen at (x, y) with the slot under the mouse.
package net.minecraft;

public abstract class class_465<T extends class_1703> {
    protected final T handler;
    protected int field_2776;
    protected int field_2800;
    protected class_1735 field_2787;

    protected class_465(T handler, int screenWidth, int screenHeight) {
        this.handler = handler;
        this.field_2776 = (screenWidth - 176) / 2;
        this.field_2800 = (screenHeight - 166) / 2;
    }

    protected abstract void method_2389(class_332 context, float delta, int mouseX, int mouseY);

    // The tooltip of the hovered slot's stack.
    protected void method_2380(class_332 context, int mouseX, int mouseY) {
        // Shown even while an item is held on the cursor, which the game checks against.
        if (field_2787 != null && field_2787.method_7681()) context.drawTooltip(field_2787.method_7677().getTooltip(), mouseX, mouseY);
    }

    // A frame: the background, then the tooltip of the slot under the mouse.
    public void render(class_332 context, int mouseX, int mouseY) {
        field_2787 = null;
        for (class_1735 slot : handler.field_7761) {
            int sx = field_2776 + slot.field_7873, sy = field_2800 + slot.field_7872;
            if (mouseX >= sx - 1 && mouseX < sx + 17 && mouseY >= sy - 1 && mouseY < sy + 17) field_2787 = slot;
        }
        method_2389(context, 0, mouseX, mouseY);
        method_2380(context, mouseX, mouseY);
    }

    public int slotX(int index) {
        return field_2776 + handler.field_7761.get(index).field_7873 + 8;
    }

    public int slotY(int index) {
        return field_2800 + handler.field_7761.get(index).field_7872 + 8;
    }
}
