/*
 * Each test runs the shared TEAMS setup (Reds with Alice as owner and Bob as member, Blues owned
 * by Carol) or its own setup, then checks, action by action, the exact set of messages the players
 * received. got picks the first output block whose echoed action matches and keeps only player
 * lines and errors, sorted. check compares that with the sorted expected lines, so order is
 * ignored but a missing or extra message fails. For an action that occurs twice, a test passes a
 * substring that starts past the first occurrence.
 */
package name.modid;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.Arrays;
import java.util.stream.Collectors;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

// The factions job (/faction ...), its chat mode and its saved state, through the console.
class FactionTest {
    @TempDir
    Path world;

    private static final String[] TEAMS = {"join Alice", "join Bob", "join Carol", "Alice /faction create Reds",
            "Alice /faction invite Bob", "Bob /faction join Reds", "Carol /faction create Blues"};

    /**
     * Returns a new array with head followed by tail; neither argument is changed.
     */
    private static String[] with(String[] head, String... tail) {
        String[] all = Arrays.copyOf(head, head.length + tail.length);
        System.arraycopy(tail, 0, all, head.length, tail.length);
        return all;
    }

    // What the players received (and any console error) after the action, sorted, one a line.
    private static String got(String out, String action) {
        // Splits the output at each echoed action: a block's first line is the action text and the
        // rest is what it printed.
        for (String block : out.split("\n> ")) {
            String[] lines = block.split("\n");
            // The first matching block wins, and later repeats of the same action are ignored.
            if (lines[0].equals(action)) {
                // Keeps only lines delivered to a player, shown as "[Name]", or console errors;
                // sorting makes the result independent of delivery order.
                return Arrays.stream(lines).skip(1).filter(l -> l.startsWith("[") || l.startsWith("error"))
                        .sorted().collect(Collectors.joining("\n"));
            }
        }
        throw new AssertionError("no action " + action + " in\n" + out);
    }

    private static void check(String out, String action, String... expected) {
        // Both sides are sorted and newline-joined, so equality also rejects extra messages.
        assertEquals(Arrays.stream(expected).sorted().collect(Collectors.joining("\n")), got(out, action), out);
    }

    @Test
    void createInviteJoinChatAllyEnemyKick() throws Exception {
        String out = ConsoleRun.run(world, with(TEAMS, "Bob /faction chat hello team", "Alice /faction ally Blues",
                "Alice /faction enemy Blues", "Alice /faction kick Bob", "Bob /faction chat after kick"));
        check(out, "Alice /faction create Reds", "[Alice] §aFaction Reds created!");
        check(out, "Alice /faction invite Bob", "[Alice] §aInvited Bob", "[Bob] §6You have been invited to join Reds");
        check(out, "Bob /faction join Reds", "[Bob] §aJoined Reds", "[Bob] §eBob has joined the faction!",
                "[Alice] §eBob has joined the faction!");
        check(out, "Bob /faction chat hello team", "[Alice] §2[Faction] Bob: hello team",
                "[Bob] §2[Faction] Bob: hello team");
        check(out, "Carol /faction create Blues", "[Carol] §aFaction Blues created!");
        // Allying also notifies Carol, who owns the other faction.
        check(out, "Alice /faction ally Blues", "[Alice] §aYou have allied with Blues. (Trust)",
                "[Carol] §eReds has declared you an ally.");
        // enemy only ends the alliance; Blues gets no message.
        check(out, "Alice /faction enemy Blues", "[Alice] §cYou have un-allied Blues");
        check(out, "Alice /faction kick Bob", "[Alice] §eBob was kicked.", "[Bob] §cYou were kicked from Reds");
        // The kick removed Bob, so his faction chat is refused.
        check(out, "Bob /faction chat after kick", "[Bob] §cYou are not in a faction!");
    }

