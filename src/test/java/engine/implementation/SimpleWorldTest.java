/*
 * Checks the world's event timing with Recorder entities that log each callback into one shared
 * list. Creation and destruction take effect in the entity count at once, but their callbacks run
 * on the next pollAllEvents; one step runs input, move, collision and draw in that order, draws by
 * falling z, and alarms count clock frames. Levels are also loaded by name.
 */
package engine.implementation;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import engine.classes.DefaultEntity;
import engine.interfaces.Keyboard;
import engine.interfaces.Mouse;
import engine.interfaces.RenderTarget;

import game.entity.Player;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class SimpleWorldTest {

	private final TestGame game = new TestGame();
	private final SimpleWorld world = game.world;
	private final List<String> log = new ArrayList<String>();

	/** Logs every event it gets; registers for all of them on create. */
	private class Recorder extends DefaultEntity {
		private final String name;
		private final double z;

		Recorder(String newName, double newZ) {
			super(game);
			name = newName;
			z = newZ;
		}

		public void onCreate() {
			log.add(name + ":create");
			getWorld().addInputEvent(this);
			getWorld().addMoveEvent(this);
			getWorld().addCollisionEvent(this);
			getWorld().addDrawEvent(this, z);
		}
		public void onDestroy() { log.add(name + ":destroy"); }
		public void onAlarm(String identifier) { log.add(name + ":alarm " + identifier); }
		public void onInput(Keyboard keyboard, Mouse mouse) { log.add(name + ":input"); }
		public void onMove() { log.add(name + ":move"); }
		public void onCollision() { log.add(name + ":collision"); }
		public void onDraw(RenderTarget target) { log.add(name + ":draw"); }
	}

	@Test
	void entitiesGetEventsOnTheNextStepAndAreFound() {
		Recorder a = new Recorder("a", 0);
		world.createEntity(a);
		// The count includes the entity at once, yet onCreate has not run.
		assertEquals(1, world.getEntityCount());
		assertTrue(log.isEmpty());

		world.pollAllEvents();
		assertEquals(List.of("a:create", "a:input", "a:move", "a:collision", "a:draw"), log);
		assertSame(a, world.findEntity(Recorder.class));
		assertEquals(1, world.findEntities(Recorder.class).size());

		log.clear();
		world.destroyEntity(a);
		// Destroying lowers the count at once, and onDestroy runs on the next poll.
		assertEquals(0, world.getEntityCount());
		world.pollAllEvents();
		assertEquals(List.of("a:destroy"), log);

		world.loadEntities("yatl-mask.png");
		world.pollAllEvents();
		assertNotNull(world.findEntity(Player.class));
		// Loading "End Game" leaves no entities once the step runs.
		world.loadEntities("End Game");
		world.pollAllEvents();
		assertEquals(0, world.getEntityCount());
	}

	@Test
	void aLevelRemovesItsEntitiesAndALevelChangeDestroysThoseDestroyedInItsStep() {
		SimpleLevel level = new SimpleLevel();
		level.addEntity(new Recorder("a", 0));
		level.createAllEntities(world);
		world.pollAllEvents();
		// Removing the level destroys its entities at once, with their onDestroy on the next poll.
		level.removeEntity(world);
		assertEquals(0, world.getEntityCount());
		log.clear();
		world.pollAllEvents();
		assertEquals(List.of("a:destroy"), log);

		Recorder b = new Recorder("b", 0);
		world.createEntity(b);
		world.pollAllEvents();
		// b is destroyed and a level change starts in the same step, yet over two polls b's
		// onDestroy runs only once.
		world.destroyEntity(b);
		world.loadEntities("End Game");
		log.clear();
		world.pollAllEvents();
		world.pollAllEvents();
		assertEquals(List.of("b:destroy"), log);
	}

	@Test
	void drawRunsHighestZFirst() {
		// The creation order differs from the z order, so the check shows a sort: z 10 first, then
		// 5, then -1.
		world.createEntity(new Recorder("middle", 5));
		world.createEntity(new Recorder("front", -1));
		world.createEntity(new Recorder("back", 10));
		world.pollAllEvents();
		// Clearing after the first step leaves a log of one step with no create entries.
		log.clear();
		world.pollAllEvents();
		List<String> draws = new ArrayList<String>();
		for (String entry : log) {
			if (entry.endsWith(":draw")) draws.add(entry);
		}
		assertEquals(List.of("back:draw", "middle:draw", "front:draw"), draws);
	}

	@Test
	void alarmFiresOnceAfterItsSteps() {
		Recorder a = new Recorder("a", 0);
		// a is never created, yet its alarm still fires; the cancelled alarm never does.
		world.addAlarmEvent(a, "ring", 2);
		world.addAlarmEvent(a, "cancelled", 1);
		world.removeAlarmEvent(a, "cancelled");
		for (int step = 0; step < 4; step++) {
			world.pollAllEvents();
			// The log is never cleared, so after step 2 it must still hold exactly one entry,
			// which proves the alarm fires once.
			assertEquals(step >= 2 ? List.of("a:alarm ring") : List.of(), log, "step " + step);
			game.clock.nextFrame();
		}
	}
}
