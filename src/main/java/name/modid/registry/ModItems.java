/*
 * Registers 23 items in the elysium namespace as static fields: one plain slot-icon item, seven
 * rings for each of the Aetherius, Abyssal and Equilibrium groups, and a reincarnation ring. For
 * each field, props builds settings carrying the item's registry key, the item is constructed with
 * those settings, and registerItem registers it under the same name. Java runs static initialisers
 * top to bottom when the class first loads, so items register in declaration order.
 * registerModItems only logs, and calling it is what forces that load.
 */
package name.modid.registry;

import name.modid.Elysium;
import name.modid.item.rings.ReincarnationRing;
import name.modid.item.rings.abyssal.EntropyRing;
import name.modid.item.rings.abyssal.HarbingerRing;
import name.modid.item.rings.abyssal.HereticRing;
import name.modid.item.rings.abyssal.InitiateRing;
import name.modid.item.rings.abyssal.UsurperRing;
import name.modid.item.rings.abyssal.WarlockRing;
import name.modid.item.rings.abyssal.ZealotRing;
import name.modid.item.rings.aetherius.AcolyteRing;
import name.modid.item.rings.aetherius.BishopRing;
import name.modid.item.rings.aetherius.CardinalRing;
import name.modid.item.rings.aetherius.ChosenRing;
import name.modid.item.rings.aetherius.FateRing;
import name.modid.item.rings.aetherius.PriestRing;
import name.modid.item.rings.aetherius.ProphetRing;
import name.modid.item.rings.equilibrium.ArbiterRing;
import name.modid.item.rings.equilibrium.CatalystRing;
import name.modid.item.rings.equilibrium.InquisitorRing;
import name.modid.item.rings.equilibrium.JudgeRing;
import name.modid.item.rings.equilibrium.SeekerRing;
import name.modid.item.rings.equilibrium.WardenRing;
import name.modid.item.rings.equilibrium.WatcherRing;

import net.minecraft.class_1792;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

public class ModItems {
    
    // Item settings with the item's registry key set
    private static class_1792.class_1793 props(String id) {
        // Resolves elysium:<id> into a class_5321 key in class_7924.field_41197 and stores it on
        // fresh class_1793 settings through method_63686, so each item is constructed already
        // holding its key.
        class_2960 itemId = class_2960.method_60655("elysium", id);
        class_5321<class_1792> itemKey = class_5321.method_29179(class_7924.field_41197, itemId);
        return new class_1792.class_1793().method_63686(itemKey);
    }

    /**
     * A bare class_1792 with no custom behaviour. The name string is passed twice, to props and to
     * registerItem, and the two must match, or the key stored in the settings will differ from the
     * id the item is registered under.
     */
    public static final class_1792 RING_SLOT_ICON = registerItem("ring_slot_icon", new class_1792(props("ring_slot_icon")));

    // Aetherius Rings
    public static final class_1792 ACOLYTE_RING = registerItem("acolyte_ring", new AcolyteRing(props("acolyte_ring")));
    public static final class_1792 PRIEST_RING = registerItem("priest_ring", new PriestRing(props("priest_ring")));
    public static final class_1792 BISHOP_RING = registerItem("bishop_ring", new BishopRing(props("bishop_ring")));
    public static final class_1792 CARDINAL_RING = registerItem("cardinal_ring", new CardinalRing(props("cardinal_ring")));
    public static final class_1792 PROPHET_RING = registerItem("prophet_ring", new ProphetRing(props("prophet_ring")));
    public static final class_1792 CHOSEN_RING = registerItem("chosen_ring", new ChosenRing(props("chosen_ring")));
    public static final class_1792 FATE_RING = registerItem("fate_ring", new FateRing(props("fate_ring")));

    // Abyssal Rings
    public static final class_1792 INITIATE_RING = registerItem("initiate_ring", new InitiateRing(props("initiate_ring")));
    public static final class_1792 ZEALOT_RING = registerItem("zealot_ring", new ZealotRing(props("zealot_ring")));
    public static final class_1792 WARLOCK_RING = registerItem("warlock_ring", new WarlockRing(props("warlock_ring")));
    public static final class_1792 HARBINGER_RING = registerItem("harbinger_ring", new HarbingerRing(props("harbinger_ring")));
    public static final class_1792 HERETIC_RING = registerItem("heretic_ring", new HereticRing(props("heretic_ring")));
    public static final class_1792 USURPER_RING = registerItem("usurper_ring", new UsurperRing(props("usurper_ring")));
    public static final class_1792 ENTROPY_RING = registerItem("entropy_ring", new EntropyRing(props("entropy_ring")));

    // Equilibrium Rings
    public static final class_1792 SEEKER_RING = registerItem("seeker_ring", new SeekerRing(props("seeker_ring")));
    public static final class_1792 ARBITER_RING = registerItem("arbiter_ring", new ArbiterRing(props("arbiter_ring")));
    public static final class_1792 JUDGE_RING = registerItem("judge_ring", new JudgeRing(props("judge_ring")));
    public static final class_1792 WARDEN_RING = registerItem("warden_ring", new WardenRing(props("warden_ring")));
    public static final class_1792 INQUISITOR_RING = registerItem("inquisitor_ring", new InquisitorRing(props("inquisitor_ring")));
    public static final class_1792 CATALYST_RING = registerItem("catalyst_ring", new CatalystRing(props("catalyst_ring")));
    public static final class_1792 WATCHER_RING = registerItem("watcher_ring", new WatcherRing(props("watcher_ring")));

    /**
     * This is also the item used for the creative tab icon in ModItemGroups.
     */
    public static final class_1792 REINCARNATION_RING = registerItem("reincarnation_ring", new ReincarnationRing(props("reincarnation_ring")));

    @SuppressWarnings("deprecation")
    private static class_1792 registerItem(String name, class_1792 item) {
        // The id is built by parsing "elysium:" + name with method_60654, while props uses
        // method_60655 with a separate namespace and path. For "seeker_ring" both give
        // elysium:seeker_ring.
        var key = class_2960.method_60654("elysium:" + name);
        // The item is registered in class_7923.field_41178, and the registered instance is
        // returned, so each field holds what the registry holds.
        return class_2378.method_10230(class_7923.field_41178, key, item);
    }
    
    public static void registerModItems() {
        Elysium.LOGGER.info("Registering Mod Items for elysium");
    }
}
