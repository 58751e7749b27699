package engine.implementation.event;

import engine.classes.DefaultEntity;
import engine.interfaces.Entity;

import java.util.Set;

/**
 * An event loop used to poll for collisions between entities.
 */
public final class CollisionLoop
{
    /**
     * Contains all entities that have collision events.
     */
    private Set<Entity> entities;

    /**
     * Constructs a collision event loop with an empty set of entities.
     */
    public CollisionLoop()
    {
        entities = DefaultEntity.newSet();
    }

    /**
     * Calls the collision event of each registered entity.
     */
    public final void poll()
    {
       
        for( Entity entity : entities )
        {
            	entity.onCollision();
        }
    }

    /**
     * Adds an entity to the collision event loop.
     * 
     * @param entity
     *            The entity to be added.
     */
    public final void add(Entity entity)
    {
        entities.add(entity);
    }

    /**
     * Removes an entity from the collision event loop.
     * 
     * @param entity
     *            The entity to be removed.
     */
    public final void remove(Entity entity)
    {
        entities.remove(entity);
    }
}
