package engine.implementation;

import engine.classes.DefaultEntity;
import engine.implementation.event.AlarmLoop;
import engine.implementation.event.CollisionLoop;
import engine.implementation.event.DrawLoop;
import engine.implementation.event.InputLoop;
import engine.implementation.event.MoveLoop;
import engine.interfaces.Entity;
import engine.interfaces.Game;
import engine.interfaces.Level;
import engine.interfaces.World;

import game.utility.LevelLoader;

import java.util.LinkedList;
import java.util.Queue;
import java.util.Set;

/**
 * A world where entities execute various events.
 */
public class SimpleWorld implements World
{
	/**
	 * Contains all entities currently in the world.
	 */
	private Queue<Entity> allEntities;

	/**
	 * Contains only entities that have not been created with the onCreate()
	 * event.
	 */
	private Queue<Entity> entitiesToCreate;

	/**
	 * Contains only entities that are about to be destroyed with the onDestroy()
	 * event.
	 */
	private Queue<Entity> entitiesToDestroy;
	
	/**
	 * The game that contains this world.
	 */
	private Game game;

	/**
	 * The alarm event loop of this world.
	 */
	private AlarmLoop alarm;

	/**
	 * The input event loop of this world.
	 */
	private InputLoop input;

	/**
	 * The move event loop of this world.
	 */
	private MoveLoop move;

	/**
	 * The collision event loop of this world.
	 */
	private CollisionLoop collision;

	/**
	 * The draw event loop of this world.
	 */
	private DrawLoop draw;
	
	/**
	 * The filename of the next level to load.
	 */
	private String nextLevel;

	/**
	 * Constructs a new world that manages entities.
	 * 
	 * @param newGame The game that manages this world.
	 */
	SimpleWorld(Game newGame)
	{
		this.game = newGame;

		alarm = new AlarmLoop(game);
		input = new InputLoop(game);
		move = new MoveLoop();
		collision = new CollisionLoop();
		draw = new DrawLoop(game);

		allEntities = new LinkedList<Entity>();
		entitiesToCreate = new LinkedList<Entity>();
		entitiesToDestroy = new LinkedList<Entity>();
	}

	/**
	 * Creates a new entity in the world. The entity's onCreate() event will be
	 * called on the next simulation step.
	 * 
	 * @param entity
	 *            The entity to be created.
	 */
	public final void createEntity(Entity entity)
	{
		// The entity joins allEntities at once, so findEntity() and getEntityCount() include it
		// before its onCreate() runs.
		allEntities.add(entity);
		entitiesToCreate.add(entity);
	}

	/**
	 * Destroys an entity in the world. The entity's onDestroy() event will be
	 * called on the next simulation step.
	 * 
	 * @param entity
	 *            The entity to be destroyed.
	 */
	public final void destroyEntity(Entity entity)
	{
		// The entity leaves allEntities at once, so lookups and the count exclude it before its
		// onDestroy() runs.
		allEntities.remove(entity);
		entitiesToDestroy.add(entity);
	}

	/**
	 * Adds an alarm event. The entity's onAlarm() event will be called in the
	 * future when delay steps have occurred.
	 * 
	 * @param entity
	 *            The entity for which the alarm event will raise.
	 * @param identifier
	 *            The string that identifies this alarm
	 * @param delay
	 *            The number of simulation steps before the event occurs.
	 */
	public final void addAlarmEvent(Entity entity, String identifier, long delay)
	{
		alarm.add(delay, identifier, entity);
	}

	/**
	 * Adds an input event. The entity's onInput() event will be called
	 * repeatedly with each simulation step.
	 * 
	 * @param entity
	 *            The entity for which to add an input event.
	 */
	public final void addInputEvent(Entity entity)
	{
		input.add(entity);
	}

	/**
	 * Adds a move event. The entity's onMove() event will be called repeatedly
	 * with each simulation step.
	 * 
	 * @param entity
	 *            The entity for which to add a move event.
	 */
	public final void addMoveEvent(Entity entity)
	{
		move.add(entity);
	}

	/**
	 * Adds a collision event. The entity's onCollision() event will be called
	 * repeatedly with each simulation step.
	 * 
	 * @param entity
	 *            The entity for which to add a collision event.
	 */
	public final void addCollisionEvent(Entity entity)
	{
		collision.add(entity);
	}
	

	/**
	 * Adds a draw event. The entity's onDraw() event will be called repeatedly
	 * with each time the screen is drawn to.
	 * 
	 * @param entity
	 *            The entity for which to add a draw event.
	 * @param z
	 *            The z position of this entity. Entities with a z position of 0
	 *            will be drawn first and entites with a z of -100 will be drawn
	 *            last.
	 */
	public final void addDrawEvent(Entity entity, double z)
	{
		draw.add(entity, z);
	}

