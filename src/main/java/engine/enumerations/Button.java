package engine.enumerations;

/**
 * Enumeration of Mouse Buttons.
 *
 */
public enum Button {
	
	/**
	 * Left mouse button.
	 */
	MB_LEFT (0x00),
	/**
	 * Middle mouse button.
	 */
	MB_MIDDLE (0x01),
	/**
	 * Right mouse button.
	 */
	MB_RIGHT (0x02);
	
	/**
	 * Number of mouse buttons available.
	 */
	public static final int NUM_BUTTONS = 3;
	
	/**
	 * Button Code.
	 */
	public final int BUTTON_CODE;
	
	private Button(int button) {
		BUTTON_CODE = button;
	}

}
