/*
 * Registers one creative tab, elysium:elysium_tab, during class initialisation; calling
 * registerItemGroups triggers that initialisation, and the method itself only logs. The builder
 * sets the tab's icon, title and entry list. The entry lambda reads ModItems fields only when it
 * runs, not when this class loads.
 */
package name.modid.registry;

import name.modid.Elysium;

import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroup;
import net.minecraft.class_1761;
import net.minecraft.class_1799;
import net.minecraft.class_2378;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public class ModItemGroups {
    /**
     * The icon supplier builds a new REINCARNATION_RING stack on each call, and the title comes
     * from the key itemGroup.elysium.elysium_tab.
     */
    public static final class_1761 ELYSIUM_TAB = class_2378.method_10230(class_7923.field_44687, class_2960.method_60655("elysium", "elysium_tab"), FabricItemGroup.builder()
            .method_47320(() -> new class_1799(ModItems.REINCARNATION_RING))
            .method_47321(class_2561.method_43471("itemGroup.elysium.elysium_tab"))
            .method_47317((context, entries) -> {
                // Entries appear in the order they are added: seven Aetherius rings, seven
                // Abyssal, seven Equilibrium, then the reincarnation ring and the slot icon, 23 in
                // all.
                entries.method_45421(ModItems.ACOLYTE_RING);
                entries.method_45421(ModItems.PRIEST_RING);
                entries.method_45421(ModItems.BISHOP_RING);
                entries.method_45421(ModItems.CARDINAL_RING);
                entries.method_45421(ModItems.PROPHET_RING);
                entries.method_45421(ModItems.CHOSEN_RING);
                entries.method_45421(ModItems.FATE_RING);

                entries.method_45421(ModItems.INITIATE_RING);
                entries.method_45421(ModItems.ZEALOT_RING);
                entries.method_45421(ModItems.WARLOCK_RING);
                entries.method_45421(ModItems.HARBINGER_RING);
                entries.method_45421(ModItems.HERETIC_RING);
                entries.method_45421(ModItems.USURPER_RING);
                entries.method_45421(ModItems.ENTROPY_RING);

                entries.method_45421(ModItems.SEEKER_RING);
                entries.method_45421(ModItems.ARBITER_RING);
                entries.method_45421(ModItems.JUDGE_RING);
                entries.method_45421(ModItems.WARDEN_RING);
                entries.method_45421(ModItems.INQUISITOR_RING);
                entries.method_45421(ModItems.CATALYST_RING);
                entries.method_45421(ModItems.WATCHER_RING);

                entries.method_45421(ModItems.REINCARNATION_RING);

                // Ring slot icon
                entries.method_45421(ModItems.RING_SLOT_ICON);
            }).method_47324());
            
    public static void registerItemGroups() {
        Elysium.LOGGER.info("Registering Item Groups for elysium");
    }
}
