package name.modid;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;

// Runs the README's console (the loader stand-in's Launcher) in its own JVM on a world folder, with a script of actions ending in stop.
final class ConsoleRun {
    private ConsoleRun() {
    }

    static String run(Path world, String... lines) throws IOException, InterruptedException {
        // Uses the same java and classpath as the test JVM, so the child loads the same compiled
        // classes.
        Process process = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-cp", System.getProperty("java.class.path"), "net.fabricmc.loader.impl.Launcher", world.toString())
                .redirectErrorStream(true).start();
        // The appended stop ends the console, and closing stdin ends its input.
        process.getOutputStream().write((String.join("\n", lines) + "\nstop\n").getBytes(StandardCharsets.UTF_8));
        process.getOutputStream().close();
        // Read everything before waitFor, because a full unread pipe could stall the child. stderr
        // is merged in, so errors land in this output.
        String output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        // A nonzero exit fails the test with the whole output as the message.
        assertEquals(0, process.waitFor(), output);
        return output;
    }

    // A script of actions, one a line.
    static String run(Path world, String script) throws IOException, InterruptedException {
        // strip drops a text block's trailing newline, which would otherwise leave an empty last
        // action.
        return run(world, script.strip().split("\n"));
    }

    // What was printed for the n-th (from 1) run of the action, from its echoed line to the next action.
    static String block(String out, String action, int n) {
        int at = -1;
        for (int i = 0; i < n; i++) {
            // Searching from at + 1 finds the next echo on each pass. The trailing newline keeps
            // "show Alice" from matching a longer action.
            at = out.indexOf("> " + action + "\n", at + 1);
            assertTrue(at >= 0, action + " #" + n + " not run:\n" + out);
        }
        int end = out.indexOf("\n> ", at + 1);
        // With no later action, the block runs to the end of the output.
        return out.substring(at, end < 0 ? out.length() : end);
    }
}
