/*
 * Has only passive effects: while equipped it adds a flat +6 to one attribute and +1 to a range
 * attribute, and on each server tick it removes two status effects from the wearer. The modifiers
 * are added in onEquip and removed by id in onUnequip, so they last from one call to the other.
 */
package name.modid.item.rings.equilibrium;

import java.util.List;

import name.modid.item.RingItem;
import name.modid.mixin.ElysiumLevelAccessor;
import name.modid.util.Faction;

import net.minecraft.class_124;
import net.minecraft.class_1294;
import net.minecraft.class_1322;
import net.minecraft.class_1324;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_5134;

public class SeekerRing extends RingItem {
    /**
     * onUnequip removes by these ids, so each must match what onEquip added.
     */
    private static final class_2960 TOUGHNESS_ID = class_2960.method_60654("elysium:seeker_toughness_boost");
    private static final class_1322 TOUGHNESS_MOD = new class_1322(TOUGHNESS_ID, 6.0, class_1322.class_1323.field_6328);
    private static final class_2960 REACH_ID = class_2960.method_60654("elysium:seeker_reach");
    private static final class_1322 REACH_MOD = new class_1322(REACH_ID, 1.0, class_1322.class_1323.field_6328);

    public SeekerRing(class_1792.class_1793 settings) {
        super(settings, Faction.EQUILIBRIUM, 1);
    }
    
    @Override
    public void onEquip(class_1657 player, class_1799 stack) {
        if (!((ElysiumLevelAccessor)player.method_73183()).getIsClientSide()) {
            class_1324 inst = player.method_5996(class_5134.field_23725);
            // The add is skipped when the id already exists, so equipping again does not stack the
            // bonus.
            if (inst != null && !inst.method_6196(TOUGHNESS_MOD.comp_2447())) inst.method_26837(TOUGHNESS_MOD);
            
            class_1324 reach = player.method_5996(class_5134.field_47758);
            if (reach != null && !reach.method_6196(REACH_MOD.comp_2447())) reach.method_26837(REACH_MOD);
        }
    }
    
    @Override
    public void onUnequip(class_1657 player, class_1799 stack) {
        if (!((ElysiumLevelAccessor)player.method_73183()).getIsClientSide()) {
            class_1324 inst = player.method_5996(class_5134.field_23725);
            // Removal looks only at the id, so unequipping removes the +6 no matter how it was
            // added.
            if (inst != null) inst.method_6200(TOUGHNESS_MOD.comp_2447());
            
            class_1324 reach = player.method_5996(class_5134.field_47758);
            if (reach != null) reach.method_6200(REACH_MOD.comp_2447());
        }
    }
    
    @Override
    public void onWornTick(class_1657 player, class_1799 stack) {
        if (!((ElysiumLevelAccessor)player.method_73183()).getIsClientSide()) {
            // Both effects are checked on every tick, so either one is cleared within a tick of
            // being applied.
            if (player.method_6059(class_1294.field_5909)) player.method_6016(class_1294.field_5909);
            if (player.method_6059(class_1294.field_5904)) player.method_6016(class_1294.field_5904);
        }
    }
    
    @Override
    public void appendAbilityTooltip(class_1799 stack, List<class_2561> tooltip) {
        tooltip.add(class_2561.method_43470("§6§oBalance begins with a single step").method_27695(class_124.field_1065, class_124.field_1056));
        tooltip.add(class_2561.method_43473());
        tooltip.add(class_2561.method_43470("§9◆ Armor Toughness +6").method_27692(class_124.field_1078));
        tooltip.add(class_2561.method_43470("§9◆ Reach Distance +1").method_27692(class_124.field_1078));
        tooltip.add(class_2561.method_43470("§9◆ Stasis").method_27692(class_124.field_1078));
        tooltip.add(class_2561.method_43470("§7  Immune to Speed/Slowness").method_27692(class_124.field_1063));
    }
}