	/**
	 * Removes an alarm event.
	 * 
	 * @param entity
	 *            The entity for which to remove an alarm event.
	 * @param identifier
	 *            The string that identifies this alarm.
	 */
	public final void removeAlarmEvent(Entity entity, String identifier)
	{
		alarm.remove(entity, identifier);
	}

	/**
	 * Removes an input event.
	 * 
	 * @param entity
	 *            The entity for which to remove an input event.
	 */
	public final void removeInputEvent(Entity entity)
	{
		input.remove(entity);
	}

	/**
	 * Removes a move event.
	 * 
	 * @param entity
	 *            The entity for which to remove a move event.
	 */
	public final void removeMoveEvent(Entity entity)
	{
		move.remove(entity);
	}

	/**
	 * Removes a collision event.
	 * 
	 * @param entity
	 *            The entity for which to remove a collision event.
	 */
	public final void removeCollisionEvent(Entity entity)
	{
		collision.remove(entity);
	}

	/**
	 * Removes a draw event.
	 * 
	 * @param entity
	 *            The entity for which to remove a draw event.
	 */
	public final void removeDrawEvent(Entity entity)
	{
		draw.remove(entity);
	}

	/**
	 * Removes any input, move, collision, or draw event that are active.
	 * Alarm events are not removed.
	 * 
	 * @param entity
	 *            The entity for which to remove all events.
	 */
	public final void removeAllEvents(Entity entity)
	{
		removeInputEvent(entity);
		removeMoveEvent(entity);
		removeCollisionEvent(entity);
		removeDrawEvent(entity);
	}

	/**
	 * Loops through each Event object and executes its event handlers in order.
	 */
	public final void pollAllEvents()
	{
		// A pending level change replaces the usual create/destroy pass. Every entity is torn
		// down, and queued creations are dropped without their onCreate() running.
		if(nextLevel != null)
		{
			// Entities destroyed in this step are destroyed with the rest.
			allEntities.addAll(entitiesToDestroy);
			// This drains allEntities, so getEntityCount() returns 0 until the new level adds
			// entities.
			Entity entity = allEntities.poll();
				
			while(entity != null)
			{
				entity.onDestroy();
				removeAllEvents( entity );
				entity = allEntities.poll();
			}
			entitiesToCreate.clear();
			entitiesToDestroy.clear();
			
			// Returning here skips every event loop. Because nextLevel stays set, each later call
			// repeats this teardown on empty queues and returns again.
			if(nextLevel.equals("End Game"))
			{
				// The game is over.
				return;
			}
			
			Level level = new SimpleLevel();
			LevelLoader.load(nextLevel, game, level );
			// Nothing queued in entitiesToCreate is drained on this step, so any onCreate() waits
			// until the next call.
			level.createAllEntities( this );
			
			// This is cleared only after the load returns. If loading throws, the next call tears
			// down and loads again.
			nextLevel = null;
		}
		else
		{
			// Destroys run before creates. An entity passed to destroyEntity twice receives
			// onDestroy() twice.
			Entity entity = entitiesToDestroy.poll();
				
			while(entity != null)
			{
				entity.onDestroy();
				// Events are removed after onDestroy(), so events the entity adds inside
				// onDestroy() are removed as well. Alarms are kept.
				removeAllEvents( entity );
				entity = entitiesToDestroy.poll();
			}
		
			entity = entitiesToCreate.poll();
					
			while(entity != null)
			{
				entity.onCreate();
				entity = entitiesToCreate.poll();
			}
		}
		
		// Collision polls after move so it sees this step's positions, and draw polls last so it
		// shows the finished step.
		alarm.poll();
		input.poll();
		move.poll();
		collision.poll();
		draw.poll();
	}
	
	/**
	 * Returns the number of entities.
	 * 
	 * @return The number of entities.
	 */
	public int getEntityCount()
	{
		return allEntities.size();
	}

	/**
	 * Loads entities at the next frame.
	 */
	public void loadEntities(String filename)
	{
		// This takes effect at the start of the next pollAllEvents(). "End Game" stops the world
		// instead of loading a file.
		this.nextLevel = filename;
	}

	/**
	 * Finds an entity.
	 * 
	 * @param type
	 *            The type of entity to retrieve.
	 * @return An entity.
	 */
	public Entity findEntity( Class<? extends Entity> type )
	{
		// This returns the earliest-added matching entity, including subclasses of type, or null
		// when none match.
		for( Entity entity : allEntities )
		{
			if( type.isInstance( entity ) )
			{
				return entity;
			}
		}
		return null;
	}
	
	/**
	 * Finds a set of entities.
	 * 
	 * @param type
	 *            The type of entities to retrieve.
	 * @return A set of entities.
	 */
	public Set<Entity> findEntities( Class<? extends Entity> type )
	{
		// This returns an empty set, not null, when nothing matches.
		Set<Entity> entities = DefaultEntity.newSet();
		for( Entity entity : allEntities )
		{
			if( type.isInstance( entity ) )
			{
				entities.add(entity);
			}
		}
		return entities;
	}

}
