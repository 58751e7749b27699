package engine.classes;

/**
 * Container class for line segments.
 */
public class Line {
	/** X component of start point */
	public double x1;
	/** Y component of start point */
	public double y1;
	/** X component of end point */
	public double x2;
	/** Y component of end point */
	public double y2;

	/**
	 * Overloaded constructor. Constructs a Line between two points.
	 * @param newX1 X component of start point
	 * @param newY1 Y component of start point
	 * @param newX2 X component of end point
	 * @param newY2 Y component of end point
	 */
	public Line(double newX1, double newY1, double newX2, double newY2) {
		x1 = newX1;
		y1 = newY1;
		x2 = newX2;
		y2 = newY2;
	}
}
