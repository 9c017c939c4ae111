/*
 * Checks what the client inventory screen and the creative tab draw, through the console's screen
 * action, which prints fills and tooltips. Output is cut out with ConsoleRun.block and compared
 * with the expected ring-slot frame, tooltip lines and tab listing.
 */
package name.modid;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.regex.Pattern;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ClientScreenTest {
    @TempDir
    Path world;

    // The ring slot's frame, drawn at slot 46's place (the mouse over slot 46 is at 210,89).
    private static final String BACKGROUND = String.join("\n",
            "  fill 201,80 to 219,98 color FF8B8B8B",
            "  fill 201,80 to 218,81 color FF373737",
            "  fill 201,80 to 202,97 color FF373737",
            "  fill 201,97 to 219,98 color FFFFFFFF",
            "  fill 218,80 to 219,98 color FFFFFFFF");

    @Test
    void inventoryScreenDrawsTheRingSlotAndItsTooltipOnlyOverTheEmptyRingSlot() throws Exception {
        // Three renders in one run: hovering the ring slot, hovering inventory slot 9, and no
        // hover at all.
        String out = ConsoleRun.run(world, "join Alice", "screen Alice hover 46", "screen Alice hover 9", "screen Alice");
        String ringSlot = ConsoleRun.block(out, "screen Alice hover 46", 1);
        // The tooltip line must come right after the frame's last fill, so the frame is drawn
        // first and the tooltip over it.
        assertTrue(ringSlot.contains(BACKGROUND + "\n  tooltip at 210,89: Ring Slot"), ringSlot);
        // Another empty slot, or no slot hovered: the background is still drawn, but no "Ring Slot" tooltip.
        for (String other : new String[] {"screen Alice hover 9", "screen Alice"}) {
            String drawn = ConsoleRun.block(out, other, 1);
            assertTrue(drawn.contains(BACKGROUND), drawn);
            assertFalse(drawn.contains("tooltip"), drawn);
        }
    }

    @Test
    void wornReincarnationRingShowsItsOwnEnglishTooltip() throws Exception {
        // Equips the ring by shift-click, as AbilityTest.wear does, and ticks before rendering.
        String out = ConsoleRun.run(world, "join Alice", "give Alice elysium:reincarnation_ring",
                "Alice click 36 shift", "tick", "screen Alice hover 46");
        String drawn = ConsoleRun.block(out, "screen Alice hover 46", 1);
        // Ten tooltip lines in exactly this order, with one empty line between the flavour text
        // and the active ability.
        assertTrue(drawn.contains(BACKGROUND + "\n" + String.join("\n",
                "  tooltip at 210,89: Reincarnation Ring",
                "  tooltip at 210,89: Faction: Aetherius",
                "  tooltip at 210,89: Rank: Holy (8)",
                "  tooltip at 210,89: Every ending is a new beginning",
                "  tooltip at 210,89: ",
                "  tooltip at 210,89: Active: Reincarnation",
                "  tooltip at 210,89: Grants one of every other ring, dropped at your feet",
                "  tooltip at 210,89: Leaves your faction and turns faction chat off",
                "  tooltip at 210,89: The ring is consumed",
                "  tooltip at 210,89: This cannot be undone!")), drawn);
        // A worn ring replaces the empty-slot tooltip.
        assertFalse(drawn.contains("Ring Slot"), drawn);
        // A raw translation key here would mean an English entry is missing.
        assertFalse(drawn.contains("item.elysium"), drawn);
    }

    @Test
    void creativeTabListsEveryRingAndTheSlotIconByName() throws Exception {
        String out = ConsoleRun.run(world, "join Alice", "screen Alice tab elysium:elysium_tab");
        String tab = ConsoleRun.block(out, "screen Alice tab elysium:elysium_tab", 1);
        // The tab's English name and its icon stack, one reincarnation ring, come first in the
        // listing.
        assertTrue(tab.contains("\ntab Elysium, icon 1 elysium:reincarnation_ring\n"), tab);
        // Each ring once, named in English (a missing translation would print its key).
        String[] rings = {"acolyte", "priest", "bishop", "cardinal", "prophet", "chosen", "fate",
                "initiate", "zealot", "warlock", "harbinger", "heretic", "usurper", "entropy",
                "seeker", "arbiter", "judge", "warden", "inquisitor", "catalyst", "watcher", "reincarnation"};
        for (String ring : rings) {
            // For example, "acolyte" becomes "Acolyte Ring".
            String name = Character.toUpperCase(ring.charAt(0)) + ring.substring(1) + " Ring";
            assertTrue(tab.contains("\n  1 elysium:" + ring + "_ring (" + name + ")"), ring + "\n" + tab);
        }
        // Exactly 22 ring lines, so none is listed twice; the ring_slot_icon line does not match
        // because its id has no "_ring (" ending.
        assertEquals(22, Pattern.compile("\n  1 elysium:\\w+_ring \\(").matcher(tab).results().count(), tab);
        // The icon item comes last.
        assertTrue(tab.endsWith("\n  1 elysium:ring_slot_icon (Ring Slot Icon)"), tab);
        // No item or item group name was left as an untranslated key.
        assertFalse(tab.contains("item.elysium") || tab.contains("itemGroup"), tab);
    }
}
