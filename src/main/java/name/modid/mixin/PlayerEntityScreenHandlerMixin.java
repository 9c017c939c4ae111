/*
 * Adds a ring slot to the player's inventory screen handler and replaces its method_7601
 * quick-move logic. The constructor hook appends a slot backed by the player's ring inventory that
 * takes only stacks with the IS_RING component, one item at a time. The replacement method assumes
 * slots 0–45 (5–8 armor, 9–35 and 36–44 as two inventory sections, 45 offhand) with the ring slot
 * at 46. It moves the clicked stack to the ring slot, an empty equipment slot or the other
 * section.
 */
package name.modid.mixin;

import com.mojang.datafixers.util.Pair;

import name.modid.Text.ModComponentTypes;
import name.modid.util.IRingPlayerEntity;

import net.minecraft.class_1263;
import net.minecraft.class_1304;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1723;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_3917;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Overwrite;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1723.class)
public abstract class PlayerEntityScreenHandlerMixin extends class_1703 {

    protected PlayerEntityScreenHandlerMixin(class_3917<?> type, int syncId) {
        super(type, syncId);
    }

    @Inject(method = "<init>", at = @At("TAIL"))
    private void addRingSlot(class_1661 inventory, boolean onServer, class_1657 owner, CallbackInfo ci) {
        // Only owners implementing IRingPlayerEntity get the slot; for any other owner index 46
        // does not exist.
        if (owner instanceof IRingPlayerEntity ringPlayerEntity) {
            class_1263 ringInv = ringPlayerEntity.getRingInventory();
            // Placed at 77,44 on the screen; method_7675 caps it at one item and method_7674
            // always allows taking from it.
            this.method_7621(new class_1735(ringInv, 0, 77, 44) {
                @Override
                public boolean method_7680(class_1799 stack) {
                    return stack.method_57826(ModComponentTypes.IS_RING);
                }

                @Override
                public int method_7675() {
                    return 1;
                }

                @Override
                public void method_53512(class_1799 stack) {
                    super.method_53512(stack);
                }

                @Override
                public boolean method_7674(class_1657 player) {
                    return true;
                }

                public Pair<class_2960, class_2960> getNoItemIcon() {
                    return Pair.of(class_2960.method_60655("minecraft", "textures/atlas/blocks.png"), class_2960.method_60654("minecraft:Inventory/slot/empty_ring_slot"));
                }
            });
        }
    }

    @Overwrite
    public class_1799 method_7601(class_1657 player, int index) {
        class_1799 newStack = class_1799.field_8037;
        class_1735 slot = this.field_7761.get(index);

        if (slot != null && slot.method_7681()) {
            class_1799 originalStack = slot.method_7677();
            newStack = originalStack.method_7972();

            // From the ring slot the stack goes into 9–44, searched from the end because the last
            // flag is true.
            if (index == 46) {
                if (!this.method_7616(originalStack, 9, 45, true)) {
                    return class_1799.field_8037;
                }
            } else if (originalStack.method_57826(ModComponentTypes.IS_RING)) {
                if (!this.method_7616(originalStack, 46, 47, false)) {
                    if (index < 36) {
                        if (!this.method_7616(originalStack, 36, 45, false)) {
                            return class_1799.field_8037;
                        }
                    } else if (index >= 36 && index < 45) {
                        if (!this.method_7616(originalStack, 9, 36, false)) {
                            return class_1799.field_8037;
                        }
                    } else if (!this.method_7616(originalStack, 9, 45, false)) {
                        return class_1799.field_8037;
                    }
                }
            } else {
                // Armor and the offhand's items go to their empty equipment slot first (armor 5-8, offhand 45)
                class_1304 equipmentSlot = player.method_32326(originalStack);
                // Maps the equipment index to a slot: 3 gives slot 5 and 0 gives slot 8. It is
                // computed for every stack but used only when the armor branch is taken.
                int armorIndex = 8 - equipmentSlot.method_5927();
                // Only stacks from slot 9 upward go to an empty armor or offhand slot; others fall
                // through to the section swap.
                if (index >= 9 && equipmentSlot.method_5925() == class_1304.class_1305.field_6178 && !this.field_7761.get(armorIndex).method_7681()) {
                    if (!this.method_7616(originalStack, armorIndex, armorIndex + 1, false)) {
                        return class_1799.field_8037;
                    }
                } else if (index >= 9 && equipmentSlot == class_1304.field_6171 && !this.field_7761.get(45).method_7681()) {
                    if (!this.method_7616(originalStack, 45, 46, false)) {
                        return class_1799.field_8037;
                    }
                } else if (index < 36) {
                    if (!this.method_7616(originalStack, 36, 45, false)) {
                        return class_1799.field_8037;
                    }
                } else if (index >= 36 && index < 45) {
                    if (!this.method_7616(originalStack, 9, 36, false)) {
                        return class_1799.field_8037;
                    }
                } else if (!this.method_7616(originalStack, 9, 45, false)) {
                    return class_1799.field_8037;
                }
            }

            // An emptied source slot is set to empty; otherwise it is only marked as changed.
            if (originalStack.method_7960()) {
                slot.method_53512(class_1799.field_8037);
            } else {
                slot.method_7668();
            }

            // If no items moved, empty is returned; otherwise method_7667 is told of the remaining
            // stack and the copy taken before the move is returned.
            if (originalStack.method_7947() == newStack.method_7947()) {
                return class_1799.field_8037;
            }

            slot.method_7667(player, originalStack);
        }

        return newStack;
    }
}
