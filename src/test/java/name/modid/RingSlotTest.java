/*
 * Each test scripts one or two console runs of the game with player commands, then checks the
 * printed text for what the ring slot does. The world directory is a fresh JUnit temporary folder
 * for each test, so runs share saved state only inside one test. after cuts the output into the
 * blocks printed for one exact action, in the order that action ran, and the assertions index
 * those blocks. Screen slots 36 to 44 are inventory 0 to 8, 45 holds the offhand and 46 is the
 * ring slot. Every assertion passes the whole output as its failure message.
 */
package name.modid;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

// The ring slot (slot 46 of the inventory screen): what goes in, equip/unequip, sync, persistence, worn rules.
class RingSlotTest {
    @TempDir
    Path world;

    // What the console printed for each occurrence of the action line.
    private static List<String> after(String out, String action) {
        List<String> blocks = new ArrayList<>();
        // Each part after a split on a newline plus "> " begins with one echoed action line; the
        // part before the first such mark holds only earlier output.
        for (String part : out.split("\n> ")) {
            // The action must be followed by a newline, so "Alice click 46" never also matches
            // "Alice click 46 shift"; for example, the part "Alice click 46\nAlice cursor: empty"
            // yields "Alice cursor: empty", up to the next prompt.
            if (part.startsWith(action + "\n")) blocks.add(part.substring(action.length() + 1));
        }
        // An action that never ran gives an empty list, so a later get fails with an index error
        // rather than an assertion.
        return blocks;
    }

    @Test
    void onlyRingsGoInByClickAndShiftClickAndShiftClickTakesThemOut() throws Exception {
        // Screen 36 holds the priest ring, 37 the stick and 38 the zealot ring; the stick is
        // picked up, refused by slot 46, put back and shift-clicked away before the priest ring is
        // placed by hand.
        String out = ConsoleRun.run(world, "join Alice", "give Alice elysium:priest_ring", "give Alice stick",
                "give Alice elysium:zealot_ring", "show Alice",
                "Alice click 37", "Alice click 46", "Alice click 37", "Alice click 37 shift",
                "Alice click 36", "Alice click 46", "show Alice",
                "Alice click 38 shift", "show Alice",
                "Alice click 46 shift", "show Alice",
                "Alice click 44 shift", "show Alice");
        List<String> shows = after(out, "show Alice");
        List<String> ringSlotClicks = after(out, "Alice click 46");
        assertTrue(shows.get(0).contains("inventory 1: 1 minecraft:stick"), out);
        // the stick is refused by click (the cursor keeps it) and a shift-click sends it to the main inventory
        assertTrue(ringSlotClicks.get(0).contains("Alice cursor: 1 minecraft:stick"), out);
        // The second plain click on 46 places the priest ring picked up from 36, which leaves the
        // cursor empty.
        assertTrue(ringSlotClicks.get(1).contains("Alice cursor: empty"), out);
        // Inventory 9 is the first main slot, so the shift-click moved the stick past the ring
        // slot into the main inventory.
        assertTrue(shows.get(1).contains("inventory 9: 1 minecraft:stick"), out);
        assertTrue(shows.get(1).contains("slot 46: 1 elysium:priest_ring"), out);
        // a second ring shift-clicked while the slot is taken goes to the main inventory and leaves the worn one
        assertTrue(shows.get(2).contains("inventory 10: 1 elysium:zealot_ring"), out);
        assertTrue(shows.get(2).contains("slot 46: 1 elysium:priest_ring"), out);
        // shift-click out lands in the hotbar's last slot (screen 44), shift-click from there puts it back
        assertTrue(shows.get(3).contains("inventory 8: 1 elysium:priest_ring") && shows.get(3).contains("slot 46: empty"), out);
        // The ring is in 46 again and gone from inventory 8, so the shift-click moved it rather
        // than copying it.
        assertTrue(shows.get(4).contains("slot 46: 1 elysium:priest_ring") && !shows.get(4).contains("inventory 8:"), out);
    }

    @Test
    void shiftClickStillEquipsArmorAndTheShieldAndEmptiesTheOffhand() throws Exception {
        // The chestplate sits at screen 36 and the shield at 37; shift-clicks must send them to
        // inventory 38 and 40, then a shift-click on screen 45 must move the shield on to main
        // inventory 9.
        String out = ConsoleRun.run(world, "join Alice", "give Alice iron_chestplate", "give Alice shield",
                "Alice click 36 shift", "Alice click 37 shift", "show Alice", "Alice click 45 shift", "show Alice");
        List<String> shows = after(out, "show Alice");
        assertTrue(shows.get(0).contains("inventory 38: 1 minecraft:iron_chestplate") && shows.get(0).contains("inventory 40: 1 minecraft:shield"), out);
        assertTrue(shows.get(1).contains("inventory 9: 1 minecraft:shield") && !shows.get(1).contains("inventory 40:"), out);
    }

