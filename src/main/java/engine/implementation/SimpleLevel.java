/*
 * Holds a reusable set of entities for a world. createAllEntities hands each entity to the world
 * in insertion order, then restores the queue, and removeEntity asks the world to destroy every
 * one of them.
 */
package engine.implementation;

import engine.interfaces.Entity;
import engine.interfaces.Level;
import engine.interfaces.World;

import java.util.LinkedList;
import java.util.Queue;

/**
 * Level that keeps a queue of entities to create in a world.
 * 
 */
public class SimpleLevel implements Level {
	
	Queue<Entity> allEntities;
	
	public SimpleLevel() {
		allEntities = new LinkedList<Entity>();
	}

	@Override
	public void addEntity(Entity entity) {
		allEntities.add(entity);
	}
	
	@Override
	public void removeEntity(World world) {
		for (Entity entity : allEntities)
			world.destroyEntity(entity);
	}

	@Override
	public void createAllEntities(World world) {
		Queue<Entity> createdEntities = new LinkedList<Entity>();
		
		// Polling empties the queue as entities are created; refilling it afterwards lets the
		// level create the same entities again.
		Entity entity = allEntities.poll();
		while(entity != null) {
			world.createEntity(entity);
			createdEntities.add(entity);
			entity = allEntities.poll();
		}
		
		allEntities.addAll(createdEntities);			
	}

}
