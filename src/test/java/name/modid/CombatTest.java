/*
 * Checks the combat effects of worn rings by scripting attacks, hurts, kills and ticks on the
 * console, then asserting on the numbers in show blocks. It borrows wear, swap and shown from
 * AbilityTest, and has wraps a single contains assertion with a message naming the block. Each
 * test starts from a fresh temporary world, so entity ids start over.
 */
package name.modid;

import static name.modid.AbilityTest.shown;
import static name.modid.AbilityTest.swap;
import static name.modid.AbilityTest.wear;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

// The worn ring's attack, hurt and kill hooks, the custom statuses, the movement mixins and silence. Alone, Alice's first mob is #3.
class CombatTest {
    @TempDir
    Path world;

    /**
     * On failure the message names the block, its index and the missing text, followed by the full
     * output; the lambda builds it only when the assertion fails.
     */
    static void has(String out, String name, int n, String text) {
        assertTrue(shown(out, name, n).contains(text), () -> "show " + name + " #" + n + " lacks " + text + "\n" + out);
    }

    @Test
    void attackHookSmitesUndead() throws Exception {
        String out = ConsoleRun.run(world, "join Alice", "spawn zombie Alice", "spawn cow Alice", wear("bishop_ring"),
                "Alice attack zombie#3", "Alice attack cow#4", "show zombie#3", "show cow#4");
        has(out, "zombie#3", 0, "health 7.00/20.00"); // fist 1 + smite 12
        // No smite on a cow: 10 - 1 from the fist alone.
        has(out, "cow#4", 0, "health 9.00/10.00");
    }

    @Test
    void catalystLinksMaxHealthToAStrongerSecondTarget() throws Exception {
        // Ids: Alice 1-2, Bob 3-4, the witch #5. Bob wears the priest ring, so his max health of
        // 30 is above the witch's 26.
        String out = ConsoleRun.run(world, "join Alice", "join Bob", "give Bob elysium:priest_ring", "Bob click 36 shift", "spawn witch Alice",
                wear("catalyst_ring"), "Alice attack witch#5", "Alice attack Bob", "show Alice");
        // A modifier of 10 lifts Alice's base 20 to Bob's 30; the later, stronger target sets it.
        has(out, "Alice", 0, "attribute max_health 30.000 [elysium:catalyst_hp_link 10.0 add_value]"); // Bob's 30, after the witch's 26
    }

    @Test
    void hurtHookCapsReflectsAndDefiesDeath() throws Exception {
        // Health trace: the 15-point hit is capped to 6 (20 to 14), two more 6-point hits leave 2,
        // so the final 10-point hit is fatal even when capped, and the death defiance takes over.
        String out = ConsoleRun.run(world, "join Alice", "spawn zombie Alice", wear("fate_ring"),
                "hurt Alice 15 by zombie#3", "show Alice", "show zombie#3", "hurt Alice 6", "hurt Alice 6", "hurt Alice 10", "show Alice");
        has(out, "Alice", 0, "health 14.00/20.00"); // capped at 6
        has(out, "zombie#3", 0, "health 15.50/20.00"); // 75% reflected
        has(out, "Alice", 1, "at (0.00, 74.00, 0.00)"); // the fatal hit: healed 80%, 10 blocks up
        has(out, "Alice", 1, "health 18.00/20.00");
        // Defying death puts the ring on a 3600-tick cooldown.
        has(out, "Alice", 1, "cooldown elysium:fate_ring 3600 ticks");
    }

    @Test
    void killHookRunsOnlyForTheKiller() throws Exception {
        // Both cows die, but only the second has Alice as its killer.
        String out = ConsoleRun.run(world, "join Alice", "spawn cow Alice", "spawn cow Alice", wear("bishop_ring"),
                "kill cow#3", "show Alice", "kill cow#4 by Alice", "show Alice");
        // With no killer there is no XP. The later 50 XP reach level 4 because levels 0-3 cost
        // 7+9+11+13 = 40, and the remaining 10 of the 15 needed for the next level give 0.67.
        has(out, "Alice", 0, "xp level 0 (0.00)");
        has(out, "Alice", 1, "xp level 4 (0.67)"); // 50 XP
    }

