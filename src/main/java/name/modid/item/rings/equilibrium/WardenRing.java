/*
 * Implements a ring whose hooks are called on equip, unequip, every worn tick and when the wearer
 * is hurt. Equipping adds a fixed +12 attribute modifier and unequipping removes it by the same
 * id. The worn tick keeps CustomVisualEffects' Fortified Grip applied, shows particles, and lowers
 * the damage value of both held items once per second. Incoming damage is halved while the
 * blocking check passes. Every hook except onHurt checks ElysiumLevelAccessor so its work runs on
 * the server side only.
 */
package name.modid.item.rings.equilibrium;

import java.util.List;

import name.modid.item.RingItem;
import name.modid.mixin.ElysiumLevelAccessor;
import name.modid.util.CustomVisualEffects;
import name.modid.util.Faction;

import net.minecraft.class_124;
import net.minecraft.class_1282;
import net.minecraft.class_1322;
import net.minecraft.class_1324;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2398;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_5134;

public class WardenRing extends RingItem {
    /**
     * One shared modifier whose id is how equip and unequip find it; its 12.0 must match the
     * hand-written "Armor +12" tooltip line.
     */
    private static final class_1322 ARMOR_MOD = new class_1322(class_2960.method_60654("elysium:warden_armor_boost"), 12.0, class_1322.class_1323.field_6328);

    public WardenRing(class_1792.class_1793 settings) {
        super(settings, Faction.EQUILIBRIUM, 4);
    }

    @Override
    public void onEquip(class_1657 player, class_1799 stack) {
        if (!((ElysiumLevelAccessor) player.method_73183()).getIsClientSide()) {
            class_1324 armor = player.method_5996(class_5134.field_23724);
            if (armor != null) {
                // Checking by id first means repeated onEquip calls leave a single copy of the
                // modifier on the attribute.
                if (!armor.method_6196(ARMOR_MOD.comp_2447())) {
                    armor.method_26837(ARMOR_MOD);
                }
            }
        }
    }

    @Override
    public void onUnequip(class_1657 player, class_1799 stack) {
        if (!((ElysiumLevelAccessor) player.method_73183()).getIsClientSide()) {
            class_1324 armor = player.method_5996(class_5134.field_23724);
            if (armor != null) {
                armor.method_6200(ARMOR_MOD.comp_2447());
            }
            // Fortified Grip is removed even when the attribute lookup returns null, because this
            // call sits outside the null check.
            CustomVisualEffects.removeFortifiedGrip(player);
        }
    }

    @Override
    public void onWornTick(class_1657 player, class_1799 stack) {
        if (!((ElysiumLevelAccessor) player.method_73183()).getIsClientSide()) {
            // Reapplied on every server tick while worn, so it stays in place for as long as the
            // ring is worn; onUnequip is what removes it.
            CustomVisualEffects.applyFortifiedGrip(player);
            
            // Emits two particles one block above the player every fourth tick while field_6252 is
            // set; the instanceof pattern supplies the server-world type that method_65096 needs.
            if (player.field_6252 && player.field_6012 % 4 == 0 && player.method_73183() instanceof class_3218 sw) {
                sw.method_65096(class_2398.field_22246, player.method_23317(), player.method_23318() + 1.0, player.method_23321(), 2, 0.2, 0.2, 0.2, 0.02);
            }
            // Slowly repair held tools once per second
            if (player.field_6012 % 20 == 0) {
                // Each held stack that passes method_7986 has its damage value lowered by one
                // every 20 ticks, so a tool at damage 30 drops to 25 after five seconds in hand.
                var mainHand = player.method_6047();
                if (mainHand.method_7986()) {
                    mainHand.method_7974(mainHand.method_7919() - 1);
                }
                var offHand = player.method_6079();
                if (offHand.method_7986()) {
                    offHand.method_7974(offHand.method_7919() - 1);
                }
            }
        }
    }

    @Override
    public float onHurt(class_1657 player, class_1282 source, float amount) {
        // Example: a 9.0 hit while the check holds returns 4.5; otherwise the amount comes back
        // unchanged.
        if (player.method_6039()) {
            return amount * 0.50f; // 50% damage reduction when shield is up
        }
        return amount;
    }

    @Override
    public void appendAbilityTooltip(class_1799 stack, List<class_2561> tooltip) {
        // The tooltip is static text; none of its figures are read from values in this class, so
        // they must be kept in step with the modifier and the grip effect by hand.
        tooltip.add(class_2561.method_43470("§6§oNone shall pass while I stand watch").method_27695(class_124.field_1065, class_124.field_1056));
        tooltip.add(class_2561.method_43473());
        tooltip.add(class_2561.method_43470("§9◆ Armor +12").method_27692(class_124.field_1078));
        tooltip.add(class_2561.method_43470("§9◆ Fortified Grip").method_27692(class_124.field_1078));
        tooltip.add(class_2561.method_43470("§7  +150% Mining Speed").method_27692(class_124.field_1063));
        tooltip.add(class_2561.method_43470("§7  +100% Attack Speed").method_27692(class_124.field_1063));
        tooltip.add(class_2561.method_43470("§9◆ Unbreakable Tools While Worn").method_27692(class_124.field_1078));
        tooltip.add(class_2561.method_43470("§9◆ Shield Blocking +50% Efficiency").method_27692(class_124.field_1078));
    }
}
