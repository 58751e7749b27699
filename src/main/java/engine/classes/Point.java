package engine.classes;

/**
 * Container class for 2D Points and Vectors.
 * Defines commonly used methods and operations.
 */
public class Point {
	/** X component */
	public double x;
	/** Y component */
	public double y;
	
	/**
	 * Default constructor. Constructs a point at origin.
	 */
	public Point() {
		x = 0;
		y = 0;
	}

	/**
	 * Overloaded constructor. Constructs a point at specified coordinates.
	 * @param newX X component
	 * @param newY Y component
	 */
	public Point(double newX, double newY) {
		// Assign values to X and Y
		x = newX;
		y = newY;
	}

	/**
	 * Copy constructor.
	 * @param copy Point to copy
	 */
	public Point(Point copy) {
		// Copy fields
		x = copy.x;
		y = copy.y;
	}

	/**
	 * Returns the magnitude of this point (length of vector from origin).
	 * @return Magnitude of this Point
	 */
	public final double magnitude() {
		// Use hypot to get magnitude as the hypotenuse of the triangle with legs x and y
		return Math.hypot(x, y);
	}

	/**
	 * Returns the magnitude squared of this point (squared length of vector from origin).
	 * @return Magnitude squared of this Point
	 */
	public final double magnitudeSquared() {
		// Calculate
		return x * x + y * y;
	}

	/**
	 * Returns the point one unit away with equal angle (unit vector with the same direction).
	 * @return Unit point in the same vector direction
	 */
	public final Point unit() {
		// Calculate the magnitude of this point
		double magnitude = Math.hypot(x, y);

		// Return a new unit point in the corresponding direction
		return new Point(x / magnitude, y / magnitude);
	}

	/**
	 * Returns the normal of the vector with an origin at (0, 0).
	 * @return Normal of this point
	 */
	public final Point normal() {
		// Return the normal
		return new Point(-y, x);
	}

	/**
	 * Returns the anti-normal of the vector with an origin at (0, 0).
	 * @return Anti-normal of this point
	 */
	public final Point antiNormal() {
		// Return the anti-normal
		return new Point(y, -x);
	}

	/**
	 * Add another Point to this Point, return the result.
	 * @param other Point to add
	 * @return This Point plus other Point
	 */
	public final Point add(Point other) {
		// Return the sum of this point and other
		return new Point(x + other.x, y + other.y);
	}

	/**
	 * Subtract another Point from this Point, return the result.
	 * @param other Point to subtract
	 * @return This Point minus other Point
	 */
	public final Point sub(Point other) {
		// Return the difference of this point and other
		return new Point(x - other.x, y - other.y);
	}

	/**
	 * Scale this point by a constant, return the result.
	 * @param factor Amount to scale
	 * @return Point with a scaled magnitude
	 */
	public final Point scale(double factor) {
		// Return point with coordinates scaled by factor
		return new Point(x * factor, y * factor);
	}

	/**
	 * Divide this point by a constant, return the result.
	 * @param factor Amount to divide by
	 * @return Point with a divided magnitude
	 */
	public final Point div(double factor) {
		// Return point with coordinates divided by factor
		return new Point(x / factor, y / factor);
	}

	/**
	 * Return a Point with the same magnitude pointing in the opposite direction.
	 * @return Point pointing in the opposite direction with the same magnitude
	 */
	public final Point flip() {
		// Return the negative of the point
		return new Point(-x, -y);
	}

	/**
	 * Return the dot product of this point with another.
	 * @param other Second point in dot product
	 * @return Dot product of this and other point
	 */
	public final double dot(Point other) {
		// Return dot product
		return x * other.x + y * other.y;
	}

	/**
	 * Project this vector onto another vector (both vectors originate from (0, 0))
	 * @param other Vector to project onto
	 * @return Projection of this vector onto other vector
	 */
	public final Point project(Point other) {
		// Calculate scalar projection of other vector
		double factor = (this.x * other.x + this.y * other.y) / (other.x * other.x + other.y * other.y);

		// Return the scaled point
		return new Point(other.x * factor, other.y * factor);
	}

	/**
	 * Return the linear transformation of the vector from origin by matrix m.
	 * @param m a 2x2 matrix
	 * @return Matrix multiplication of m * this vector
	 */
	public final Point transformation(double[][] m) {
		// Calculate the new vector caused by the transformation
		return new Point(
				m[0][0] * x + m[0][1] * y,
				m[1][0] * x + m[1][1] * y);
	}
}