    @Test
    void aWornRingAddsItsModifierAndLosesItWhenTakenOut() throws Exception {
        // Each of the four later rings is equipped, given time to gain its worn modifiers (a hit
        // on the witch for the catalyst, 60 ticks for the others) and shift-clicked out before the
        // next one goes in.
        String out = ConsoleRun.run(world, "join Alice", "give Alice elysium:priest_ring", "Alice click 36",
                "Alice click 46", "tick", "show Alice", "Alice click 46 shift", "tick", "show Alice", "spawn witch Alice",
                "give Alice elysium:catalyst_ring", "Alice click 36 shift", "Alice attack witch#3", "tick", "Alice click 46 shift",
                "give Alice elysium:watcher_ring", "Alice click 36 shift", "tick 60", "Alice click 46 shift",
                "give Alice elysium:inquisitor_ring", "Alice click 36 shift", "tick 60", "Alice click 46 shift",
                "give Alice elysium:warlock_ring", "Alice click 36 shift", "tick 60", "Alice click 46 shift",
                "tick", "show Alice");
        List<String> shows = after(out, "show Alice");
        // The priest ring adds 10 to max health (20 + 10 = 30) but leaves current health at 20.
        assertTrue(shows.get(0).contains("health 20.00/30.00"), out);
        assertTrue(shows.get(0).contains("attribute max_health 30.000 [elysium:priest_health 10.0 add_value]"), out);
        assertTrue(shows.get(1).contains("health 20.00/20.00") && !shows.get(1).contains("priest_health"), out);
        // the modifiers that change while worn (monsters near, well fed, a stronger target hit) go with the ring too
        assertFalse(Pattern.compile("watcher_range|inquisitor_toughness|warlock_fed_dmg|catalyst_hp_link").matcher(shows.get(2)).find(), out);
    }

    @Test
    void ringChangesReachTheClientOfTheWearerAndOfThePlayersAround() throws Exception {
        // Bob joins before Alice equips, so the sync for her ring has to reach his client as well
        // as hers.
        String out = ConsoleRun.run(world, "join Alice", "join Bob", "give Alice elysium:priest_ring",
                "Alice click 36 shift", "screen Alice hover 46", "Alice click 46 shift", "screen Alice hover 46",
                "give Bob elysium:bishop_ring", "Bob click 36 shift", "screen Alice hover 46");
        // The block of Alice's single shift-click from 36 holds the sync logs of both clients.
        String in = after(out, "Alice click 36 shift").get(0);
        assertTrue(in.contains("client: received elysium:ring_sync"), out);
        assertTrue(in.contains("Client received RingSyncPayload for entity"), out);
        assertTrue(in.contains("[Bob packet] elysium:ring_sync"), out);
        List<String> screens = after(out, "screen Alice hover 46");
        // Hovering 46 at the same screen point shows the ring's name while it is worn, and the
        // slot's own name, Ring Slot, once it is empty.
        assertTrue(screens.get(0).contains("tooltip at 210,89: Priest Ring"), out);
        assertTrue(after(out, "Alice click 46 shift").get(0).contains("Setting stack: empty"), out);
        assertTrue(screens.get(1).contains("tooltip at 210,89: Ring Slot"), out);
        // Bob's ring reaches Alice's client under Bob's entity id: her own slot stays empty
        String bob = after(out, "Bob click 36 shift").get(0);
        assertTrue(bob.contains("Setting stack: 1 elysium:bishop_ring") && !bob.contains("NOT IRingPlayerEntity"), out);
        // This runs after the check that the payload log exists, so the split has a second part;
        // the id is the text up to that log line's newline.
        String aliceId = in.split("RingSyncPayload for entity ")[1].split("\n")[0];
        // The newline after the id keeps a longer id that starts with Alice's, such as 12 against
        // 1, from counting as hers.
        assertFalse(bob.contains("RingSyncPayload for entity " + aliceId + "\n"), out);
        assertTrue(screens.get(2).contains("tooltip at 210,89: Ring Slot"), out);
    }

    @Test
    void theRingIsBackAfterARelogAndARestartButNotAfterItWasTakenOut() throws Exception {
        // Both runs use the same world directory, so the second run reads what the first one
        // saved, as a server restart would.
        String first = ConsoleRun.run(world, "join Alice", "give Alice elysium:priest_ring", "Alice click 36 shift",
                "leave Alice", "join Alice", "tick", "show Alice");
        String relog = after(first, "show Alice").get(0);
        assertTrue(relog.contains("slot 46: 1 elysium:priest_ring"), first);
        assertTrue(relog.contains("[elysium:priest_health 10.0 add_value]"), first);
        String second = ConsoleRun.run(world, "join Alice", "tick", "show Alice", "Alice click 46 shift",
                "leave Alice", "join Alice", "tick", "show Alice");
        List<String> shows = after(second, "show Alice");
        assertTrue(shows.get(0).contains("slot 46: 1 elysium:priest_ring"), second);
        assertTrue(shows.get(0).contains("[elysium:priest_health 10.0 add_value]"), second);
        // the emptied slot is saved too: the ring is not doubled back into it
        assertTrue(shows.get(1).contains("slot 46: empty") && shows.get(1).contains("inventory 8: 1 elysium:priest_ring"), second);
    }

