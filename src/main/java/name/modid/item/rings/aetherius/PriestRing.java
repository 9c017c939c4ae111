/*
 * Adds a flat +10 max-health modifier while worn, heals allied players near the wearer every 5
 * seconds, and sometimes heals the wearer on attack. Equip and unequip add and remove the modifier
 * by the fixed id in HP_MOD. Whether another player counts as an ally is decided by
 * FactionManager.areAllies.
 */
package name.modid.item.rings.aetherius;

import java.util.List;

import name.modid.item.RingItem;
import name.modid.mixin.ElysiumLevelAccessor;
import name.modid.util.CustomVisualEffects;
import name.modid.util.Faction;
import name.modid.util.FactionManager;

import net.minecraft.class_124;
import net.minecraft.class_1297;
import net.minecraft.class_1322;
import net.minecraft.class_1324;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5134;

public class PriestRing extends RingItem {
    /**
     * The fixed id lets onUnequip remove exactly this modifier; 10.0 is added flat.
     */
    private static final class_1322 HP_MOD =
            new class_1322(class_2960.method_60654("elysium:priest_health"), 10.0, class_1322.class_1323.field_6328);

    public PriestRing(class_1792.class_1793 settings) { super(settings, Faction.AETHERIUS, 2); }

    @Override
    public void onEquip(class_1657 player, class_1799 stack) {
        if (!((ElysiumLevelAccessor)player.method_73183()).getIsClientSide()) {
            class_1324 hp = player.method_5996(class_5134.field_23716);
            // Not added again when a modifier with this id is already present, so equipping twice
            // does not stack.
            if (hp != null && !hp.method_6196(HP_MOD.comp_2447())) hp.method_26837(HP_MOD);
        }
    }

    @Override
    public void onUnequip(class_1657 player, class_1799 stack) {
        if (!((ElysiumLevelAccessor)player.method_73183()).getIsClientSide()) {
            class_1324 hp = player.method_5996(class_5134.field_23716);
            // Removal goes by id and is harmless if the modifier is absent.
            if (hp != null) hp.method_6200(HP_MOD.comp_2447());
        }
    }

    @Override
    public void onWornTick(class_1657 player, class_1799 stack) {
        // Server only
        if (((ElysiumLevelAccessor)player.method_73183()).getIsClientSide()) return;

        // Heal nearby allies every 5 seconds
        if (player.field_6012 % 100 == 0) {
            // Returns entities inside a box 10 blocks beyond each face of the wearer's box,
            // excluding the wearer; non-players among them are skipped below.
            List<class_1297> nearby = player.method_73183().method_8335(player, player.method_5829().method_1014(10.0));
            for (class_1297 entity : nearby) {
                // Only server players that are not the wearer and that FactionManager reports as
                // allies get healed. The cast of the wearer relies on server-side players being
                // server players, since the client side already returned.
                if (entity instanceof class_3222 other && !other.method_5667().equals(player.method_5667())
                        && FactionManager.areAllies((class_3222)player, other)) {
                    // 1 HP per 100-tick pulse, which is the 5 seconds shown in the tooltip.
                    other.method_6025(1.0f);
                    // Visual feedback
                    CustomVisualEffects.spawnHealingAuraParticles(player, other);
                }
            }
        }
    }

    @Override
    public void onAttack(class_1657 attacker, class_1297 target) {
        // Runs only in a server world; each hit has a 20% roll to heal the wearer 1 HP, whatever
        // the target is.
        if (attacker.method_73183() instanceof class_3218 && attacker.method_59922().method_43057() < 0.2f)
            attacker.method_6025(1.0f);
    }

    @Override
    public void appendAbilityTooltip(class_1799 stack, List<class_2561> tooltip) {
        // Static tooltip; its figures (10 HP, 1 HP every 5s, 20%) must be kept in step with the
        // code above.
        tooltip.add(class_2561.method_43470("§6§oThe light heals all wounds... eventually").method_27695(class_124.field_1065, class_124.field_1056));
        tooltip.add(class_2561.method_43473());
        tooltip.add(class_2561.method_43470("§9◆ Max Health +10 (5 Hearts)").method_27692(class_124.field_1078));
        tooltip.add(class_2561.method_43470("§9◆ Holy Aura").method_27692(class_124.field_1078));
        tooltip.add(class_2561.method_43470("§7  Heals allies 1 HP every 5s").method_27692(class_124.field_1063));
        tooltip.add(class_2561.method_43470("§9◆ Smite Healer").method_27692(class_124.field_1078));
        tooltip.add(class_2561.method_43470("§7  20% Chance to heal 1 HP on hit").method_27692(class_124.field_1063));
    }
}
