/*
 * Adds a flat armor modifier while the ring is worn, and on each server tick removes two status
 * effects from the player. Purification particles spawn only on a tick where at least one of those
 * effects was actually removed. Equip skips the add when the id is already present, and unequip
 * removes the modifier by id.
 */
package name.modid.item.rings.aetherius;

import java.util.List;

import name.modid.item.RingItem;
import name.modid.mixin.ElysiumLevelAccessor;
import name.modid.util.CustomVisualEffects;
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

public class AcolyteRing extends RingItem {

    // Acolyte: Protection & Purity (No Debuffs)
    private static final class_1322 ARMOR_MOD = new class_1322(class_2960.method_60654("elysium:acolyte_armor"), 4.0, class_1322.class_1323.field_6328);

    public AcolyteRing(class_1792.class_1793 settings) {
        super(settings, Faction.AETHERIUS, 1);
    }

    @Override
    public void onEquip(class_1657 player, class_1799 stack) {
        if (!((ElysiumLevelAccessor) player.method_73183()).getIsClientSide()) {
            class_1324 inst = player.method_5996(class_5134.field_23724);
            if (inst != null && !inst.method_6196(ARMOR_MOD.comp_2447())) {
                inst.method_26837(ARMOR_MOD);
            }
        }
    }

    @Override
    public void onUnequip(class_1657 player, class_1799 stack) {
        if (!((ElysiumLevelAccessor) player.method_73183()).getIsClientSide()) {
            class_1324 inst = player.method_5996(class_5134.field_23724);
            if (inst != null)
                inst.method_6200(ARMOR_MOD.comp_2447());
        }
    }

    @Override
    public void onWornTick(class_1657 player, class_1799 stack) {
        if (!((ElysiumLevelAccessor) player.method_73183()).getIsClientSide()) {
            // The flag keeps particles from spawning every tick; they appear only on ticks when a
            // removal happened.
            boolean cleansed = false;

            // Server-side authoritative removal
            if (player.method_6059(class_1294.field_5899)) {
                // Checking presence before removing lets the flag record whether this tick
                // actually removed anything.
                player.method_6016(class_1294.field_5899);
                cleansed = true;
            }
            if (player.method_6059(class_1294.field_5903)) {
                player.method_6016(class_1294.field_5903);
                cleansed = true;
            }

            if (cleansed) {
                CustomVisualEffects.spawnPurificationParticles(player);
            }
        }
    }

    @Override
    public void appendAbilityTooltip(class_1799 stack, List<class_2561> tooltip) {
        tooltip.add(class_2561.method_43470("§6§oService brings protection").method_27695(class_124.field_1065, class_124.field_1056));
        tooltip.add(class_2561.method_43473());
        tooltip.add(class_2561.method_43470("§9◆ Armor +4").method_27692(class_124.field_1078));
        tooltip.add(class_2561.method_43470("§9◆ Purity").method_27692(class_124.field_1078));
        // These tooltip lines name what onWornTick clears, so change both together.
        tooltip.add(class_2561.method_43470("§7  Immune to Poison & Hunger").method_27692(class_124.field_1063));
    }
}