    @Test
    void swappingRingsUnequipsTheOldOneIncludingItsWornModifiers() throws Exception {
        // Plain clicks swap: picking up the next ring from 37, then from 38, and clicking 46 puts
        // it in and leaves the worn ring on the cursor.
        String out = ConsoleRun.run(world, "join Alice", "give Alice elysium:priest_ring", "give Alice elysium:zealot_ring",
                "give Alice elysium:bishop_ring", "Alice click 36", "Alice click 46", "tick",
                "Alice click 37", "Alice click 46", "tick", "show Alice", "hurt Alice 6", "tick", "show Alice",
                "Alice click 38", "Alice click 46", "tick", "show Alice");
        // Block 0 is the first placement, block 1 the zealot swap and block 2 the bishop swap.
        List<String> swaps = after(out, "Alice click 46");
        assertTrue(swaps.get(1).contains("Alice cursor: 1 elysium:priest_ring"), out);
        List<String> shows = after(out, "show Alice");
        // Health back at 20/20 with no priest modifier shows that the swapped-out ring was
        // unequipped, not just covered.
        assertTrue(shows.get(0).contains("health 20.00/20.00") && !shows.get(0).contains("priest_health"), out);
        assertTrue(shows.get(0).contains("[elysium:zealot_speed_boost 0.1 add_multiplied_total]"), out);
        assertTrue(shows.get(0).contains("[elysium:zealot_damage 3.0 add_value]"), out);
        // The hurt of 6 makes the zealot add frenzy, a worn modifier that the bishop swap must
        // also remove.
        assertTrue(shows.get(1).contains("elysium:zealot_frenzy"), out);
        assertTrue(swaps.get(2).contains("Alice cursor: 1 elysium:zealot_ring"), out);
        assertTrue(shows.get(2).contains("attribute luck 4.000 [elysium:bishop_luck 4.0 add_value]"), out);
        // Frenzy is the modifier on attack_speed, so the attribute must not appear at all once it
        // is gone.
        assertFalse(shows.get(2).contains("zealot") || shows.get(2).contains("attack_speed"), out);
    }

    @Test
    void wornTicksScaleFrenzyWithMissingHealthHealEveryTwoSecondsAndStopFalls() throws Exception {
        String out = ConsoleRun.run(world, "join Alice", "give Alice elysium:zealot_ring", "Alice click 36 shift",
                "tick", "show Alice", "hurt Alice 6", "tick", "show Alice", "hurt Alice 4", "tick", "show Alice",
                "Alice click 46 shift", "give Alice elysium:bishop_ring", "Alice click 36 shift", "hurt Alice 6",
                "tick 40", "show Alice", "tick 40", "show Alice",
                "Alice click 46 shift", "give Alice elysium:cardinal_ring", "tp Alice 0 100 0", "tick 3", "show Alice",
                "Alice click 36 shift", "tick", "show Alice");
        List<String> shows = after(out, "show Alice");
        // Zealot: no frenzy at full health, then +5% attack speed per 2 missing HP, replaced (not stacked) each tick
        assertFalse(shows.get(0).contains("attack_speed"), out);
        // 6 missing HP is 3 steps of 2, so 3 × 5% = 0.15, and the base attack speed of 4.0 × 1.15
        // = 4.6.
        assertTrue(shows.get(1).contains("attribute attack_speed 4.600 [elysium:zealot_frenzy 0.15"), out);
        // After 4 more damage, 10 HP are missing: 5 steps give 0.25 and 4.0 × 1.25 = 5.0; keeping
        // the old 0.15 as well would multiply again, to 5.0 × 1.15 = 5.75.
        assertTrue(shows.get(2).contains("attribute attack_speed 5.000 [elysium:zealot_frenzy 0.25 add_multiplied_total]"), out);
        // Bishop: 1 heart in each 40 ticks while hurt
        assertTrue(shows.get(3).contains("health 6.00/20.00"), out);
        // Health was 10 after the zealot hurts (20 − 6 − 4); the bishop hurt of 6 leaves 4, and
        // each 40 ticks adds 2 HP, giving 6 and then 8.
        assertTrue(shows.get(4).contains("health 8.00/20.00"), out);
        // Cardinal: the fall distance is reset every tick while falling
        assertFalse(shows.get(5).contains(" fall 0.0 "), out);
        // The spaces around "fall 0.0" keep values such as 10.0 or 0.05 from matching; the
        // negative vertical velocity shows the player still falls and only the fall distance is
        // cleared.
        assertTrue(shows.get(6).contains(" fall 0.0 ") && shows.get(6).contains("velocity (0.00, -"), out);
        // The script has seven show commands, so a count of 7 confirms that the indexes used above
        // line up with them.
        assertEquals(7, shows.size(), out);
    }
}
