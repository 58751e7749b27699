package engine.implementation.event;

import engine.classes.DefaultEntity;
import engine.interfaces.Entity;
import engine.interfaces.Game;

import java.util.Set;

/**
 * An event loop used to poll for input events.
 */
public final class InputLoop
{
	/**
	 * The game that owns this loop.
	 */
	private Game game;
	
	/**
	 * Contains all entities that have input events.
	 */
	private Set<Entity> entities;
	
	/**
	 * Constructs an input event loop with an empty set of entities.
	 * @param newGame The game that owns this input loop.
	 */
	public InputLoop(Game newGame)
	{
		entities = DefaultEntity.newSet();
		game = newGame;
	}

	/**
	 * Calls each entity's input event with the game's keyboard and mouse.
	 */
	public final void poll()
	{
		for( Entity entity : entities )
		{
			entity.onInput(game.getKeyboard(), game.getMouse());
		}
	}

	/**
	 * Adds an entity to the input event loop. An entity's input event will
	 * automatically be repeated for each simulation step.
	 * 
	 * @param entity
	 *            The entity to be added.
	 */
	public final void add(Entity entity)
	{
		entities.add(entity);
	}

	/**
	 * Removes an entity from the input event loop.
	 * 
	 * @param entity
	 *            The entity to be removed.
	 */
	public final void remove(Entity entity)
	{
		entities.remove(entity);
	}
}
