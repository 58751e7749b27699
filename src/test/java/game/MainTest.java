/*
 * Starts the real game through its launcher in a separate JVM, waits until the level holds a
 * Player, then posts a window-closing event. The parent process expects the child to exit by
 * itself with code 0 and its shutdown hook to report that no entities are left.
 */
package game;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import engine.implementation.SimpleGame;
import engine.interfaces.World;

import game.entity.Player;

import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.WindowEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

class MainTest {

    /** Run in a JVM of its own: starts the game with the launcher, then closes its window. */
    public static class CloseWindow {
        public static void main(String[] args) throws Exception {
            Main.main(args);
            // The launcher's window is the first frame, and the game is its first component.
            Frame frame = Frame.getFrames()[0];
            SimpleGame game = (SimpleGame) frame.getComponent(0);
            World world = null;
            // The world is polled every 50 ms, and a runtime exception while the level is being
            // built counts as not ready.
            while (world == null) {
                Thread.sleep(50);
                try {
                    if (game.getWorld().findEntity(Player.class) != null) world = game.getWorld();
                } catch (RuntimeException notYet) {
                    // the level is still loading
                }
            }
            final World shown = world;
            // The hook runs at JVM exit, after the close has torn the level down, and prints the
            // count that the parent checks.
            Runtime.getRuntime().addShutdownHook(new Thread(() -> System.out.println("Entities left: " + shown.getEntityCount())));
            // main returns without calling System.exit, so the program ends only if closing the
            // window stops the game.
            Toolkit.getDefaultToolkit().getSystemEventQueue().postEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING));
        }
    }

    @Test
    void closingTheWindowEndsTheGameAndTheProgram() throws Exception {
        File output = File.createTempFile("close", ".txt");
        output.deleteOnExit();
        Process process = new ProcessBuilder(
                new File(System.getProperty("java.home"), "bin/java").getPath(),
                "-cp", System.getProperty("java.class.path"),
                CloseWindow.class.getName())
                .redirectErrorStream(true).redirectOutput(output).start();
        // The child's merged output goes to a temporary file, and it gets 60 s to exit.
        assertTrue(process.waitFor(60, TimeUnit.SECONDS), "the program did not exit");
        assertEquals(0, process.exitValue());
        assertTrue(Files.readString(output.toPath()).contains("Entities left: 0"));
    }
}
