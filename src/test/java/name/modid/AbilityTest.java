/*
 * Drives each ring's active ability through scripted console runs and checks the printed text:
 * action bar messages, show blocks and cooldowns. The helpers build script fragments (wear, swap)
 * and slice the output (shown, count). Each test runs a script in its own temporary world folder
 * and then asserts on text found in the output.
 */
package name.modid;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

// Ring active abilities (R key or /elysium ability). Entity ids follow the script order: players take two ids each (server, client).
class AbilityTest {
    /**
     * JUnit gives each test its own empty folder; a second run in the same test uses a subfolder,
     * so it starts from a fresh world.
     */
    @TempDir
    Path world;

    /**
     * Three script lines: give the ring, shift-click screen slot 36 (the first inventory stack)
     * into the ring slot, then tick. The result goes in as one element, and ConsoleRun joins
     * elements with newlines, so the embedded newlines still become separate actions.
     */
    static String wear(String ring) {
        return "give Alice elysium:" + ring + "\nAlice click 36 shift\ntick";
    }

    // The old ring goes back into the inventory, the new one into the ring slot.
    static String swap(String ring) {
        return "Alice click 46 shift\n" + wear(ring);
    }

    // The n-th `show NAME` block printed.
    static String shown(String out, String name, int n) {
        // shown counts from 0 and ConsoleRun.block counts from 1, hence n + 1; n = 1 returns the
        // second matching show block.
        return ConsoleRun.block(out, "show " + name, n + 1);
    }

    /**
     * Splitting with limit -1 keeps trailing empty pieces, so a match at the very end still
     * counts: "xAyA" split on "A" gives ["x", "y", ""], and 3 - 1 = 2 matches.
     */
    static int count(String out, String text) {
        return out.split(java.util.regex.Pattern.quote(text), -1).length - 1;
    }

    @Test
    void rKeySendsTheAbilityFromTheClientAndItsCooldownBlocksARepeat() throws Exception {
        String out = ConsoleRun.run(world, "join Alice", "join Bob", "spawn zombie Alice", wear("cardinal_ring"),
                "Alice press R", "show Alice", "tick", "show Alice", "Alice press R", "tick", "show Alice");
        assertFalse(shown(out, "Alice", 0).contains("cooldown"), out); // the payload goes on the client tick
        // After one tick the ability has run: an upward velocity of 1.2 and a fresh 400-tick
        // cooldown.
        assertTrue(shown(out, "Alice", 1).contains("velocity (0.00, 1.20, 0.00)"), out);
        assertTrue(shown(out, "Alice", 1).contains("cooldown elysium:cardinal_ring 400 ticks"), out);
        // 399, not 400: the second press neither ran the ability nor restarted the cooldown, and
        // the single action bar message confirms it.
        assertTrue(shown(out, "Alice", 2).contains("cooldown elysium:cardinal_ring 399 ticks"), out);
        assertEquals(1, count(out, "[Alice action bar] §6Ascension!"), out);
    }

    @Test
    void heresyAndDecayWaveWaitForTheirCooldown() throws Exception {
        // A second use a tick later must not run again: the cooldown keeps counting down instead of starting over.
        String out = ConsoleRun.run(world, "join Alice", wear("heretic_ring"), "Alice /elysium ability", "tick", "Alice /elysium ability", "show Alice",
                swap("entropy_ring"), "Alice /elysium ability", "tick", "Alice /elysium ability", "show Alice");
        // 600 ticks minus the one tick between the two uses; entropy below counts down from 300
        // the same way.
        assertTrue(shown(out, "Alice", 0).contains("cooldown elysium:heretic_ring 599 ticks"), out);
        assertTrue(shown(out, "Alice", 1).contains("cooldown elysium:entropy_ring 299 ticks"), out);
    }