    @Test
    void chatModeSendsPlainChatToTheFactionOnly() throws Exception {
        String out = ConsoleRun.run(world, with(TEAMS, "Bob /faction chat", "Bob say secret plan", "Carol say hi all",
                "Bob /faction chat", "Bob say open again", "join Dave", "Dave /faction chat"));
        // The first toggle turns the mode on.
        check(out, "Bob /faction chat", "[Bob] §aFaction Chat: ON");
        // With the mode on, plain chat reaches only Alice and Bob, tagged [Faction].
        check(out, "Bob say secret plan", "[Alice] §2[Faction] Bob: secret plan", "[Bob] §2[Faction] Bob: secret plan");
        // Carol, outside the faction, still chats to everyone, herself included.
        check(out, "Carol say hi all", "[Alice] <Carol> hi all", "[Bob] <Carol> hi all", "[Carol] <Carol> hi all");
        // Searching from Carol's message onward reaches the second Bob /faction chat, since got
        // takes the first match.
        String second = out.substring(out.indexOf("> Carol say hi all"));
        check(second, "Bob /faction chat", "[Bob] §eFaction Chat: OFF");
        check(out, "Bob say open again", "[Alice] <Bob> open again", "[Bob] <Bob> open again",
                "[Carol] <Bob> open again");
        check(out, "Dave /faction chat", "[Dave] §cYou are not in a faction!");
    }

    @Test
    void chatModeEndsWhenThePlayerIsKickedOrLeaves() throws Exception {
        // Bob and Carol both turn the mode on; then one is kicked and the other leaves.
        String out = ConsoleRun.run(world, with(TEAMS, "Bob /faction chat", "Carol /faction chat", "Alice /faction kick Bob",
                "Bob say kicked", "Carol /faction leave", "Carol say left"));
        // Kicked Bob's plain chat reaches all three, so his mode was switched off.
        check(out, "Bob say kicked", "[Alice] <Bob> kicked", "[Bob] <Bob> kicked", "[Carol] <Bob> kicked");
        check(out, "Carol say left", "[Alice] <Carol> left", "[Bob] <Carol> left", "[Carol] <Carol> left");
    }

    @Test
    void factionsAlliesMembersAndRingRecordsSurviveARestart() throws Exception {
        // The first run sets up the teams, an alliance, Alice's fate ring record and Carol's
        // leave, then stops; the second run reads the saved state from the same folder.
        ConsoleRun.run(world, with(TEAMS, "Alice /faction ally Blues", "give Alice elysium:fate_ring", "leave Alice",
                "join Alice", "Carol /faction leave"));
        String out = ConsoleRun.run(world, "join Alice", "join Bob", "join Carol", "join Dave", "Carol /faction chat still here?",
                "Alice /faction create Greens",
                "Alice /faction ally Blues", "Bob /faction leave", "Dave /faction join Reds",
                "give Dave elysium:fate_ring", "leave Dave", "join Dave");
        check(out, "Carol /faction chat still here?", "[Carol] §cYou are not in a faction!"); // the owner who left
        check(out, "Alice /faction create Greens", "[Alice] §cYou are already in a faction!");
        // The Reds–Blues alliance survived, even though Blues' owner left.
        check(out, "Alice /faction ally Blues", "[Alice] §eAlready allied with Blues");
        check(out, "Bob /faction leave", "[Alice] §eBob left the faction.", "[Bob] §eLeft faction Reds");
        // Dave was never invited to Reds.
        check(out, "Dave /faction join Reds", "[Dave] §cYou have not been invited!");
        // Only the rejoin after "leave Dave" is wanted, not his first join.
        String rejoin = got(out.substring(out.indexOf("> leave Dave")), "join Dave");
        // The ring's name sits between the checked start and end. Alice's fate ring record, saved
        // before the restart, makes Dave's copy belong to another player.
        assertTrue(rejoin.startsWith("[Dave] §c[Elysium] The ") && rejoin.endsWith(" crumbles to dust... (Owned by another)"),
                out);
    }

