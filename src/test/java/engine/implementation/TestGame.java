package engine.implementation;

import engine.classes.Rectangle;
import engine.interfaces.AudioTarget;
import engine.interfaces.Clock;
import engine.interfaces.Game;
import engine.interfaces.Keyboard;
import engine.interfaces.Library;
import engine.interfaces.Mouse;
import engine.interfaces.RenderTarget;
import engine.interfaces.World;

import java.awt.Canvas;
import java.awt.image.BufferedImage;
import java.util.function.BooleanSupplier;

/**
 * The engine's own parts joined as SimpleGame joins them, without a window or game thread:
 * a test steps the world itself with pollAllEvents.
 */
public class TestGame implements Game {
	public final Canvas canvas = new Canvas();
	public final SimpleClock clock = new SimpleClock();
	public final SimpleKeyboard keyboard = new SimpleKeyboard(canvas);
	public final SimpleMouse mouse;
	public final SimpleLibrary library = new SimpleLibrary();
	public final SimpleAudioTarget audio = new SimpleAudioTarget();
	public final SimpleWorld world;
	public final BufferedImage screenImage = new BufferedImage(640, 480, BufferedImage.TYPE_INT_ARGB);
	public final Rectangle view = new Rectangle(0, 0, 640, 480);

	public TestGame() {
		// Images need a graphics configuration. With no window, it comes from an off-screen image.
		SimpleImage.setGraphicsConfiguration(screenImage.createGraphics().getDeviceConfiguration());
		// The mouse and world take this game, so they are built here, after the field initializers
		// have made the canvas, clock and the rest.
		mouse = new SimpleMouse(this, canvas);
		world = new SimpleWorld(this);
		// Frame counts start from construction.
		clock.restart();
	}

	public Clock getClock() { return clock; }
	public Keyboard getKeyboard() { return keyboard; }
	public Mouse getMouse() { return mouse; }
	public Library getLibrary() { return library; }
	/**
	 * Each call wraps a new Graphics, so transforms set on one target do not carry over to the
	 * next.
	 */
	public RenderTarget getScreen() { return new SimpleRenderTarget(screenImage.createGraphics()); }
	public AudioTarget getAudio() { return audio; }
	public World getWorld() { return world; }
	public Rectangle getView() { return view; }

	/** Polls the condition until it holds, failing after 30 s; exceptions while the game thread changes what it reads count as not yet. */
	public static void waitFor(BooleanSupplier condition) throws InterruptedException {
		// The deadline is tested after the condition, so a condition that holds at the last moment
		// still passes.
		long end = System.currentTimeMillis() + 30000;
		while (true) {
			try {
				if (condition.getAsBoolean()) return;
			} catch (RuntimeException notYet) {
				// the game thread is changing what the condition reads
			}
			if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
			Thread.sleep(20);
		}
	}
}
