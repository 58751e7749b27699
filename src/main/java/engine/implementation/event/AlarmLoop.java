package engine.implementation.event;

import engine.interfaces.Entity;
import engine.interfaces.Game;

import java.util.PriorityQueue;
import java.util.Queue;

/**
 * An event loop used to poll for alarm events
 */
public final class AlarmLoop
{
	/**
	 * The alarm event listener used to wait for specific amounts of time.
	 */
	private final class AlarmEvent implements Comparable<AlarmEvent>
	{
		/**
		 * A string that identifies this alarm.
		 */
		private String type;

		/**
		 * The frame at which the alarm triggers.
		 */
		private long step;

		/**
		 * The entity that the alarm is waiting on.
		 */
		private Entity entity;

		/**
		 * Constructs an alarm event listener.
		 * 
		 * @param newStep
		 *            The frame at which to throw an alarm event.
		 * @param newType
		 *            A string used to identify this alarm.
		 * @param newEntity
		 *            The entity to notify when the alarm triggers.
		 */
		private AlarmEvent(long newStep, String newType, Entity newEntity)
		{
			step = newStep;
			type = newType;
			entity = newEntity;
		}

		/**
		 * Determines if two alarm events are equal by entity and identifier.
		 * 
		 * @param obj
		 *            An object to be tested.
		 * @return True if the object is equal to this alarm event, false otherwise.
		 */
		public final boolean equals(Object obj)
		{
			if( obj instanceof AlarmEvent )
			{
				AlarmEvent e = (AlarmEvent)obj; 
				if( e.entity.equals( entity ) && e.type.equals(type) )
				{
					return true;
				}
			}
			return false;
		}
		 /**
         * Compares two alarms for ordering.
         * @param other The second alarm.
         * @return The resulting comparison, negative if this comes first, positive if other comes first, zero if they are the same.
         */
        public final int compareTo(AlarmEvent other)
        {
                return Long.signum(step-other.step);
        }
	}

	/**
	 * Contains all active alarm events.
	 */
	private Queue<AlarmEvent> alarmEvents;
	
	/**
	 * The game that owns this loop.
	 */
	private Game game;
	
	/**
	 * Constructs an alarm event loop.
	 * @param newGame The game that owns this loop.
	 */
	public AlarmLoop(Game newGame)
	{
		alarmEvents = new PriorityQueue<AlarmEvent>();
		game = newGame;
	}

	/**
	 * Polls all registered alarm events. Entities are notified if their alarm
	 * has elapsed. Alarm events are removed from this polling loop when they
	 * have elapsed.
	 */
	public final void poll()
	{
		while( alarmEvents.size() != 0 && alarmEvents.peek().step <= game.getClock().getFrame() )
		{
			AlarmEvent e = alarmEvents.remove();
			e.entity.onAlarm( e.type );
		}
	}

	/**
	 * Adds an alarm to be polled.
	 * 
	 * @param steps
	 *            The number of steps to wait before throwing an alarm event.
	 * @param type
	 *            A string used to identify this alarm.
	 * @param entity
	 *            The entity to notify when the alarm triggers.
	 */
	public final void add(long steps, String type, Entity entity)
	{
		alarmEvents.add( new AlarmEvent( game.getClock().getFrame() + steps, type, entity) );
	}

	/**
	 * Removes an alarm that is being polled.
	 * 
	 * @param entity
	 *            The entity associated with this event.
	 * @param type
	 *            The string used to identify this alarm.
	 */
	public final void remove(Entity entity, String type)
	{
		alarmEvents.remove( new AlarmEvent( 0, type, entity) );
	}
}
