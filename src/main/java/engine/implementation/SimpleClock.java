/*
 * Paces the game loop at a fixed 60 frames per second and measures the rate actually reached.
 * restart must be called before nextFrame or getCurrentFps, because it creates the queue of frame
 * timestamps. nextFrame then waits until one frame period after the previous frame, records the
 * new time and counts the frame.
 */
package engine.implementation;

import engine.interfaces.Clock;

import java.util.LinkedList;
import java.util.Queue;

/**
 * Simple timer with specified FPS.
 *
 */
public final class SimpleClock implements Clock {

	private static final int NANO_PER_MILLI = 1000000;
	private static final int NANO_PER_SECOND = 1000000000;
	private static final int FPS = 60;
	/**
	 * Integer division gives 16666666 nanoseconds per frame.
	 */
	private static final int NANO_PER_FRAME = NANO_PER_SECOND / FPS;

	private Queue<Long> frameTimes;

	private long lastFrame;

	private long frame;

	/**
	 * Create a new Clock
	 */
	public SimpleClock() {
		frame = 0;
	}

	@Override
	public long getFrame() {
		return frame;
	}

	@Override
	public int getTargetFps() {
		return FPS;
	}

	@Override
	public int getCurrentFps() {
		// The queue keeps only timestamps from the last second, so its size is the number of
		// frames finished in that second.
		return frameTimes.size();
	}

	@Override
	public void restart() {
		frameTimes = new LinkedList<Long>();
		lastFrame = System.nanoTime();
		frameTimes.add(lastFrame);
	}

	@Override
	public void nextFrame() {
		// Wait until the next frame is due
		long nextFrame = lastFrame + NANO_PER_FRAME;
		long nanos = nextFrame - System.nanoTime();
		if (nanos > 0) {
			long millis = nanos / NANO_PER_MILLI;
			// Thread.sleep takes whole milliseconds plus 0 to 999999 extra nanoseconds; for
			// example, 16666666 ns splits into 16 ms and 666666 ns.
			nanos %= NANO_PER_MILLI;
			try {
				Thread.sleep(millis, (int) nanos);
			} catch (InterruptedException ex) {
				ex.printStackTrace();
			}
			// Sleep can wake before the deadline, so this busy wait covers whatever time is left.
			while (System.nanoTime() < nextFrame) {
			}
		}
		lastFrame = System.nanoTime();
		frameTimes.add(lastFrame);

		// Remove old values from queue
		while (frameTimes.size() != 0
				&& lastFrame - frameTimes.peek() > NANO_PER_SECOND) {
			frameTimes.remove();
		}

		// Increase frame number
		frame++;
	}
}
