package engine.interfaces;

import java.util.Set;

/**
 * Holds the entities of the game and schedules the events they registered for.
 */
public interface World {

    /**
     * Create an entity and add it to the world.
     * @param entity entity to add
     */
    void createEntity(Entity entity);

    /**
     * Destroy an entity and remove it from the world.
     * @param entity entity to remove
     */
    void destroyEntity(Entity entity);

    /**
     * Add an alarm to the event queue. After the delay,
     * {@code entity.onAlarm(name)} will be called.
     * @param entity entity to receive the alarm
     * @param name name of the alarm being passed to the entity
     * @param delay number of steps before the alarm occurs
     * @see #removeAlarmEvent(Entity, String)
     */
    void addAlarmEvent(Entity entity, String name, long delay);

    /**
     * Register the given entity as one that gets input events.
     * @param entity entity to register
     * @see #removeInputEvent(Entity)
     */
    void addInputEvent(Entity entity);

    /**
     * Register the given entity as one that moves.
     * @param entity entity to register
     * @see #removeMoveEvent(Entity)
     */
    void addMoveEvent(Entity entity);

    /**
     * Register the given entity as one that collides with other entities.
     * @param entity entity to register
     * @see #removeCollisionEvent(Entity)
     */
    void addCollisionEvent(Entity entity);

    /**
     * Register the given entity as one that gets drawn to the screen.
     * @param entity drawable entity to register
     * @param z the Z-axis position of this entity, which determines
     * the drawing order
     * @see #removeDrawEvent(Entity)
     */
    void addDrawEvent(Entity entity, double z);

    /**
     * Remove an alarm from the event queue.
     * @param entity entity that receives the alarm
     * @param name name of the alarm
     * @see #addAlarmEvent(Entity, String, long)
     */
    void removeAlarmEvent(Entity entity, String name);

    /**
     * Remove the given entity from the set of entities that get input events.
     * @param entity entity to remove
     */
    void removeInputEvent(Entity entity);

    /**
     * Remove the given entity from the set of entities that move.
     * @param entity entity to remove
     */
    void removeMoveEvent(Entity entity);

    /**
     * Remove the given entity from the set of entities that collide.
     * @param entity entity to remove
     */
    void removeCollisionEvent(Entity entity);

    /**
     * Remove the given entity from the set of entities that get drawn.
     * @param entity entity to remove
     */
    void removeDrawEvent(Entity entity);

    /**
     * Remove all events registered for the given entity.
     * @param entity entity to remove
     */
    void removeAllEvents(Entity entity);

    /**
     * Poll all events and dispatch them to the registered entities.
     */
    void pollAllEvents();

    /**
     * Count all the entities in this world.
     * @return the number of entities in this world
     */
    int getEntityCount();

    /**
     * Get an entity with the given type.
     * <p>This method can return null.
     * @param entityType class of entity to find
     * @return entity
     */
    Entity findEntity(Class<? extends Entity> entityType);

    /**
     * Get entities that are instances of the given type.
     * @param type class of entities to return instances of
     * @return set of matching entities
     */
    Set<Entity> findEntities(Class<? extends Entity> type);

    /**
     * Load entities and create them in this world.
     * @param level the file name of a level to load
     */
    void loadEntities(String level);

}
