/*
 * Hosts the game as an applet. init starts a separate thread whose run method builds the canvas,
 * the double-buffered drawing and every subsystem, then loops once per clock frame until destroy
 * clears the running flag. Each step wraps the back buffer in a fresh render target, polls
 * keyboard and mouse, lets the world handle its events, then disposes the graphics and shows the
 * buffer. The getters expose the subsystems to world code, and getScreen is non-null only between
 * beginStep and endStep. After the loop, end drops the subsystems and closes audio.
 */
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

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferStrategy;

/**
 * Implementation of Game.
 *
 */
public final class SimpleGame extends Applet implements Runnable, Game {
	
	/**
	 * Serial version UID (For Serializable Objects).
	 */
	private static final long serialVersionUID = 7105033182922901419L;

	/**
	 * Default width of the game window.
	 */
	public static final int WIDTH = 640;
	/**
	 * Default height of the game window.
	 */
	public static final int HEIGHT = 480;
	
	/**
	 * The number of buffers to use.
	 */
	public static final int NUM_BUFFERS = 2;
	
	private Thread thread;
	
	private Canvas canvas;
	private BufferStrategy bufferStrategy;
	
	/**
	 * Volatile, so the game thread sees the false that destroy writes from another thread.
	 */
	private volatile boolean running;
	
	private RenderTarget screen;
	private AudioTarget audio;
	private Clock clock;
	private Keyboard keyboard;
	private Mouse mouse;
	private Library library;
	private World world;
	private Rectangle view;
	
	/**
	 * Initializes the main game thread.
	 */
	@Override
	public final void init() {
		// Re-initializing stops the existing thread first, so only one game loop runs at a time.
		if (thread != null) destroy();
		thread = new Thread(this);
		running = true;
		thread.start();
	}

	/**
	 * Ends the main game thread.
	 */
	@Override
	public final void destroy() {
		// destroy then spins until the game thread has left its loop and finished end, so it
		// returns only after teardown is complete.
		running = false;
		while (thread.isAlive());
		thread = null;
	}
	
	@Override
	public final void run() {
		begin();
		
		world.loadEntities("yatl-mask.png");
		
		// Restarting here creates the frame queue and makes the first frame's wait count from now,
		// not from when setup began.
		clock.restart();
		while (running) {
			beginStep();
			
			world.pollAllEvents();
			
			endStep();
			clock.nextFrame();
		}

		world.loadEntities("End Game");
		world.pollAllEvents();
		end();
	}
	
	/**
	 * Called to initialize the game.
	 */
	public final void begin() {
		setSize(WIDTH, HEIGHT);
		setBackground(Color.BLACK);
		setLayout(new BorderLayout());
		setIgnoreRepaint(true);
		canvas = new Canvas();
		add(canvas);
		canvas.setSize(WIDTH, HEIGHT);
		canvas.setIgnoreRepaint(true);
		canvas.createBufferStrategy(NUM_BUFFERS);
		bufferStrategy = canvas.getBufferStrategy();
		
		clock = new SimpleClock();
		keyboard = new SimpleKeyboard(canvas);
		mouse = new SimpleMouse(this, canvas);
		library = new SimpleLibrary();
		world = new SimpleWorld(this);
		audio = new SimpleAudioTarget();
		
		view = new Rectangle(0.0, 0.0, WIDTH, HEIGHT);
		
		// This is set before run calls loadEntities, so SimpleImage constructors that create blank
		// images have a configuration to use.
		SimpleImage.setGraphicsConfiguration(canvas.getGraphicsConfiguration());
		
		canvas.requestFocusInWindow();
	}
	
	/**
	 * Called to uninitialize the game.
	 */
	public final void end() {
		view = null;
		world = null;
		library = null;
		mouse = null;
		keyboard = null;
		clock = null;
		bufferStrategy = null;
		((SimpleAudioTarget) audio).close();
		
		remove(canvas);
		canvas = null;
		setLayout(null);
	}
	
	private final void beginStep() {
		// Each frame gets a new render target over the back buffer's graphics; getScreen hands it
		// to drawing code during pollAllEvents.
		this.screen = new SimpleRenderTarget((Graphics2D) bufferStrategy.getDrawGraphics());
		
		// Input is polled once per frame, so pressed and released queries compare this frame with
		// the one before.
		keyboard.poll();
		mouse.poll();
	}
	
	private final void endStep() {
		((SimpleRenderTarget) screen).getGraphics().dispose();
		screen = null;
		
		// The graphics are disposed first, so drawing for the frame is finished when the back
		// buffer is shown.
		bufferStrategy.show();
	}

	@Override
	public final Clock getClock() {
		return clock;
	}

	@Override
	public final Keyboard getKeyboard() {
		return keyboard;
	}

	@Override
	public final Mouse getMouse() {
		return mouse;
	}

	@Override
	public final Library getLibrary() {
		return library;
	}

	@Override
	public final RenderTarget getScreen() {
		return screen;
	}
	
	@Override
	public AudioTarget getAudio() {
		return audio;
	}

	@Override
	public final World getWorld() {
		return world;
	}
	
	@Override
	public Rectangle getView() {
		return view;
	}
}