    @Test
    void activeAbilitiesShowTheirResult() throws Exception {
        // Chosen strikes and burns the mob around her.
        String out = ConsoleRun.run(world, "join Alice", "spawn witch Alice", wear("chosen_ring"), "Alice press R", "tick",
                "show witch#3", "tick", "show witch#3");
        assertTrue(out.contains("[Alice action bar] §6✦ Divine Judgment!"), out);
        assertTrue(shown(out, "witch#3", 0).contains("health 6.00/26.00"), out); // 20 magic damage
        assertTrue(shown(out, "witch#3", 1).contains("fire 160"), out); // the lightning
        // The second show finds 5 more lost, leaving 1 of 26.
        assertTrue(shown(out, "witch#3", 1).contains("health 1.00/26.00"), out);

        // Prophet reveals Bob and makes him glow; Fate rewinds her to where she stood, with the health she had there (a second
        // after the hit too); Usurper takes Bob's held item.
        out = ConsoleRun.run(world.resolve("2"), "join Alice", "join Bob", "give Bob stick", "tp Bob 3 64 0", "tp Alice 0 64 0 -90 0",
                wear("prophet_ring"), "Alice press R", "tick", "show Bob",
                swap("fate_ring"), "tick 20", "tp Alice 10 64 5", "hurt Alice 4", "tick 20", "Alice press R", "tick", "show Alice",
                swap("usurper_ring"), "Alice press R", "tick", "show Alice", "show Bob");
        // Yaw -90 turns Alice toward +x, so Bob, 3 blocks away, is the target; his empty off hand
        // is reported as Air.
        assertTrue(out.contains("[Alice] §e[Oracle] Target: Bob\n[Alice] §7Main Hand: Stick\n[Alice] §7Off Hand: Air"), out);
        assertTrue(shown(out, "Bob", 0).contains("effect minecraft:glowing 600 ticks"), out);
        // The rewind brings her back from 10 64 5 and undoes the 4-point hit taken after she left.
        assertTrue(out.contains("[Alice action bar] §d✦ Fate Rewound 10 Seconds!"), out);
        assertTrue(shown(out, "Alice", 0).contains("at (0.00, 64.00, 0.00)"), out);
        assertTrue(shown(out, "Alice", 0).contains("health 20.00/20.00"), out);
        // Read in the same tick the ability ran, so the full 600.
        assertTrue(shown(out, "Alice", 0).contains("cooldown elysium:fate_ring 600 ticks"), out);
        assertTrue(out.contains("[Alice action bar] §c⚔ Usurped: Stick"), out);
        // The stolen stick lands in her first inventory slot and is gone from Bob.
        assertTrue(shown(out, "Alice", 1).contains("inventory 0: 1 minecraft:stick"), out);
        assertFalse(shown(out, "Bob", 1).contains("stick"), out);
    }

    @Test
    void abilitiesWithoutATargetDoNothingAndTakeNoCooldown() throws Exception {
        // Bob stands 5 blocks along +x; each failed attempt prints one action bar message and does
        // nothing else.
        String out = ConsoleRun.run(world, "join Alice", "join Bob", "tp Bob 5 64 0",
                "Alice /elysium ability", // no ring worn
                wear("fate_ring"), "Alice /elysium ability",
                swap("prophet_ring"), "tp Alice 0 64 0 90 0", "Alice /elysium ability",
                swap("usurper_ring"), "Alice /elysium ability", "tp Alice 0 64 0 -90 0", "Alice /elysium ability", "show Alice");
        assertTrue(out.contains("[Alice action bar] §cNot enough fate recorded."), out);
        assertTrue(out.contains("[Alice action bar] §cNo target found."), out);
        assertTrue(out.contains("[Alice action bar] §cNo target to steal from."), out);
        assertTrue(out.contains("[Alice action bar] §cTarget has empty hands."), out);
        // Four messages for five uses: wearing no ring prints nothing, and the two Usurper uses
        // fail differently, first facing away (yaw 90, toward -x) and then facing Bob's empty
        // hands.
        assertEquals(4, count(out, "[Alice action bar]"), out);
        // No failed use set a cooldown, not even for the last ring.
        assertFalse(shown(out, "Alice", 0).contains("cooldown"), out);
    }

    @Test
    void areaAbilitiesSpareFactionAllies() throws Exception {
        // Alice and Bob share the faction Reds and Carol is outside it; both walk, so an unchanged
        // show block means a player was frozen.
        String out = ConsoleRun.run(world, "join Alice", "join Bob", "join Carol",
                "Alice /faction create Reds", "Alice /faction invite Bob", "Bob /faction join Reds",
                "give Bob stick", "give Carol stick", "Bob walk 0 1", "Carol walk 0 1",
                wear("watcher_ring"), "Alice press R", "tick", "show Bob", "show Carol", "tick 3", "show Bob", "show Carol",
                swap("heretic_ring"), "Alice press R", "tick", "Bob use", "Carol use",
                swap("inquisitor_ring"), "Alice press R", "tick");
        assertTrue(out.contains("[Alice action bar] §bTime Stop!"), out);
        // Bob moved between the two shows, so Time Stop spared the ally.
        assertNotEquals(shown(out, "Bob", 0), shown(out, "Bob", 1), out);
        assertEquals(shown(out, "Carol", 0), shown(out, "Carol", 1), out); // frozen
        // Heresy silenced only Carol.
        assertTrue(out.contains("Bob use: allowed") && out.contains("Carol use: refused"), out);
        // Inquisitor counted a single entity: Carol, not Bob.
        assertTrue(out.contains("[Alice action bar] §bNullified 1 entities!"), out);
    }
}
