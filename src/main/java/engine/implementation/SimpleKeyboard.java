/*
 * Tracks keyboard state. An AWT listener writes key-down flags into a live array, while the game
 * thread reads only the snapshots taken by poll. Each poll moves the current snapshot to previous
 * and copies the live array, so pressed, released and toggled queries compare two consecutive
 * polls. Typed characters collect in a bounded string that backspace edits, and getString returns
 * the copy taken at the last poll or set by setString. The listener and the synchronized methods
 * lock the same SimpleKeyboard instance.
 */
package engine.implementation;

import engine.enumerations.Key;
import engine.interfaces.Keyboard;

import java.awt.Canvas;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

/**
 * Implementation of Keyboard.
 *
 */
public final class SimpleKeyboard implements Keyboard {
	
	/**
	 * KeyListener implementation for SimpleKeyboard.
	 *
	 */
	private class KListener implements KeyListener {
		@Override
		public final void keyPressed(KeyEvent e) {
			synchronized (SimpleKeyboard.this) {
				try {
					// A key code of 256 or more falls outside the array and raises the exception
					// caught below.
					keys[e.getKeyCode()] = true;
				} catch (ArrayIndexOutOfBoundsException ex) {
					// Keys without a slot are ignored
				}
			}
		}

		@Override
		public final void keyReleased(KeyEvent e) {
			synchronized (SimpleKeyboard.this) {
				try {
					keys[e.getKeyCode()] = false;
				} catch (ArrayIndexOutOfBoundsException ex) {
					// Keys without a slot are ignored
				}
			}
		}

		@Override
		public void keyTyped(KeyEvent e) {
			synchronized (SimpleKeyboard.this) {
				// Backspace deletes the last typed character and is never appended itself.
				if(e.getKeyChar() == KeyEvent.VK_BACK_SPACE) {
					if(typedChars.length() > 0)
						typedChars = typedChars.substring(0, typedChars.length() - 1);
				} else if(e.getKeyChar() != KeyEvent.CHAR_UNDEFINED) {
					// Characters past the limit are dropped; for example, with the default length
					// of 256, the 257th character is ignored.
					if(typedChars.length() < typedCharsBufferLength)
						typedChars += e.getKeyChar();
				}
			}
		}
	}
	
	private KeyListener listener;
	
	private Canvas canvas;
	
	private String typedChars;
	private int typedCharsBufferLength;
	private String currentTypedChars;
	private boolean[] keys;
	private boolean[] previous;
	private boolean[] current;
	
	/**
	 * Creates a new SimpleKeyboard for a given Canvas. 
	 * Registers a KeyListener on the canvas.
	 * 
	 * @param newCanvas a canvas to listen for keyboard input.
	 */
	public SimpleKeyboard(Canvas newCanvas) {
		canvas = newCanvas;
		// NUM_KEYS is 256, giving one slot for each key code from 0 to 255.
		keys = new boolean[Key.NUM_KEYS];
		previous = new boolean[Key.NUM_KEYS];
		current = new boolean[Key.NUM_KEYS];
		
		typedChars = "";
		typedCharsBufferLength = Key.NUM_KEYS;
		
		listener = new KListener();
		
		canvas.addKeyListener(listener);
	}

	@Override
	protected void finalize() throws Throwable {
		canvas.removeKeyListener(listener);
	}

	@Override
	public synchronized boolean getKey(Key key) {
		// This reads the polled snapshot, not the live array, so the result stays fixed until the
		// next poll.
		return current[key.KEY_CODE];
	}

	@Override
	public synchronized boolean getKeyPressed(Key key) {
		if (current[key.KEY_CODE] && !previous[key.KEY_CODE])
			return true;
		return false;
	}

	@Override
	public synchronized boolean getKeyReleased(Key key) {
		if (!current[key.KEY_CODE] && previous[key.KEY_CODE])
			return true;
		return false;
	}

	@Override
	public synchronized boolean getKeyToggled(Key key) {
		return current[key.KEY_CODE] ^ previous[key.KEY_CODE];
	}

	@Override
	public synchronized void poll() {
		// previous takes over the old array itself, while the clone gives current its own copy
		// that listener writes between polls cannot change.
		previous = current;
		current = keys.clone();
		
		currentTypedChars = new String(typedChars);
	}
	
	@Override
	public String getString() {
		return currentTypedChars;
	}
	
	@Override
	public synchronized void setString(String string) {
		if(string.length() > typedCharsBufferLength)
			typedChars = string.substring(0, typedCharsBufferLength);
		else
			typedChars = string;
		
		// The visible string changes at once instead of waiting for the next poll.
		currentTypedChars = typedChars;
	}

	@Override
	public int getStringBufferLength() {
		return typedCharsBufferLength;
	}

	@Override
	public synchronized void setStringBufferLength(int length) {
		typedCharsBufferLength = length;
		// Lowering the limit cuts any text already typed down to the new length.
		if(typedChars.length() > typedCharsBufferLength)
			typedChars = typedChars.substring(0, typedCharsBufferLength);
	}
}
