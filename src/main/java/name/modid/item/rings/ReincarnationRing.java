/*
 * Defines a ring whose active ability drops one copy of each ring on a fixed list at the player's
 * position and then resets the user's faction. onActiveAbility spawns the items first. It then
 * removes one from the used stack, plays a sound and sends a message. FactionManager.reset runs
 * last, and only for class_3222 players. appendAbilityTooltip builds its lines from translation
 * keys, so the visible text comes from language files and not from this class.
 */
package name.modid.item.rings;

import java.util.List;

import name.modid.item.RingItem;
import name.modid.util.Faction;
import name.modid.util.FactionManager;

import net.minecraft.class_124;
import net.minecraft.class_1542;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_7923;

public class ReincarnationRing extends RingItem {

    public ReincarnationRing(class_1792.class_1793 settings) {
        // Passes Faction.AETHERIUS and 8 to RingItem; what the number controls is decided there,
        // not here.
        super(settings, Faction.AETHERIUS, 8);
    }

    @Override
    public void onActiveAbility(class_1657 player, class_1799 stack) {
        // Grant all ring items
        String[] rings = {"arbiter_ring", "judge_ring", "seeker_ring", "warden_ring", "watcher_ring",
                "catalyst_ring", "inquisitor_ring", "acolyte_ring", "bishop_ring", "cardinal_ring", "chosen_ring",
                "fate_ring", "priest_ring", "prophet_ring",
                "entropy_ring", "harbinger_ring", "heretic_ring", "initiate_ring", "usurper_ring", "warlock_ring",
                "zealot_ring"};

        // Each of the 21 names gets the elysium namespace and is looked up in the item registry,
        // so one use yields at most 21 drops of one item each.
        for (String name : rings) {
            class_1792 item = class_7923.field_41178
                    .method_63535(class_2960.method_60654("elysium:" + name));
            // Names that the lookup does not turn into an item are skipped instead of spawned.
            if (item != null) {
                // The entity is placed at the player's current x, y and z and added to the
                // player's world, so the rings land at the player's feet rather than being
                // inserted into the inventory.
                class_1542 entity = new class_1542(player.method_73183(), player.method_23317(), player.method_23318(),
                        player.method_23321(), new class_1799(item));
                player.method_73183().method_8649(entity);
            }
        }

        stack.method_7934(1); // Consumes the ring upon ability use (reincarnation)

        player.method_73183().method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                class_3417.field_14931,
                class_3419.field_15248, 1.0f, 1.0f);

        player.method_7353(
                class_2561.method_43470("\u00A75\u00A7k|||\u00A7r \u00A7dREINCARNATION COMPLETE \u00A75\u00A7k|||"),
                true);

        // --- RESETTING FACTION ---
        if (player instanceof class_3222 sp) {
            // Runs after the drops, the stack change and the message; a class_1657 that is not a
            // class_3222 still gets the items but keeps its faction.
            FactionManager.reset(sp);
        }
    }

    @Override
    public void appendAbilityTooltip(class_1799 stack, List<class_2561> tooltip) {
        // The lore line takes two formats, the three effect lines one each, and the warning two;
        // changing the wording means editing the language entries for these keys.
        tooltip.add(class_2561.method_43471("item.elysium.reincarnation_ring.tooltip.lore").method_27695(class_124.field_1065,
                class_124.field_1056));
        tooltip.add(class_2561.method_43473()); // Spacer
        tooltip.add(class_2561.method_43471("item.elysium.reincarnation_ring.tooltip.type")
                .method_27692(class_124.field_1064));
        tooltip.add(class_2561.method_43471("item.elysium.reincarnation_ring.tooltip.effect_1")
                .method_27692(class_124.field_1078));
        tooltip.add(class_2561.method_43471("item.elysium.reincarnation_ring.tooltip.effect_2")
                .method_27692(class_124.field_1078));
        tooltip.add(class_2561.method_43471("item.elysium.reincarnation_ring.tooltip.effect_3")
                .method_27692(class_124.field_1078));
        tooltip.add(class_2561.method_43471("item.elysium.reincarnation_ring.tooltip.warning")
                .method_27695(class_124.field_1061, class_124.field_1067));
    }
}
