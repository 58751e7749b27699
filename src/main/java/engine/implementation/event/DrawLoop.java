package engine.implementation.event;

import engine.interfaces.Entity;
import engine.interfaces.Game;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * An event loop used to poll for draw events.
 */
public final class DrawLoop
{
	/**
	 * Contains all entities to be drawn and their Z values.
	 */
	private Map<Entity, Double> all;
	
	/**
	 * The game that owns this loop.
	 */
	private Game game;

	/**
	 * Constructs a draw event loop with an empty set of Entities mapping to
	 * their Z position.
	 */
	public DrawLoop(Game newGame)
	{
		all = new ConcurrentHashMap<Entity, Double>();
		game = newGame;
	}

	/**
	 * Calls the draw event of each entity.
	 */
	public void poll()
	{
		List<Map.Entry<Entity, Double>> list = new ArrayList<Map.Entry<Entity, Double>>(all.entrySet());

		// Highest z first, so lower z ends up drawn on top
		Collections.sort(list, new Comparator<Map.Entry<Entity, Double>>()
		{
			public int compare(Map.Entry<Entity, Double> e1, Map.Entry<Entity, Double> e2)
			{
				return e2.getValue().compareTo( e1.getValue() );
			}
		});

		for( Map.Entry<Entity, Double> e : list )
		{
			e.getKey().onDraw(game.getScreen());
		}
	}

	/**
	 * Adds an entity to the draw event loop.
	 * 
	 * @param entity
	 *            The entity to be added.
	 * @param z
	 *            The entity's z position. Entities will be sorted by this
	 *            before the draw event is called. Lower numbers will be drawn
	 *            in front of higher numbers. 0 is a reasonable default.
	 */
	public void add(Entity entity, double z)
	{
		all.put(entity, z);
	}

	/**
	 * Removes an entity from the draw event loop.
	 * 
	 * @param entity
	 *            The entity to be removed.
	 */
	public void remove(Entity entity)
	{
		all.remove(entity);
	}

	/**
	 * Updates the z position of an entity in the draw event loop.
	 * 
	 * @param entity
	 *            The entity to have its z position changed.
	 * @param newDepth
	 *            The new z position.
	 */
	public void update(Entity entity, double newDepth)
	{
		all.remove(entity);
		all.put(entity, newDepth);
	}
}
