/*
 * Checks what happens to the worn ring, the inventory and the respawn place when a player dies, by
 * running console scripts and reading show blocks. Scripts are text blocks appended to the wear
 * helper's lines. The last test runs a second script on the same world folder to see what is saved
 * across a restart.
 */
package name.modid;

import static name.modid.ConsoleRun.block;
import static name.modid.ConsoleRun.run;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.regex.Pattern;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class DeathTest {
    @TempDir
    Path world;

    // Puts the first inventory stack (screen slot 36) into the ring slot 46.
    private static String wear(String who, String ring) {
        // Two plain clicks: pick the stack up from slot 36, then place it in slot 46. The trailing
        // newline lets the text block that follows start on its own line.
        return "give " + who + " " + ring + "\n" + who + " click 36\n" + who + " click 46\n";
    }

    @Test
    void theWornRingDropsWhereThePlayerDied() throws Exception {
        // Alice dies at 5 64 5, away from the spawn where Bob waits.
        String out = run(world, "join Alice\njoin Bob\n" + wear("Alice", "elysium:priest_ring") + """
                tp Alice 5 64 5
                kill Alice
                show Alice
                tick 40
                show Bob
                tp Bob 5 64 5
                tick
                show Bob
                respawn Alice
                show Alice
                """);
        // The ring leaves the slot at death.
        assertTrue(block(out, "show Alice", 1).contains("slot 46: empty"), out);
        assertFalse(block(out, "show Bob", 1).contains("priest_ring"), out); // not at the spawn where Bob stands
        assertTrue(block(out, "show Bob", 2).contains("inventory 0: 1 elysium:priest_ring"), out); // picked up where Alice died
        String after = block(out, "show Alice", 2);
        // After respawning she has the ring neither in the slot nor anywhere else.
        assertTrue(after.contains("slot 46: empty") && !after.contains("priest_ring"), out);
    }

    @Test
    void withKeepInventoryTheWornRingStaysOnThePlayer() throws Exception {
        // keepInventory is set through Alice's own command before she wears the ring.
        String out = run(world, "join Alice\nAlice /gamerule keepInventory true\n" + wear("Alice", "elysium:priest_ring") + """
                kill Alice
                respawn Alice
                tick 50
                show Alice
                """);
        String after = block(out, "show Alice", 1);
        // The ring is still in slot 46, and with no inventory line, nothing else was given.
        assertTrue(after.contains("slot 46: 1 elysium:priest_ring") && !after.contains("inventory"), out);
    }

    @Test
    void reincarnationGivesBackInventoryXpAndTheDeathPlaceInTheNether() throws Exception {
        // The Bishop ring supplies kill XP to check; she then dies in the nether.
        String out = run(world, "join Alice\n" + wear("Alice", "elysium:bishop_ring") + """
                give Alice stick 5
                spawn cow Alice
                kill cow#3 by Alice
                tp Alice 10 70 20 the_nether
                kill Alice
                respawn Alice
                show Alice
                """);
        assertTrue(out.contains("Spawned cow#3"), out); // the id the script kills (entity ids as the console counts them)
        String shown = block(out, "show Alice", 1);
        // She respawns in the nether at her death place, not at the overworld spawn.
        assertTrue(shown.contains("Alice in minecraft:the_nether at (10.00, 70.00, 20.00)"), out);
        assertTrue(shown.contains("xp level 4 (0.67)"), out); // the Bishop ring's 50 XP for the kill
        assertTrue(shown.contains("inventory 0: 5 minecraft:stick"), out);
    }

    @Test
    void theReincarnationRingDropsEveryRingIsUsedUpAndLeavesTheFaction() throws Exception {
        // Alice owns Reds alone, so the ability can be seen leaving it.
        String out = run(world, "join Alice\nAlice /faction create Reds\n" + wear("Alice", "elysium:reincarnation_ring") + """
                Alice /elysium ability
                show Alice
                tick
                show Alice
                Alice /faction leave
                leave Alice
                join Alice
                tick
                show Alice
                """);
        String ability = block(out, "Alice /elysium ability", 1);
        // Both messages appear in the ability's own block.
        assertTrue(ability.contains("[Alice action bar] §5§k|||§r §dREINCARNATION COMPLETE") && ability.contains("[Alice] §eLeft faction Reds"), out);
        String dropped = block(out, "show Alice", 1);
        assertTrue(dropped.contains("slot 46: empty") && !dropped.contains("inventory"), out); // on the ground, not given
        String picked = block(out, "show Alice", 2);
        // 21 rings: every ring except the reincarnation ring, which is consumed.
        assertEquals(21, Pattern.compile("inventory \\d+: 1 elysium:\\w+_ring").matcher(picked).results().count(), out);
        assertFalse(picked.contains("reincarnation_ring"), out);
        // Leaving again fails, so she really left.
        assertTrue(block(out, "Alice /faction leave", 1).contains("You are not in a faction!"), out);
        assertTrue(block(out, "show Alice", 3).contains("slot 46: empty"), out); // the saved ring slot does not bring it back
    }

    // A missing target world cannot be reached (both worlds always exist), nor a restored slot beyond the inventory (its size never changes).
    @Test
    void respawnGoesToTheDeathBlockInTheSameWorldAlsoAfterARestart() throws Exception {
        // She dies at 5.7, 64, 7.2 and later at 3, 64, 3; the script stops while she is still
        // dead.
        String out = run(world, """
                join Alice
                give Alice stick 3
                tp Alice 5.7 64 7.2
                kill Alice
                respawn Alice
                show Alice
                tick 45
                show Alice
                tp Alice 3 64 3
                kill Alice
                """);
        String same = block(out, "show Alice", 1);
        // Respawn puts her on the death block, 5 64 7, with the inventory she had.
        assertTrue(same.contains("Alice in minecraft:overworld at (5.00, 64.00, 7.00)") && same.contains("inventory 0: 3 minecraft:stick"), out);
        assertTrue(block(out, "show Alice", 2).contains("inventory 0: 3 minecraft:stick"), out); // none dropped to pick up again

        // A second run on the same folder: Alice rejoins while dead and respawns.
        out = run(world, "join Alice\nrespawn Alice\nshow Alice");
        // The respawn prints no error.
        assertFalse(block(out, "respawn Alice", 1).contains("error"), out);
        String restarted = block(out, "show Alice", 1); // the dead player's saved data keeps what the respawn gives back
        // The death place from before the restart, at full health.
        assertTrue(restarted.contains("Alice in minecraft:overworld at (3.00, 64.00, 3.00)") && restarted.contains("health 20.00/20.00"), out);
        assertTrue(restarted.contains("inventory 0: 3 minecraft:stick"), out);
    }
}
