/*
 * Runs the real game through Main in a shown window for end-to-end tests. The constructor copies
 * System.out into a buffer and starts Main. It then takes a frame whose first component is a
 * SimpleGame and waits until the player is on the ground. Keys go straight to the canvas's key
 * listeners, and the pointer and left button go through the Robot. Each helper then waits a few
 * frames or until the game sees the change. screen and pixel read the canvas area back from the
 * screen, and close stops the game and disposes the frame.
 */
package game.entity;

import engine.enumerations.Button;
import engine.implementation.SimpleGame;
import engine.implementation.TestGame;

import game.Main;

import java.awt.Canvas;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;

/**
 * The real game, started by the launcher in a shown window, driven as a user drives it:
 * the pointer and its buttons through a Robot, keys through the canvas's key listeners.
 */
final class LiveGame {
    static final int SKY = 0xFF87CEEB;

    final SimpleGame game;
    final Frame frame;
    final Canvas canvas;
    final Robot robot = new Robot();
    /**
     * Collects everything written to System.out after construction, alongside the original stream.
     */
    private final ByteArrayOutputStream printed = new ByteArrayOutputStream();

    LiveGame() throws Exception {
        final PrintStream out = System.out;
        // Each byte goes to both the old stream and the buffer, and autoflush keeps the console
        // output current.
        System.setOut(new PrintStream(new OutputStream() {
            public void write(int b) {
                out.write(b);
                printed.write(b);
            }
        }, true));
        Main.main(new String[0]);
        Frame found = null;
        // Disposed frames are not displayable, so frames closed by an earlier instance are
        // skipped; if several match, the last one is kept.
        for (Frame f : Frame.getFrames()) {
            if (f.isDisplayable() && f.getComponent(0) instanceof SimpleGame) found = f;
        }
        frame = found;
        game = (SimpleGame) frame.getComponent(0);
        TestGame.waitFor(() -> player().onGround());
        canvas = (Canvas) game.getComponent(0);
    }

    void close() {
        game.stop();
        game.destroy();
        frame.dispose();
    }

    Player player() {
        return (Player) game.getWorld().findEntity(Player.class);
    }

    /** Loads a level as the console does and waits for its player to stand on the floor. */
    Player load(String level) throws InterruptedException {
        Player old = player();
        game.getWorld().loadEntities(level);
        // Checking for a different Player stops the old player, still standing on the ground, from
        // ending the wait at once.
        TestGame.waitFor(() -> player() != old && player().onGround());
        return player();
    }

    void frames(int count) throws InterruptedException {
        // The target is relative to the current clock frame, so the wait lasts at least count game
        // frames.
        long end = game.getClock().getFrame() + count;
        TestGame.waitFor(() -> game.getClock().getFrame() >= end);
    }

    void key(int code, boolean down) throws InterruptedException {
        // The listeners are called directly on the test thread rather than through the event
        // queue. frames(2) then gives the game loop time to read the key.
        KeyEvent e = new KeyEvent(canvas, down ? KeyEvent.KEY_PRESSED : KeyEvent.KEY_RELEASED,
                System.currentTimeMillis(), 0, code, KeyEvent.CHAR_UNDEFINED);
        for (KeyListener listener : canvas.getKeyListeners()) {
            if (down) listener.keyPressed(e); else listener.keyReleased(e);
        }
        frames(2);
    }

    void tap(int code) throws InterruptedException {
        key(code, true);
        key(code, false);
    }

    void type(String text) throws InterruptedException {
        for (char c : text.toCharArray()) {
            KeyEvent e = new KeyEvent(canvas, KeyEvent.KEY_TYPED, System.currentTimeMillis(), 0, KeyEvent.VK_UNDEFINED, c);
            for (KeyListener listener : canvas.getKeyListeners()) listener.keyTyped(e);
        }
        frames(2);
    }

    /**
     * Taps the back quote key, types the text as KEY_TYPED events and submits it with Enter.
     */
    void command(String text) throws InterruptedException {
        tap(KeyEvent.VK_BACK_QUOTE);
        type(text);
        tap(KeyEvent.VK_ENTER);
    }

    String printed() {
        return printed.toString();
    }

    void pointer(int x, int y) throws InterruptedException {
        // x and y are relative to the canvas and are turned into screen coordinates for the Robot.
        java.awt.Point origin = canvas.getLocationOnScreen();
        robot.mouseMove(origin.x + x, origin.y + y);
        frames(2);
    }

    void button(boolean down) throws InterruptedException {
        if (down) robot.mousePress(InputEvent.BUTTON1_DOWN_MASK); else robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
        // Waits until the game's own mouse state shows the new button state, since the Robot press
        // arrives asynchronously.
        TestGame.waitFor(() -> game.getMouse().getButton(Button.MB_LEFT) == down);
    }

    /** The window's pixels in the given area, as shown on the screen. */
    BufferedImage screen(int x, int y, int width, int height) {
        java.awt.Point origin = canvas.getLocationOnScreen();
        return robot.createScreenCapture(new Rectangle(origin.x + x, origin.y + y, width, height));
    }

    /**
     * The ARGB value of one screen pixel, in the same form as SKY.
     */
    int pixel(int x, int y) {
        return screen(x, y, 1, 1).getRGB(0, 0);
    }
}
