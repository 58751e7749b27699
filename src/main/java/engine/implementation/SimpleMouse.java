/*
 * Tracks mouse buttons and position for the game. An AWT listener records button-down flags, and
 * poll takes a snapshot of them, reads the cursor position from the canvas and records whether the
 * cursor is over it. Button queries compare the last two snapshots. Position queries add the
 * game's view offset, so they return world coordinates rather than canvas pixels. The listener and
 * the synchronized methods share the lock of the SimpleMouse instance.
 */
package engine.implementation;

import engine.classes.Point;
import engine.enumerations.Button;
import engine.interfaces.Game;
import engine.interfaces.Mouse;

import java.awt.Canvas;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

/**
 * Implementation of Mouse.
 *
 */
public final class SimpleMouse implements Mouse {
	
	/**
	 * MouseListener implementation for SimpleMouse.
	 *
	 */
	private class MListener implements MouseListener {
		@Override
		public void mouseClicked(MouseEvent e) {
		}

		@Override
		public final void mouseEntered(MouseEvent e) {
		}

		@Override
		public final void mouseExited(MouseEvent e) {
		}

		@Override
		public final void mousePressed(MouseEvent e) {
			// Extra mouse buttons have no slot and are ignored
			int index = e.getButton() - 1;
			synchronized (SimpleMouse.this) {
				// getButton() is 1 for the first button, so slots 0 to 2 hold the first three
				// buttons, matching Button's BUTTON_CODE values; NOBUTTON (0) gives index -1 and
				// is skipped.
				if (index >= 0 && index < buttons.length)
					buttons[index] = true;
			}
		}

		@Override
		public final void mouseReleased(MouseEvent e) {
			int index = e.getButton() - 1;
			synchronized (SimpleMouse.this) {
				if (index >= 0 && index < buttons.length)
					buttons[index] = false;
			}
		}
	}
	
	MouseListener listener;

	private Game game;
	
	private Canvas canvas;
	
	private boolean[] buttons;
	private boolean[] previous;
	private boolean[] current;
	
	private int posX;
	private int posY;
	
	private boolean onScreen;
	
	/**
	 * Creates a new SimpleMouse for a given Game and Canvas. 
	 * Registers a MouseListener on the canvas.
	 * 
	 * @param newGame the game to use as the view.
	 * @param newCanvas a canvas to listen for mouse input.
	 */
	public SimpleMouse(Game newGame, Canvas newCanvas) {
		game = newGame;
		canvas = newCanvas;
		buttons = new boolean[Button.NUM_BUTTONS];
		previous = new boolean[Button.NUM_BUTTONS];
		current = new boolean[Button.NUM_BUTTONS];
		
		listener = new MListener();
		
		canvas.addMouseListener(listener);
	}

	@Override
	protected void finalize() throws Throwable {
		canvas.removeMouseListener(listener);
	}

	@Override
	public synchronized boolean getButton(Button button) {
		// This reads the polled snapshot, so the result stays fixed for the whole frame.
		return current[button.BUTTON_CODE];
	}

	@Override
	public synchronized boolean getButtonPressed(Button button) {
		if (current[button.BUTTON_CODE] && !previous[button.BUTTON_CODE])
			return true;
		return false;
	}

	@Override
	public synchronized boolean getButtonReleased(Button button) {
		if (!current[button.BUTTON_CODE] && previous[button.BUTTON_CODE])
			return true;
		return false;
	}

	@Override
	public synchronized boolean getButtonToggled(Button button) {
		return current[button.BUTTON_CODE] ^ previous[button.BUTTON_CODE];
	}

	@Override
	public synchronized int getX() {
		// The view offset is floored before it is added; for example, canvas x 100 with view.x
		// 250.7 gives 100 + 250 = 350.
		return posX + (int) Math.floor(game.getView().x);
	}

	@Override
	public synchronized int getY() {
		return posY + (int) Math.floor(game.getView().y);
	}

	@Override
	public synchronized Point getPosition() {
		return new Point(
				posX + (int) Math.floor(game.getView().x), 
				posY + (int) Math.floor(game.getView().y)
				);
	}

	@Override
	public synchronized boolean isOnScreen() {
		return onScreen;
	}

	@Override
	public synchronized void poll() {
		previous = current;
		// The clone keeps current fixed between polls while the listener goes on writing to
		// buttons.
		current = buttons.clone();
		
		// getMousePosition returns null when the cursor is not over the canvas; the last known
		// position is then kept and only onScreen becomes false.
		java.awt.Point position = canvas.getMousePosition();
		
		if(position != null) {
			posX = position.x;
			posY = position.y;
			
			onScreen = true;
		} else {
			onScreen = false;
		}
	}
	
}
