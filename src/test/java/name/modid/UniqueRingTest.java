package name.modid;

import static name.modid.ConsoleRun.block;
import static name.modid.ConsoleRun.run;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class UniqueRingTest {
    @TempDir
    Path world;

    @Test
    void firstHolderClaimsOnJoinAndTheRingCrumblesForAnyoneElse() throws Exception {
        // A ring is claimed at a join while it is held, so each holder leaves and rejoins after
        // the give.
        String out = run(world, """
                join Alice
                give Alice elysium:fate_ring
                leave Alice
                join Alice
                join Bob
                give Bob elysium:fate_ring
                leave Bob
                join Bob
                show Bob
                show Alice
                """);
        assertTrue(block(out, "join Alice", 2).contains("[Alice] §6[Elysium] You have claimed the Fate Ring"), out);
        assertTrue(block(out, "join Bob", 2).contains("[Bob] §c[Elysium] The Fate Ring crumbles to dust... (Owned by another)"), out);
        // Bob's crumbled ring is gone from his inventory, while Alice keeps hers.
        assertFalse(block(out, "show Bob", 1).contains("fate_ring"), out);
        assertTrue(block(out, "show Alice", 1).contains("inventory 0: 1 elysium:fate_ring"), out);
    }

    // The fate_ring recipe put into the 2x2 grid one ingredient a slot (inventory 0-3 are screen slots 36-39), then the result taken.
    private static String craftFate(String who) {
        StringBuilder s = new StringBuilder();
        String[] ingredients = {"gold_ingot", "diamond", "emerald", "amethyst_shard"};
        for (String item : ingredients) s.append("give ").append(who).append(' ').append(item).append('\n');
        // Picks up 36+i and drops it on grid slot 1+i: gold 36 to 1, diamond 37 to 2, emerald 38
        // to 3, amethyst 39 to 4.
        for (int i = 0; i < 4; i++) s.append(who).append(" click ").append(36 + i).append('\n').append(who).append(" click ").append(1 + i).append('\n');
        // Screen slot 0 is the crafting result.
        return s.append(who).append(" click 0\n").toString();
    }

    @Test
    void aUniqueRingCannotBeCraftedWhileItsOwnerIsActive() throws Exception {
        String out = run(world, "join Carol\n" + craftFate("Carol")
                + "join Alice\ngive Alice elysium:fate_ring\nleave Alice\njoin Alice\njoin Bob\n" + craftFate("Bob"));
        // Carol never rejoins, so she claims nothing, and her craft succeeds before any claim
        // exists.
        assertTrue(block(out, "Carol click 0", 1).contains("Carol cursor: 1 elysium:fate_ring"), out);
        assertTrue(block(out, "join Alice", 2).contains("You have claimed the Fate Ring"), out);
        // The last ingredient did land, so the empty result below comes from the claim rule.
        assertTrue(block(out, "Bob click 4", 1).contains("Bob cursor: empty"), out);
        assertTrue(block(out, "Bob click 0", 1).contains("Bob cursor: empty"), out);
    }

    // The one-week rule (a claim lapses a week after its owner was last seen) needs the clock moved, so it is not tested;
    // the check-in on disconnect only feeds that rule, so it cannot be seen either.
    @Test
    void claimsArePerRingKeptWithTheWorldAndLetTheOwnerKeepItsRing() throws Exception {
        String out = run(world, """
                join Alice
                give Alice elysium:fate_ring
                leave Alice
                join Alice
                leave Alice
                join Alice
                join Bob
                give Bob elysium:chosen_ring
                give Bob elysium:priest_ring
                leave Bob
                join Bob
                show Bob
                """);
        assertTrue(block(out, "join Alice", 2).contains("You have claimed the Fate Ring"), out);
        assertFalse(block(out, "join Alice", 3).contains("[Alice]"), out); // the owner checks in: no new claim, no crumble
        String bobJoin = block(out, "join Bob", 2);
        assertTrue(bobJoin.contains("[Bob] §6[Elysium] You have claimed the Chosen Ring"), out); // another unique ring is free
        assertFalse(bobJoin.contains("Priest"), out); // not a unique ring
        String bob = block(out, "show Bob", 1);
        assertTrue(bob.contains("1 elysium:chosen_ring") && bob.contains("1 elysium:priest_ring"), out);

        // After a restart, with both owners offline, their claims still stand.
        out = run(world, """
                join Carol
                give Carol elysium:fate_ring
                give Carol elysium:chosen_ring
                leave Carol
                join Carol
                show Carol
                join Alice
                show Alice
                """);
        String carolJoin = block(out, "join Carol", 2);
        // Both rings crumble for Carol because each has an owner who is offline.
        assertTrue(carolJoin.contains("The Fate Ring crumbles to dust") && carolJoin.contains("The Chosen Ring crumbles to dust"), out);
        assertFalse(block(out, "show Carol", 1).contains("elysium:"), out);
        // No message for Alice: her saved claim still holds after the restart.
        assertFalse(block(out, "join Alice", 1).contains("[Alice]"), out);
        assertTrue(block(out, "show Alice", 1).contains("inventory 0: 1 elysium:fate_ring"), out);
    }
}
