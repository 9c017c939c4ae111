// Stand-in for Minecraft's PlayerEntity: inventory, screen handler, hunger, cooldowns, experience and the player's own overrides.
package net.minecraft;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public abstract class class_1657 extends class_1309 {
    private final String name;
    private final class_1661 inventory = new class_1661();
    public final class_1723 field_7498;
    private final class_1702 hungerManager = new class_1702();
    private final class_1796 cooldowns = new class_1796();
    public int field_7520;
    public float field_7510;
    public int totalExperience;

    protected class_1657(class_1937 world, String name) {
        super(class_1299.field_6097, world);
        this.name = name;
        setUuid(UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)));
        field_7498 = new class_1723(inventory, !world.field_9236, this);
    }

    @Override
    public class_2561 method_5477() {
        return class_2561.method_43470(name);
    }

    public class_1661 method_31548() {
        return inventory;
    }

    public class_1702 method_7344() {
        return hungerManager;
    }

    public class_1796 method_7357() {
        return cooldowns;
    }

    public void method_7353(class_2561 message, boolean overlay) {
    }

    @Override
    public class_1799 method_6118(class_1304 slot) {
        return inventory.method_5438(slot.inventoryIndex < 0 ? inventory.selectedSlot : slot.inventoryIndex);
    }

    @Override
    public void equipStack(class_1304 slot, class_1799 stack) {
        inventory.method_5447(slot.inventoryIndex < 0 ? inventory.selectedSlot : slot.inventoryIndex, stack);
    }

    // Experience points fill the bar; each full bar is a level.
    public void method_7255(int points) {
        totalExperience += points;
        field_7510 += (float) points / getNextLevelExperience();
        while (field_7510 >= 1) {
            field_7510 = (field_7510 - 1) * getNextLevelExperience();
            field_7520++;
            field_7510 /= getNextLevelExperience();
        }
    }

    private int getNextLevelExperience() {
        return field_7520 >= 30 ? 112 + (field_7520 - 30) * 9 : field_7520 >= 15 ? 37 + (field_7520 - 15) * 5 : 7 + field_7520 * 2;
    }

    public class_1542 method_7328(class_1799 stack, boolean retainOwnership) {
        return method_7329(stack, false, retainOwnership);
    }

    public float method_7351(class_2680 block) {
        // Fixed at 1.0; the game weighs the held tool, effects, water and standing on ground.
        return 1.0f;
    }

    // The hit of an attack: the attack damage attribute, and a knockback away from the player.
    public void attack(class_1297 target) {
        // No attack cooldown scaling, criticals, sweep or enchantments here, unlike the game.
        if (method_73183() instanceof class_3218 world && target.method_64397(world, method_48923().attack(this),
                (float) method_5996(class_5134.field_23721).getValue()) && target instanceof class_1309 living) {
            living.method_6005(0.4, method_23317() - target.method_23317(), method_23321() - target.method_23321());
        }
    }

    @Override
    public void method_5773() {
        super.method_5773();
        cooldowns.tick();
    }

    // PlayerEntity declares its own damage and travel, which the mod's player mixins target.
    @Override
    public boolean method_64397(class_3218 world, class_1282 source, float amount) {
        return super.method_64397(world, source, amount);
    }

    @Override
    public void method_6091(class_243 movementInput) {
        super.method_6091(movementInput);
    }

    // Drops the whole inventory at death, unless the keepInventory rule is on.
    @Override
    public void method_16078(class_3218 world) {
        // Unlike the game, items with the vanishing curse are not removed before the drop.
        if (!world.method_64395().method_8355(class_1928.field_19389)) { // one return, so the mod's TAIL injection still runs
            for (int i = 0; i < inventory.method_5439(); i++) {
                class_1799 stack = inventory.method_5438(i);
                if (!stack.method_7960()) {
                    method_7329(stack, true, false);
                    inventory.method_5447(i, class_1799.field_8037);
                }
            }
        }
    }
}
