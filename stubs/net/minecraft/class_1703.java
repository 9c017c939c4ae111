// Stand-in for Minecraft's ScreenHandler: the slots of a container screen, the cursor stack, clicks and quick moves.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_1703 {
    public final List<class_1735> field_7761 = new ArrayList<>();
    private class_1799 cursorStack = class_1799.field_8037;

    /**
     * The screen type and sync id are ignored in this stub.
     */
    protected class_1703(class_3917<?> type, int syncId) {
    }

    public class_1735 method_7621(class_1735 slot) {
        slot.field_7874 = field_7761.size();
        field_7761.add(slot);
        return slot;
    }

    public abstract class_1799 method_7601(class_1657 player, int index);

    public class_1799 getCursorStack() {
        return cursorStack;
    }

    // Tops up matching stacks in [start, end), then puts the rest into the first empty slot that takes it.
    protected boolean method_7616(class_1799 stack, int start, int end, boolean fromLast) {
        boolean inserted = false;
        if (stack.getMaxCount() > 1) {
            for (int n = 0; n < end - start && !stack.method_7960(); n++) {
                class_1735 slot = field_7761.get(fromLast ? end - 1 - n : start + n);
                class_1799 target = slot.method_7677();
                if (!target.method_7960() && class_1799.areItemsAndComponentsEqual(stack, target)) {
                    if (stack.moveOnto(target, slot.getMaxItemCount(target)) > 0) {
                        slot.method_7668();
                        inserted = true;
                    }
                }
            }
        }
        for (int n = 0; n < end - start && !stack.method_7960(); n++) {
            class_1735 slot = field_7761.get(fromLast ? end - 1 - n : start + n);
            if (!slot.method_7681() && slot.method_7680(stack)) {
                slot.method_53512(stack.split(slot.getMaxItemCount(stack)));
                inserted = true;
                break;
            }
        }
        return inserted;
    }

    // A left click on a slot: pick up, put down, merge or swap with the cursor; shift moves the stack across.
    public void onSlotClick(int index, boolean shift, class_1657 player) {
        // Only left clicks and shift-clicks exist in this stub, whereas the game's slot click also
        // takes a mouse button and an action type such as swap, throw or pick up all.
        class_1735 slot = field_7761.get(index);
        if (shift) {
            class_1799 moved = method_7601(player, index);
            while (!moved.method_7960() && slot.method_7681() && slot.method_7677().method_7909() == moved.method_7909()) {
                moved = method_7601(player, index);
            }
            return;
        }
        class_1799 inSlot = slot.method_7677();
        if (cursorStack.method_7960()) {
            if (!inSlot.method_7960() && slot.method_7674(player)) {
                cursorStack = slot.takeStack(inSlot.method_7947());
                slot.method_7667(player, cursorStack);
            }
        } else if (slot.method_7680(cursorStack)) {
            if (inSlot.method_7960()) {
                slot.method_53512(cursorStack.split(slot.getMaxItemCount(cursorStack)));
            } else if (class_1799.areItemsAndComponentsEqual(inSlot, cursorStack)) {
                cursorStack.moveOnto(inSlot, slot.getMaxItemCount(inSlot));
                slot.method_7668();
            } else if (slot.method_7674(player) && cursorStack.method_7947() <= slot.getMaxItemCount(cursorStack)) {
                class_1799 held = cursorStack;
                cursorStack = inSlot;
                slot.method_53512(held);
            }
        }
        if (cursorStack.method_7960()) cursorStack = class_1799.field_8037;
    }
}
