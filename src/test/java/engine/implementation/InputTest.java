/*
 * Feeds synthetic AWT events straight into the listeners that the keyboard and mouse put on
 * TestGame's canvas, then polls to latch them into per-frame state. The tests cover the pressed,
 * held, released and toggled flags across polls, the typed-text buffer with backspace and a length
 * limit, and mouse coordinates shifted by the view, read through a real window and Robot.
 */
package engine.implementation;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import engine.enumerations.Button;
import engine.enumerations.Key;

import java.awt.Canvas;
import java.awt.Frame;
import java.awt.Robot;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import org.junit.jupiter.api.Test;

class InputTest {

	/**
	 * JUnit makes a new instance for each test method, so each test gets its own game and input
	 * state.
	 */
	private final TestGame game = new TestGame();

	private void typed(KeyListener listener, char c) {
		// Typed events carry VK_UNDEFINED as the key code and the character itself, as AWT sends
		// them.
		listener.keyTyped(new KeyEvent(game.canvas, KeyEvent.KEY_TYPED, 0, 0, KeyEvent.VK_UNDEFINED, c));
	}

	@Test
	void keysAndButtonsArePressedHeldReleasedAndToggledByFrame() {
		// Index 0 relies on the keyboard and mouse being the only listeners on this canvas.
		KeyListener keys = game.canvas.getKeyListeners()[0];
		MouseListener buttons = game.canvas.getMouseListeners()[0];
		keys.keyPressed(new KeyEvent(game.canvas, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_A, 'a'));
		buttons.mousePressed(new MouseEvent(game.canvas, MouseEvent.MOUSE_PRESSED, 0, 0, 5, 5, 1, false, MouseEvent.BUTTON1));
		// Events are seen only after poll, and the first poll after a press reports pressed, held
		// and toggled all at once.
		game.keyboard.poll();
		game.mouse.poll();
		assertTrue(game.keyboard.getKeyPressed(Key.VK_A) && game.keyboard.getKey(Key.VK_A) && game.keyboard.getKeyToggled(Key.VK_A));
		assertTrue(game.mouse.getButtonPressed(Button.MB_LEFT) && game.mouse.getButton(Button.MB_LEFT));

		// A second poll with no new events clears pressed and toggled but keeps held, since those
		// flags describe the change since the previous poll.
		game.keyboard.poll();
		game.mouse.poll();
		assertFalse(game.keyboard.getKeyPressed(Key.VK_A) || game.keyboard.getKeyToggled(Key.VK_A));
		assertTrue(game.keyboard.getKey(Key.VK_A));
		assertFalse(game.mouse.getButtonToggled(Button.MB_LEFT));

		// The release shows on the next poll as released and not held.
		keys.keyReleased(new KeyEvent(game.canvas, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_A, 'a'));
		buttons.mouseReleased(new MouseEvent(game.canvas, MouseEvent.MOUSE_RELEASED, 0, 0, 5, 5, 1, false, MouseEvent.BUTTON1));
		game.keyboard.poll();
		game.mouse.poll();
		assertTrue(game.keyboard.getKeyReleased(Key.VK_A) && !game.keyboard.getKey(Key.VK_A));
		assertTrue(game.mouse.getButtonReleased(Button.MB_LEFT) && !game.mouse.getButton(Button.MB_LEFT));
	}

	@Test
	void typedTextHasBackspaceAndALengthLimit() {
		KeyListener keys = game.canvas.getKeyListeners()[0];
		for (char c : "abc".toCharArray()) typed(keys, c);
		// Character 8 is backspace and removes the 'c'.
		typed(keys, (char) 8);
		game.keyboard.poll();
		assertEquals("ab", game.keyboard.getString());

		// With a limit of 3, "ab" plus "cde" keeps only "abc", and setString cuts "toolong" to
		// "too".
		game.keyboard.setStringBufferLength(3);
		for (char c : "cde".toCharArray()) typed(keys, c);
		game.keyboard.poll();
		assertEquals("abc", game.keyboard.getString());

		game.keyboard.setString("toolong");
		assertEquals("too", game.keyboard.getString());
		game.keyboard.setString("");
		// Backspace on an empty buffer leaves it empty instead of failing.
		typed(keys, (char) 8);
		game.keyboard.poll();
		assertEquals("", game.keyboard.getString());
	}

	@Test
	void mousePositionIsOffsetByTheView() throws Exception {
		// A visible frame is needed so the canvas has a screen location for the Robot to aim at,
		// which requires a display.
		Frame frame = new Frame();
		Canvas canvas = new Canvas();
		canvas.setSize(200, 200);
		frame.add(canvas);
		frame.pack();
		frame.setVisible(true);
		try {
			SimpleMouse mouse = new SimpleMouse(game, canvas);
			// With the view at (100, 50), the pointer at canvas (10, 20) should read as (110, 70).
			game.view.x = 100;
			game.view.y = 50;
			TestGame.waitFor(() -> canvas.isShowing());
			java.awt.Point origin = canvas.getLocationOnScreen();
			new Robot().mouseMove(origin.x + 10, origin.y + 20);
			// The system moves the pointer asynchronously, so poll runs on each try until the
			// position arrives.
			TestGame.waitFor(() -> {
				mouse.poll();
				return mouse.isOnScreen() && mouse.getX() == 110;
			});
			assertEquals(70, mouse.getY());
			assertEquals(110, mouse.getPosition().x);
		} finally {
			// Disposing in finally closes the window even when an assertion fails.
			frame.dispose();
		}
	}
}
