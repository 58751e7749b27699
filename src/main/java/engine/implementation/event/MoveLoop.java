package engine.implementation.event;

import engine.classes.DefaultEntity;
import engine.interfaces.Entity;

import java.util.Set;

/**
 * An event loop used to poll for movement events.
 */
public final class MoveLoop
{
	/**
	 * Contains all entities that have move events.
	 */
	private Set<Entity> entities;

	/**
	 * Constructs a move event loop with an empty set of entities.
	 */
	public MoveLoop()
	{
		entities = DefaultEntity.newSet();
	}

	/**
	 * Allows each entity to move. An entity's move event will automatically be
	 * repeated for each simulation step.
	 */
	public final void poll()
	{
		for( Entity entity : entities )
		{
			entity.onMove();
		}
	}

	/**
	 * Adds an entity to the move event loop; entity's onMove() event will be
	 * called every simulation step.
	 * 
	 * @param entity
	 *            The entity to be added.
	 */
	public final void add(Entity entity)
	{
		entities.add(entity);
	}

	/**
	 * Removes an entity from the move event loop.
	 * 
	 * @param entity
	 *            The entity to be removed.
	 */
	public final void remove(Entity entity)
	{
		entities.remove(entity);
	}
}
