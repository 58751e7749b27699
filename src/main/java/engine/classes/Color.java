package engine.classes;

/**
 * Container class for RGBA colors.
 * Each component is an integer from 0 to 255.
 */
public class Color {
	/** Opaque black */
	public static final Color BLACK = new Color(0, 0, 0);
	/** Opaque white */
	public static final Color WHITE = new Color(255, 255, 255);
	/** Opaque dark grey */
	public static final Color DARK_GREY = new Color(64, 64, 64);

	/** Red component */
	public int red;
	/** Green component */
	public int green;
	/** Blue component */
	public int blue;
	/** Alpha component, 255 is opaque */
	public int alpha;

	/**
	 * Overloaded constructor. Constructs an opaque color.
	 * @param newRed Red component
	 * @param newGreen Green component
	 * @param newBlue Blue component
	 */
	public Color(int newRed, int newGreen, int newBlue) {
		this(newRed, newGreen, newBlue, 255);
	}

	/**
	 * Overloaded constructor. Constructs a color with transparency.
	 * @param newRed Red component
	 * @param newGreen Green component
	 * @param newBlue Blue component
	 * @param newAlpha Alpha component
	 */
	public Color(int newRed, int newGreen, int newBlue, int newAlpha) {
		red = newRed;
		green = newGreen;
		blue = newBlue;
		alpha = newAlpha;
	}
}
