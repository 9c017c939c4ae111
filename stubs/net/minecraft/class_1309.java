// Stand-in for Minecraft's LivingEntity: health, attributes, status effects, equipment, damage, death and travel.
package net.minecraft;

import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.Map;
import net.fabricmc.fabric.api.entity.event.v1.ServerEntityCombatEvents;

public abstract class class_1309 extends class_1297 {
    private final Map<class_6880<class_1320>, class_1324> attributes = new LinkedHashMap<>();
    private final Map<class_6880<class_1291>, class_1293> effects = new LinkedHashMap<>();
    private final Map<class_1304, class_1799> equipment = new EnumMap<>(class_1304.class);
    private float health;
    private boolean dead;
    public boolean field_6252;
    protected class_243 movementInput = class_243.ZERO;

    protected class_1309(class_1299<? extends class_1309> type, class_1937 world) {
        super(type, world);
        for (class_6880<class_1320> attribute : class_5134.ALL) attributes.put(attribute, new class_1324(attribute.value().defaultValue()));
        health = 20;
    }

    protected void setBaseAttribute(class_6880<class_1320> attribute, double value) {
        attributes.get(attribute).setBaseValue(value);
        if (attribute == class_5134.field_23716) health = (float) value;
    }

    public class_1324 method_5996(class_6880<class_1320> attribute) {
        return attributes.get(attribute);
    }

    public Map<class_6880<class_1320>, class_1324> getAttributes() {
        return attributes;
    }

    public float method_6032() {
        return health;
    }

    public void method_6033(float health) {
        this.health = Math.max(0, Math.min(health, method_6063()));
    }

    public float method_6063() {
        return (float) method_5996(class_5134.field_23716).getValue();
    }

    public void method_6025(float amount) {
        if (health > 0) method_6033(health + amount);
    }

    public boolean method_6059(class_6880<class_1291> effect) {
        return effects.containsKey(effect);
    }

    public boolean method_6092(class_1293 instance) {
        class_1293 old = effects.get(instance.getEffectType());
        if (old != null && old.getAmplifier() > instance.getAmplifier()) return false;
        effects.put(instance.getEffectType(), instance);
        return true;
    }

    public boolean method_6016(class_6880<class_1291> effect) {
        return effects.remove(effect) != null;
    }

    public boolean method_6012() {
        boolean any = !effects.isEmpty();
        effects.clear();
        return any;
    }

    public Map<class_6880<class_1291>, class_1293> getEffects() {
        return effects;
    }

    /**
     * Always false in this stub, where the game reports true while a shield is raised and in use.
     */
    public boolean method_6039() {
        return false;
    }

    public class_1799 method_6118(class_1304 slot) {
        return equipment.getOrDefault(slot, class_1799.field_8037);
    }

    public void equipStack(class_1304 slot, class_1799 stack) {
        equipment.put(slot, stack);
    }

    // The slot a stack is worn in: its item's equipment slot, else the main hand.
    public class_1304 method_32326(class_1799 stack) {
        return stack.method_7960() || stack.method_7909().equipmentSlot == null ? class_1304.field_6173 : stack.method_7909().equipmentSlot;
    }

    public class_1799 method_6047() {
        return method_6118(class_1304.field_6173);
    }

    public class_1799 method_6079() {
        return method_6118(class_1304.field_6171);
    }

    public void method_6122(class_1268 hand, class_1799 stack) {
        equipStack(hand == class_1268.field_5808 ? class_1304.field_6173 : class_1304.field_6171, stack);
    }

    @Override
    public boolean method_5805() {
        return super.method_5805() && health > 0;
    }

    // No health is dead, as in the game: also a player whose saved data has none (it left dead).
    public boolean isDead() {
        return dead || health <= 0;
    }

    @Override
    public boolean method_5863() {
        return method_5805();
    }

    public void method_6005(double strength, double x, double z) {
        strength *= 1 - method_5996(class_5134.field_23718).getValue();
        if (strength <= 0) return;
        double length = Math.sqrt(x * x + z * z);
        class_243 v = method_18798();
        method_18800(v.field_1352 / 2 - x / length * strength, Math.min(0.4, v.field_1351 / 2 + strength), v.field_1350 / 2 - z / length * strength);
    }

    /**
     * A fixed 0.42 here, where the game scales the jump by the jump strength attribute and adds
     * jump boost.
     */
    public float method_6106() {
        return 0.42f;
    }

    public void setMovementInput(class_243 input) {
        movementInput = input;
    }

    // Speeds the velocity up along the movement input, by the movement speed attribute, then moves.
    public void method_6091(class_243 input) {
        // Unlike the game, no gravity, drag or ground friction apply here, and the vertical part
        // of the input is ignored.
        double speed = method_5996(class_5134.field_23719).getValue();
        method_18799(method_18798().method_1031(input.field_1352 * speed, 0, input.field_1350 * speed));
    }

    /**
     * dropAtSelf and retainOwnership are ignored here, while the game uses them for how the item
     * is thrown and who owns it.
     */
    public class_1542 method_7329(class_1799 stack, boolean dropAtSelf, boolean retainOwnership) {
        if (stack.method_7960()) return null;
        class_1542 item = new class_1542(method_73183(), method_23317(), method_23318(), method_23321(), stack);
        item.method_6982(40);
        method_73183().method_8649(item);
        return item;
    }

    public void method_16078(class_3218 world) {
    }

    // Armor and toughness soften hits that don't bypass armor, as in the game.
    @Override
    public boolean method_64397(class_3218 world, class_1282 source, float amount) {
        // There is no invulnerability time after a hit here, unlike the game, so repeated hits all
        // deal their damage.
        if (!method_5805() || amount <= 0) return false;
        if (!source.bypassesArmor()) {
            float armor = (float) method_5996(class_5134.field_23724).getValue();
            float toughness = (float) method_5996(class_5134.field_23725).getValue();
            float reduction = Math.min(20, Math.max(armor / 5, armor - 4 * amount / (toughness + 8)));
            amount *= 1 - reduction / 25;
        }
        health = Math.max(0, health - amount);
        if (health <= 0) onDeath(world, source);
        return true;
    }

    protected void onDeath(class_3218 world, class_1282 source) {
        if (dead) return;
        dead = true;
        if (source.method_5529() instanceof class_3222 killer) {
            killer.method_14248().increment(class_3468.field_15419.method_14956(this instanceof class_1657 ? class_3468.field_15404 : class_3468.MOB_KILLS));
        }
        if (source.method_5529() != null) {
            ServerEntityCombatEvents.AFTER_KILLED_OTHER_ENTITY.invoker().afterKilledOtherEntity(world, source.method_5529(), this, source);
        }
        method_16078(world);
        if (!(this instanceof class_1657)) discard();
    }

    // Entity tick, then effects run down and the movement input is travelled.
    @Override
    public void method_5773() {
        super.method_5773();
        effects.values().removeIf(e -> !e.tick());
        tickAi();
        if (method_5805()) method_6091(movementInput);
    }

    protected void tickAi() {
    }
}
