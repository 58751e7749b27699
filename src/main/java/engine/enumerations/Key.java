package engine.enumerations;

/**
 * Enumeration of Keyboard Keys. Virtual Keys.
 *
 */
public enum Key {

	/**
	 * Backspace key.
	 */
	VK_BACK_SPACE (0x08),
	/**
	 * Tab key.
	 */
	VK_TAB (0x09),
	/**
	 * Enter key.
	 */
	VK_ENTER (0x0A),
	/**
	 * Shift key.
	 */
	VK_SHIFT (0x10),
	/**
	 * Ctrl key.
	 */
	VK_CONTROL (0x11),
	/**
	 * Alt key.
	 */
	VK_ALT (0x12),
	/**
	 * Pause key.
	 */
	VK_PAUSE (0x13),
	/**
	 * Capslock key.
	 */
	VK_CAPS_LOCK (0x14),
	/**
	 * Escape key.
	 */
	VK_ESCAPE (0x1B),
	/**
	 * Space key.
	 */
	VK_SPACE (0x20),
	/**
	 * Page Up key.
	 */
	VK_PAGE_UP (0x21),
	/**
	 * Page Down key.
	 */
	VK_PAGE_DOWN (0x22),
	/**
	 * End key.
	 */
	VK_END (0x23),
	/**
	 * Home key.
	 */
	VK_HOME (0x24),
	/**
	 * Left key. (Arrow key)
	 */
	VK_LEFT (0x25),
	/**
	 * Up key. (Arrow key)
	 */
	VK_UP (0x26),
	/**
	 * Right key. (Arrow key)
	 */
	VK_RIGHT (0x27),
	/**
	 * Down key. (Arrow key)
	 */
	VK_DOWN (0x28),
	/**
	 * Comma key.
	 */
	VK_COMMA (0x2C),
	/**
	 * Minus key.
	 */
	VK_MINUS (0x2D),
	/**
	 * Period key.
	 */
	VK_PERIOD (0x2E),
	/**
	 * Slash key.
	 */
	VK_SLASH (0x2F),
	/**
	 * 0 key.
	 */
	VK_0 (0x30),
	/**
	 * 1 key.
	 */
	VK_1 (0x31),
	/**
	 * 2 key.
	 */
	VK_2 (0x32),
	/**
	 * 3 key.
	 */
	VK_3 (0x33),
	/**
	 * 4 key.
	 */
	VK_4 (0x34),
	/**
	 * 5 key.
	 */
	VK_5 (0x35),
	/**
	 * 6 key.
	 */
	VK_6 (0x36),
	/**
	 * 7 key.
	 */
	VK_7 (0x37),
	/**
	 * 8 key.
	 */
	VK_8 (0x38),
	/**
	 * 9 key.
	 */
	VK_9 (0x39),
	/**
	 * Semicolon key.
	 */
	VK_SEMICOLON (0x3B),
	/**
	 * Equals key.
	 */
	VK_EQUALS (0x3D),
	/**
	 * A key.
	 */
	VK_A (0x41),
	/**
	 * B key.
	 */
	VK_B (0x42),
	/**
	 * C key.
	 */
	VK_C (0x43),
	/**
	 * D key.
	 */
	VK_D (0x44),
	/**
	 * E key.
	 */
	VK_E (0x45),
	/**
	 * F key.
	 */
	VK_F (0x46),
	/**
	 * G key.
	 */
	VK_G (0x47),
	/**
	 * H key.
	 */
	VK_H (0x48),
	/**
	 * I key.
	 */
	VK_I (0x49),
	/**
	 * J key.
	 */
	VK_J (0x4A),
	/**
	 * K key.
	 */
	VK_K (0x4B),
	/**
	 * L key.
	 */
	VK_L (0x4C),
	/**
	 * M key.
	 */
	VK_M (0x4D),
	/**
	 * N key.
	 */
	VK_N (0x4E),
	/**
	 * O key.
	 */
	VK_O (0x4F),
	/**
	 * P key.
	 */
	VK_P (0x50),
	/**
	 * Q key.
	 */
	VK_Q (0x51),
	/**
	 * R key.
	 */
	VK_R (0x52),
	/**
	 * S key.
	 */
	VK_S (0x53),
	/**
	 * T key.
	 */
	VK_T (0x54),
	/**
	 * U key.
	 */
	VK_U (0x55),
	/**
	 * V key.
	 */
	VK_V (0x56),
	/**
	 * W key.
	 */
	VK_W (0x57),
	/**
	 * X key.
	 */
	VK_X (0x58),
	/**
	 * Y key.
	 */
	VK_Y (0x59),
	/**
	 * Z key.
	 */
	VK_Z (0x5A),
	/**
	 * Open bracket key.
	 */
	VK_OPEN_BRACKET (0x5B),
	/**
	 * Back slash key.
	 */
	VK_BACK_SLASH (0x5C),
	/**
	 * Close bracket key.
	 */
	VK_CLOSE_BRACKET (0x5D),
	/**
	 * Numpad 0 key.
	 */
	VK_NUMPAD0 (0x60),
	/**
	 * Numpad 1 key.
	 */
	VK_NUMPAD1 (0x61),
	/**
	 * Numpad 2 key.
	 */
	VK_NUMPAD2 (0x62),
	/**
	 * Numpad 3 key.
	 */
	VK_NUMPAD3 (0x63),
	/**
	 * Numpad 4 key.
	 */
	VK_NUMPAD4 (0x64),
	/**
	 * Numpad 5 key.
	 */
	VK_NUMPAD5 (0x65),
	/**
	 * Numpad 6 key.
	 */
	VK_NUMPAD6 (0x66),
	/**
	 * Numpad 7 key.
	 */
	VK_NUMPAD7 (0x67),
	/**
	 * Numpad 8 key.
	 */
	VK_NUMPAD8 (0x68),
	/**
	 * Numpad 9 key.
	 */
	VK_NUMPAD9 (0x69),
	/**
	 * Multiply key.
	 */
	VK_MULTIPLY (0x6A),
	/**
	 * Add key.
	 */
	VK_ADD (0x6B),
	/**
	 * Separator key.
	 */
	VK_SEPARATOR (0x6C),
	/**
	 * Subtract key.
	 */
	VK_SUBTRACT (0x6D),
	/**
	 * Decimal key.
	 */
	VK_DECIMAL (0x6E),
	/**
	 * Divide key.
	 */
	VK_DIVIDE (0x6F),
	/**
	 * F1 key.
	 */
	VK_F1 (0x70),
	/**
	 * F2 key.
	 */
	VK_F2 (0x71),
	/**
	 * F3 key.
	 */
	VK_F3 (0x72),
	/**
	 * F4 key.
	 */
	VK_F4 (0x73),
	/**
	 * F5 key.
	 */
	VK_F5 (0x74),
	/**
	 * F6 key.
	 */
	VK_F6 (0x75),
	/**
	 * F7 key.
	 */
	VK_F7 (0x76),
	/**
	 * F8 key.
	 */
	VK_F8 (0x77),
	/**
	 * F9 key.
	 */
	VK_F9 (0x78),
	/**
	 * F10 key.
	 */
	VK_F10 (0x79),
	/**
	 * F11 key.
	 */
	VK_F11 (0x7A),
	/**
	 * F12 key.
	 */
	VK_F12 (0x7B),
	/**
	 * Delete key.
	 */
	VK_DELETE (0x7F),
	/**
	 * Num lock key.
	 */
	VK_NUM_LOCK (0x90),
	/**
	 * Scroll lock key.
	 */
	VK_SCROLL_LOCK (0x91),
	/**
	 * Ampersand key.
	 */
	VK_AMPERSAND (0x96),
	/**
	 * Asterisk key.
	 */
	VK_ASTERISK (0x97),
	/**
	 * Quote Double modifier key.
	 */
	VK_QUOTEDBL (0x98),
	/**
	 * Less key.
	 */
	VK_LESS (0x99),
	/**
	 * Print Screen key.
	 */
	VK_PRINTSCREEN (0x9A),
	/**
	 * Insert key.
	 */
	VK_INSERT (0x9B),
	/**
	 * Greater key.
	 */
	VK_GREATER (0xA0),
	/**
	 * Left brace key.
	 */
	VK_BRACELEFT (0xA1),
	/**
	 * Right brace key.
	 */
	VK_BRACERIGHT (0xA2),
	/**
	 * Back quote key.
	 */
	VK_BACK_QUOTE (0xC0),
	/**
	 * Quote key.
	 */
	VK_QUOTE (0xDE);
	
	/**
	 * Number of keys available.
	 */
	public static final int NUM_KEYS = 256;
	
	/**
	 * Key Code.
	 */
	public final int KEY_CODE;
	
	private Key(int key) {
		KEY_CODE = key;
	}
}