    @Test
    void statusesDealDamageEachSecondThenEnd() throws Exception {
        // Zombie #3 takes the Entropy hit. After the swap to Usurper, Alice is hurt to 15 first,
        // so the drain's healing can show, and then she hits zombie #4.
        String out = ConsoleRun.run(world, "join Alice", "spawn zombie Alice", "spawn zombie Alice", wear("entropy_ring"),
                "Alice attack zombie#3", "tick 20", "show zombie#3", "tick 20", "show zombie#3", "tick 20", "show zombie#3", "tick 20", "show zombie#3",
                swap("usurper_ring"), "hurt Alice 5", "Alice attack zombie#4", "tick 100", "show zombie#4", "show Alice", "tick 20", "show zombie#4");
        // Decay: 3 a second for 3 seconds.
        has(out, "zombie#3", 0, "health 16.00/20.00");
        has(out, "zombie#3", 1, "health 13.00/20.00");
        has(out, "zombie#3", 2, "health 10.00/20.00");
        // After three seconds the decay has ended.
        has(out, "zombie#3", 3, "health 10.00/20.00");
        // Life drain: 1 a second for 5 seconds (after the hit of 13), half of it healing Alice.
        has(out, "zombie#4", 0, "health 2.00/20.00");
        // Half of the 5 drained: 15 + 2.5 = 17.5.
        has(out, "Alice", 0, "health 17.50/20.00");
        // Still 2 (7 after the hit, minus 5), so the drain stopped after 100 ticks.
        has(out, "zombie#4", 1, "health 2.00/20.00");
    }

    @Test
    void decayStacksToFiveAndAHitAtFiveKeepsThem() throws Exception {
        // Six hits but only five stacks, so the sixth neither resets nor raises the count; tick 20
        // lets one second of decay pass: 26 - 6 - 15 = 5.
        String[] script = {"join Alice", "spawn witch Alice", wear("entropy_ring"), "Alice attack witch#3", "Alice attack witch#3",
                "Alice attack witch#3", "Alice attack witch#3", "Alice attack witch#3", "Alice attack witch#3", "tick 20", "show witch#3"};
        has(ConsoleRun.run(world, script), "witch#3", 0, "health 5.00/26.00"); // 6 hits of 1, then 5 stacks of 3
    }

    @Test
    void movementMixins() throws Exception {
        // Harbinger: faster walk, higher jump, no mob targets her; its leap.
        String out = ConsoleRun.run(world, "join Alice", "join Bob", "tp Bob 0 64 20", wear("harbinger_ring"), "spawn zombie Alice",
                "Alice walk 0 1", "Bob walk 0 1", "tick 5", "show Alice", "show Bob", "show zombie#5",
                "Alice walk 0 0", "Alice click 46 shift", "tick", "show zombie#5", "Alice click 44 shift", "tick", "Alice press R", "tick", "show Alice");
        // In 5 ticks Alice covers 1.15 blocks, against Bob's 0.64 from his start at z 20.
        has(out, "Alice", 0, "at (0.00, 64.00, 1.15)");
        has(out, "Bob", 0, "at (0.00, 64.00, 20.64)");
        // Bob's 0.420 is the default jump; the ring raises hers to 1.020.
        has(out, "Alice", 0, "jump velocity 1.020");
        has(out, "Bob", 0, "jump velocity 0.420");
        has(out, "zombie#5", 0, "target none");
        // Once the ring is shift-clicked out of slot 46, the zombie targets her.
        has(out, "zombie#5", 1, "target Alice");
        // The leap works after the shift-click on 44, so the ring is worn again.
        assertTrue(out.contains("[Alice action bar] §8Shadow Leap!"), out);
        has(out, "Alice", 1, "velocity (-0.00, -0.00, 4.00)"); // 4 times her look (yaw 0: +z)

        // Watcher: a frozen player skips his ticks for 10 seconds; Bishop and Warden mine faster.
        out = ConsoleRun.run(world.resolve("2"), "join Alice", "join Bob", "Bob walk 0 1", wear("watcher_ring"), "Alice press R", "tick",
                "show Bob", "tick 100", "show Bob", "tick 100", "show Bob",
                swap("bishop_ring"), "show Alice", swap("warden_ring"), "show Alice", "Alice click 46 shift", "tick", "show Alice");
        // Bob's state is the same at tick 1 and tick 101 and has changed by tick 201.
        assertEquals(shown(out, "Bob", 0), shown(out, "Bob", 1), out);
        assertNotEquals(shown(out, "Bob", 1), shown(out, "Bob", 2), out);
        // Bishop doubles stone mining speed, Warden gives 2.5, and with no ring it is back to
        // 1.00.
        has(out, "Alice", 0, "mining speed on stone 2.00");
        has(out, "Alice", 1, "mining speed on stone 2.50");
        has(out, "Alice", 2, "mining speed on stone 1.00");
    }

    @Test
    void silencedPlayerCannotUseItemsUntilItEnds() throws Exception {
        // Bob's use is tried before the silence, right after it, 399 ticks later, and one tick
        // after that.
        String out = ConsoleRun.run(world, "join Alice", "join Bob", "give Bob stick", "Bob use", wear("heretic_ring"),
                "Alice press R", "tick", "Bob use", "show Bob", "tick 399", "Bob use", "tick", "Bob use");
        // Each "Bob use: " line without its 9-character prefix; the silence ends exactly after 400
        // ticks.
        assertEquals("allowed refused refused allowed", String.join(" ", out.lines().filter(l -> l.startsWith("Bob use: "))
                .map(l -> l.substring(9)).toList()), out);
        has(out, "Bob", 0, "effect minecraft:blindness 400 ticks");
    }
}