    @Test
    void onlyMembersAndOnlyTheOwnerMayActForTheFaction() throws Exception {
        // Bob is a member but not the owner; Dave belongs to no faction.
        String out = ConsoleRun.run(world, with(TEAMS, "join Dave", "Bob /faction invite Dave",
                "Bob /faction kick Alice", "Bob /faction ally Blues", "Bob /faction enemy Blues",
                "Dave /faction invite Bob", "Dave /faction kick Bob", "Dave /faction leave",
                "Dave /faction chat hello", "Dave /faction ally Reds", "Dave /faction enemy Reds"));
        check(out, "Bob /faction invite Dave", "[Bob] §cOnly the owner can invite!");
        check(out, "Bob /faction kick Alice", "[Bob] §cOnly owner can kick!");
        check(out, "Bob /faction ally Blues", "[Bob] §cOnly the owner can manage allies!");
        check(out, "Bob /faction enemy Blues", "[Bob] §cOnly the owner can manage allies!");
        // Every subcommand Dave tries gets the same refusal, even leave and chat.
        for (String action : new String[] {"invite Bob", "kick Bob", "leave", "chat hello", "ally Reds", "enemy Reds"}) {
            check(out, "Dave /faction " + action, "[Dave] §cYou are not in a faction!");
        }
    }

    @Test
    void invitesJoinsAndKicksRefuseMistakes() throws Exception {
        // A chain of mistaken commands; Bob is invited but never joins.
        String out = ConsoleRun.run(world, "join Alice", "join Bob", "join Carol", "join Dave",
                "Alice /faction create Reds", "Bob /faction create Reds", "Alice /faction create Other",
                "Alice /faction invite Bob", "Alice /faction invite Bob", "Carol /faction join Reds",
                "Bob /faction join Nobody", "Alice /faction invite Zed", "Carol /faction create Blues",
                "Alice /faction invite Carol", "Alice /faction kick Alice", "Alice /faction kick Carol",
                "Alice /faction leave", "Dave /faction join Reds");
        // The name Reds is already taken, whoever asks for it.
        check(out, "Bob /faction create Reds", "[Bob] §cFaction already exists!");
        check(out, "Alice /faction create Other", "[Alice] §cYou are already in a faction!");
        check(out, "Carol /faction join Reds", "[Carol] §cYou have not been invited!");
        check(out, "Bob /faction join Nobody", "[Bob] §cFaction not found!");
        check(out, "Alice /faction invite Zed", "[Alice] §cNo player was found");
        check(out, "Alice /faction invite Carol", "[Alice] §cCarol is already in a faction!");
        check(out, "Alice /faction kick Alice", "[Alice] §cCannot kick yourself!");
        check(out, "Alice /faction kick Carol", "[Alice] §cPlayer not in your faction!");
        // Alice leaves as owner, and since Bob never joined, Reds is left with no members.
        check(out, "Alice /faction leave", "[Alice] §eLeft faction Reds");
        // a faction left empty may be joined without an invite
        check(out, "Dave /faction join Reds", "[Dave] §aJoined Reds", "[Dave] §eDave has joined the faction!");
        // Adding 5 starts partway into the first invite's echo, so that block no longer matches
        // and got finds the second invite.
        String second = out.substring(out.indexOf("> Alice /faction invite Bob") + 5);
        check(second, "Alice /faction invite Bob", "[Alice] §cPlayer already invited!");
    }

    @Test
    void alliancesRefuseSelfUnknownRepeatedAndMissing() throws Exception {
        String out = ConsoleRun.run(world, "join Alice", "join Carol", "Alice /faction create Reds",
                "Carol /faction create Blues", "Alice /faction enemy Blues", "Alice /faction ally reds",
                "Alice /faction ally Nobody", "Alice /faction ally Blues", "Alice /faction ally Blues");
        check(out, "Alice /faction enemy Blues", "[Alice] §eYou are not allied with Blues");
        // The lower-case "reds" is still taken as Alice's own faction.
        check(out, "Alice /faction ally reds", "[Alice] §cCannot ally yourself!");
        check(out, "Alice /faction ally Nobody", "[Alice] §cFaction Nobody not found!");
        // The same skip of 5 as above, so the check applies to the second ally Blues.
        String second = out.substring(out.indexOf("> Alice /faction ally Blues") + 5);
        check(second, "Alice /faction ally Blues", "[Alice] §eAlready allied with Blues");
    }
}
