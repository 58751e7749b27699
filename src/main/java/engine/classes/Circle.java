package engine.classes;

/**
 * Container class for Circles.
 */
public class Circle {
	/** X component of center */
	public double x;
	/** Y component of center */
	public double y;
	/** Radius of circle */
	public double radius;

	/**
	 * Overloaded constructor. Constructs a Circle at specified coordinates.
	 * @param newX X component of center
	 * @param newY Y component of center
	 * @param newRadius Radius
	 */
	public Circle(double newX, double newY, double newRadius) {
		x = newX;
		y = newY;
		radius = newRadius;
	}
}
