/*
 * One console run in a temporary world joins a player, shows her and runs the ability command; the
 * output must hold both startup logs, the join ring check, a 47-slot screen with slot 46 empty,
 * and a clean stop without errors.
 */
package name.modid;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class StartTest {
    @TempDir
    Path world;

    @Test
    void startsTheModWithItsMixinsAndRunsACommand() throws Exception {
        String out = ConsoleRun.run(world, "join Alice", "show Alice", "Alice /elysium ability");
        assertTrue(out.contains("INFO elysium - Registering Mod Items for elysium"), out);
        assertTrue(out.contains("INFO elysium - ElysiumClient initializing..."), out);
        assertTrue(out.contains("Player joined: Alice. Checking rings..."), out);
        assertTrue(out.contains("screen has 47 slots; slot 46: empty"), out);
        assertTrue(!out.contains("error:") && out.contains("Saved and stopped"), out);
    }
}
