/*
 * Plays the real game in a window through the LiveGame helper, which injects keys, mouse moves and
 * clicks, and reads screen pixels and printed output. One game is started for the whole class and
 * closed after the last test, and level one is reloaded before each test. The game thread runs by
 * itself, so most checks wait on a condition instead of asserting at once, and held buttons are
 * released in finally blocks so a failure cannot leak into later tests.
 */
package game.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import engine.implementation.SimpleGame;
import engine.implementation.TestGame;

import game.utility.LevelLoader;

import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.util.Arrays;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class GamePlayTest {

    /**
     * Opaque ARGB colour of terrain pixels while the terrain is shown.
     */
    private static final int TERRAIN = 0xFF5A4632;

    private static LiveGame live;
    private Player player;

    @BeforeAll
    static void start() throws Exception {
        live = new LiveGame();
    }

    @AfterAll
    static void stop() {
        live.close();
    }

    @BeforeEach
    void levelOne() throws Exception {
        // The pointer rests at (600, 100) before loading, a point the first test expects to show
        // sky.
        live.pointer(600, 100);
        player = live.load("yatl-mask.png");
    }

    /**
     * These take the red and green bytes out of a packed ARGB value.
     */
    private static int red(int rgb) { return (rgb >> 16) & 0xFF; }
    private static int green(int rgb) { return (rgb >> 8) & 0xFF; }

    private static boolean allSky(BufferedImage image) {
        // All pixels are read in one call, and the result is true only if every one equals the sky
        // colour.
        int[] pixels = image.getRGB(0, 0, image.getWidth(), image.getHeight(), null, 0, image.getWidth());
        return Arrays.stream(pixels).allMatch(p -> p == LiveGame.SKY);
    }

    @Test
    void startsInAWindowAndLoadsLevelOne() throws Exception {
        assertEquals(SimpleGame.WIDTH, live.canvas.getWidth());
        assertEquals(SimpleGame.HEIGHT, live.canvas.getHeight());
        assertTrue(live.frame.isShowing());
        // Level one is 640 wide and holds 3 Metal, 1 Goal, 1 Trap and 15 entities in all.
        assertEquals(640, LevelLoader.getWidth());
        assertEquals(3, live.game.getWorld().findEntities(Metal.class).size());
        assertEquals(1, live.game.getWorld().findEntities(Goal.class).size());
        assertEquals(1, live.game.getWorld().findEntities(Trap.class).size());
        assertEquals(15, live.game.getWorld().getEntityCount());
        assertNotNull(live.game.getWorld().findEntity(HeadsUpDisplay.class));
        assertNotNull(live.game.getAudio().getMusic());
        // The player falls and comes to rest at y 384.
        TestGame.waitFor(() -> player.box.y == 384);
        TestGame.waitFor(() -> live.pixel(600, 100) == LiveGame.SKY && live.pixel(600, 8) != LiveGame.SKY);
        assertTrue(live.printed().contains("Loading image: yatl-mask.png"));
    }

    @Test
    void walksJumpsAndLands() throws Exception {
        double start = player.box.x;
        live.key(KeyEvent.VK_D, true);
        // Holding D must carry the player more than 40 to the right, and A must bring it back
        // below start + 20.
        TestGame.waitFor(() -> player.box.x > start + 40);
        live.key(KeyEvent.VK_D, false);
        live.key(KeyEvent.VK_A, true);
        TestGame.waitFor(() -> player.box.x < start + 20);
        live.key(KeyEvent.VK_A, false);

        // W lifts the player above 340, after which it lands on the ground again at 384.
        live.key(KeyEvent.VK_W, true);
        TestGame.waitFor(() -> player.box.y < 340);
        live.key(KeyEvent.VK_W, false);
        TestGame.waitFor(() -> player.onGround() && player.box.y == 384);
    }

    @Test
    void magnetRayPullsTowardsMetalAndPushesAwayWithSpace() throws Exception {
        // Puts the player at x 124, waits three frames and retries until it stays within 1,
        // failing after 50 tries.
        for (int tries = 0; Math.abs(player.box.x - 124) >= 1; tries++) {
            assertTrue(tries < 50);
            player.box.x = 124;
            live.frames(3);
        }
        live.pointer(112, 336);
        live.button(true);
        try {
            // With the button held at (112, 336) the player is pulled left below 118, and Space
            // then pushes it more than 6 back to the right.
            TestGame.waitFor(() -> player.box.x < 118);
            double pulled = player.box.x;
            live.key(KeyEvent.VK_SPACE, true);
            TestGame.waitFor(() -> player.box.x > pulled + 6);
            live.key(KeyEvent.VK_SPACE, false);
        } finally {
            live.button(false);
        }
    }

    @Test
    void particlesSpawnAtTheCursorAndVanish() throws Exception {
        live.pointer(400, 150);
        live.button(true);
        try {
            // Holding the button draws into the 30 by 30 area around the cursor, and 20 frames
            // after release that area is all sky again.
            TestGame.waitFor(() -> !allSky(live.screen(385, 135, 30, 30)));
        } finally {
            live.button(false);
        }
        live.frames(20);
        assertTrue(allSky(live.screen(385, 135, 30, 30)));
    }

    @Test
    void consoleShowsTypedTextClosesAndRunsCommands() throws Exception {
        // The back quote opens the console, seen as non-sky at (600, 470); typing changes the 100
        // by 16 strip at the bottom left, and Escape closes it.
        live.tap(KeyEvent.VK_BACK_QUOTE);
        TestGame.waitFor(() -> live.pixel(600, 470) != LiveGame.SKY);
        BufferedImage empty = live.screen(0, 464, 100, 16);
        live.type("abc");
        TestGame.waitFor(() -> !Arrays.equals(empty.getRGB(0, 0, 100, 16, null, 0, 100),
                live.screen(0, 464, 100, 16).getRGB(0, 0, 100, 16, null, 0, 100)));
        live.tap(KeyEvent.VK_ESCAPE);
        TestGame.waitFor(() -> live.pixel(600, 470) == LiveGame.SKY);

        // An unknown command prints an error, and the console closes after running it.
        live.command("bogus");
        TestGame.waitFor(() -> live.printed().contains("Unknown command: bogus"));
        TestGame.waitFor(() -> live.pixel(600, 470) == LiveGame.SKY);
    }

    @Test
    void consoleCommandsChangeTheTerrainMusicAndLevel() throws Exception {
        // show terrain paints the terrain colour at (300, 460), and hide terrain restores sky
        // there.
        live.command("show terrain");
        TestGame.waitFor(() -> live.pixel(300, 460) == TERRAIN);
        live.command("hide terrain");
        TestGame.waitFor(() -> live.pixel(300, 460) == LiveGame.SKY);

        live.command("stop music");
        TestGame.waitFor(() -> live.game.getAudio().getMusic() == null);
        live.command("start music");
        TestGame.waitFor(() -> live.game.getAudio().getMusic() != null);

        live.command("next");
        // next loads a 1600-wide level with a new player and a view at y 160, and restart returns
        // to the 640-wide level with the view at y 0.
        TestGame.waitFor(() -> LevelLoader.getWidth() == 1600 && live.player() != player && live.player().onGround());
        assertEquals(160, live.game.getView().y, 0.01);
        Player second = live.player();
        live.command("restart");
        TestGame.waitFor(() -> LevelLoader.getWidth() == 640 && live.player() != second && live.player().onGround());
        assertEquals(0, live.game.getView().y, 0.01);
    }

    @Test
    void draggingDrawsARectangleRedOverTerrainAndGreenElsewhere() throws Exception {
        live.pointer(100, 100);
        live.button(true);
        try {
            live.pointer(300, 460);
            // Dragging from (100, 100) to (300, 460) covers terrain and turns (200, 200) reddish,
            // while a drag that ends at (300, 300) turns it strongly green.
            TestGame.waitFor(() -> red(live.pixel(200, 200)) > green(live.pixel(200, 200)));
            live.pointer(300, 300);
            TestGame.waitFor(() -> green(live.pixel(200, 200)) > 220 && red(live.pixel(200, 200)) < 100);
        } finally {
            live.button(false);
        }
        // Releasing the button removes the rectangle.
        TestGame.waitFor(() -> live.pixel(200, 200) == LiveGame.SKY);
    }
}
