package engine.classes;

import engine.interfaces.AudioTarget;
import engine.interfaces.Clock;
import engine.interfaces.Entity;
import engine.interfaces.Game;
import engine.interfaces.Keyboard;
import engine.interfaces.Library;
import engine.interfaces.Mouse;
import engine.interfaces.RenderTarget;
import engine.interfaces.World;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Abstract implementation of engine.interfaces.Entity interface.
 * Provides default implementations for common interface methods.
 */
public abstract class DefaultEntity implements Entity {
	/** Incrementing ID counter */
	private static long idNext = 1;

	/** This instance's unique ID (serial number) */
	private final long id;

	/** Game instance */
	private Game game;

	/**
	 * Class constructor
	 * @param newGame Game instance this entity belongs to
	 */
	public DefaultEntity(Game newGame) {
		// Increment the static ID variable and assign this instance's ID
		id = idNext++;

		// Assign the game instance
		game = newGame;
	}

	@Override
	public final Game getGame() {
		// Return the game instance
		return game;
	}

	@Override
	public final Clock getClock() {
		// Return the game's clock
		return game.getClock();
	}

	@Override
	public final Library getLibrary() {
		// Return the game's resource library
		return game.getLibrary();
	}

	@Override
	public AudioTarget getAudio() {
		// Return the game's audio target
		return game.getAudio();
	}

	@Override
	public final World getWorld() {
		// Return the game's world
		return game.getWorld();
	}

	@Override
	public Rectangle getView() {
		// Return the game's view
		return game.getView();
	}

	/**
	 * Returns the instance's unique ID.
	 * @return The instance's unique ID
	 */
	private final long getID() {
		// Return the instance's unique ID
		return id;
	}

	@Override
	public final boolean equals(Object obj) {
		if (obj instanceof DefaultEntity) {
			DefaultEntity e = (DefaultEntity)obj;

			// Compare IDs
			if (getID() == e.getID()) {
				return true;
			} else {
				return false;
			}
		} else {
			return false;
		}
	}

	@Override
	public final int compareTo(Entity e) {
		return Long.signum(getID() - ((DefaultEntity)e).getID());
	}

	@Override
	public String getName() {
		// Warning
		System.err.println("WARNING: getName method not implmented for " + getClass().getSimpleName() + " entity.");
		// Return a default name
		return "Default";
	}

	@Override
	public void onCreate() {
		// Do nothing
	}

	@Override
	public void onDestroy() {
		// Do nothing
	}

	@Override
	public void onAlarm(String identifier) {
		// Warning
		System.err.println("WARNING: Alarm event scheduled but not implemented for " + getName() + " entity.");
	}

	@Override
	public void onInput(Keyboard keyboard, Mouse mouse) {
		// Warning
		System.err.println("WARNING: Input event scheduled but not implemented for " + getName() + " entity.");
	}

	@Override
	public void onMove() {
		// Warning
		System.err.println("WARNING: Move event scheduled but not implemented for " + getName() + " entity.");
	}

	@Override
	public void onCollision() {
		// Warning
		System.err.println("WARNING: Collision event scheduled but not implemented for " + getName() + " entity.");
	}

	@Override
	public void onDraw(RenderTarget target) {
		// Warning
		System.err.println("WARNING: Draw event scheduled but not implemented for " + getName() + " entity.");
	}

	/**
	 * Returns a new Entity Set.
	 * @return New Entity Set
	 */
	public static Set<Entity> newSet() {
		// Return a whole new set
		return Collections.newSetFromMap(new ConcurrentHashMap<Entity, Boolean>());
	}
}
