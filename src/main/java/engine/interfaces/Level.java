package engine.interfaces;

/**
 * Creates the entities of a level in a world.
 */
public interface Level {

    /**
     * Add an entity to this level.
     * @param entity to add
     * @see #createAllEntities(World)
     */
    void addEntity(Entity entity);

    /**
     * Remove the entities of this level from the given world.
     * @param world the world
     */
    void removeEntity(World world);

    /**
     * Create all the entities for the level in the given world.
     * @param world the world
     */
    void createAllEntities(World world);
}
