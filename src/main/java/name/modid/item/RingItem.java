/*
 * Abstract base for the ring items. It fixes each ring's faction and tier and marks every ring
 * with the IS_RING component. Subclasses override no-op hooks for wear, equip, unequip, active
 * ability, attack, kill and hurt events. They can also add tooltip lines that appear after the
 * faction and rank lines.
 */
package name.modid.item;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import name.modid.Text.ModComponentTypes;
import name.modid.util.Faction;

import net.minecraft.class_10712;
import net.minecraft.class_124;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_2561;
import net.minecraft.class_3902;

public abstract class RingItem extends class_1792 {
    private final Faction faction;
    private final int tier;

    public RingItem(class_1792.class_1793 settings, Faction faction, int tier) {
        // Limits the stack size to 1 and attaches the IS_RING marker, so every subclass gets both
        // without setting them.
        super(settings.method_7889(1).method_57349(ModComponentTypes.IS_RING, class_3902.field_17274));
        this.faction = faction;
        this.tier = tier;
    }

    public Faction getFaction() {
        return faction;
    }

    public int getTier() {
        return tier;
    }

    // Ability Hooks
    public void onWornTick(class_1657 player, class_1799 stack) {
    }

    public void onEquip(class_1657 player, class_1799 stack) {
    }

    public void onUnequip(class_1657 player, class_1799 stack) {
    }

    public void onActiveAbility(class_1657 player, class_1799 stack) {
    }

    public void onAttack(class_1657 attacker, class_1297 target) {
    }

    public void onKill(class_1657 killer, class_1309 target) {
    }

    /**
     * By default the incoming damage passes through unchanged; overrides return an adjusted
     * amount.
     */
    public float onHurt(class_1657 player, class_1282 source, float amount) {
        return amount;
    }

    @Override
    public void method_67187(class_1799 stack, class_1792.class_9635 context, class_10712 component,
            Consumer<class_2561> tooltip, class_1836 type) {
        // Calls super first so the standard lines come before the faction and rank lines.
        super.method_67187(stack, context, component, tooltip, type);
        tooltip.accept(class_2561.method_43470("Faction: ")
                .method_27692(class_124.field_1080)
                .method_10852(faction.getDisplayName()));

        // The rank text is colored with the faction's color, while the labels are gray.
        String tierName = getTierName(tier);
        tooltip.accept(class_2561.method_43470("Rank: ")
                .method_27692(class_124.field_1080)
                .method_10852(class_2561.method_43470(tierName).method_27692(faction.getColor())));

        // Let subclasses append specific ability info
        List<class_2561> abilityLines = new ArrayList<>();
        // Subclasses add to a plain list, and its lines are then forwarded in order after the rank
        // line.
        appendAbilityTooltip(stack, abilityLines);
        for (class_2561 line : abilityLines) {
            tooltip.accept(line);
        }
    }

    /**
     * Default adds nothing, so a ring without an override shows only faction and rank.
     */
    public void appendAbilityTooltip(class_1799 stack, List<class_2561> tooltip) {
    }

    private String getTierName(int tier) {
        // Tiers 1 to 7 each have a named rank per faction; any other tier falls back to a label
        // with the number, e.g. AETHERIUS tier 8 gives "Holy (8)" and ABYSSAL tier 0 gives "Dark
        // (0)".
        return switch (faction) {
            case AETHERIUS -> switch (tier) {
                case 1 -> "Sacred";
                case 2 -> "Hallowed";
                case 3 -> "Divine";
                case 4 -> "Celestial";
                case 5 -> "Sanctified";
                case 6 -> "Seraphic";
                case 7 -> "Transcendent";
                default -> "Holy (" + tier + ")";
            };
            case ABYSSAL -> switch (tier) {
                case 1 -> "Vile";
                case 2 -> "Wicked";
                case 3 -> "Cursed";
                case 4 -> "Profane";
                case 5 -> "Diabolic";
                case 6 -> "Cataclysmic";
                case 7 -> "Nihilistic";
                default -> "Dark (" + tier + ")";
            };
            case EQUILIBRIUM -> switch (tier) {
                case 1 -> "Ordered";
                case 2 -> "Balanced";
                case 3 -> "Just";
                case 4 -> "Cosmic";
                case 5 -> "Ethereal";
                case 6 -> "Universal";
                case 7 -> "Infinite";
                default -> "Cosmic (" + tier + ")";
            };
            // Any faction value other than the three listed shows a plain label, e.g. tier 3 gives
            // "Tier 3".
            default -> "Tier " + tier;
        };
    }
}
