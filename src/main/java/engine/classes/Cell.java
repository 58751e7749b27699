package engine.classes;

/**
 * Container for constants used in cell calculations based on grid of origin.
 */
public class Cell {
	/** Size of the side of each square cell */
	public static final int SIZE = 32;
}
