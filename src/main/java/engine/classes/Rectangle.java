package engine.classes;

/**
 * Container class for Rectangles.
 * Defines commonly used methods and operations.
 *
 */
public class Rectangle {
	/** X component of top left corner */
	public double x;
	/** Y component of top left corner */
	public double y;
	/** Width of rectangle */
	public double width;
	/** Height of rectangle */
	public double height;
	
	/**
	 * Default constructor. Constructs a Rectangle at top left origin with no width or height.
	 */
	public Rectangle() {
		x = 0;
		y = 0;
		width = 0;
		height = 0;
	}

	/**
	 * Overloaded constructor. Constructs a Rectangle at specified coordinates.
	 * @param newX X component
	 * @param newY Y component
	 * @param newWidth Width component
	 * @param newHeight Height component
	 */
	public Rectangle(double newX, double newY, double newWidth, double newHeight) {
		// Assign values
		x = newX;
		y = newY;
		width = newWidth;
		height = newHeight;
	}

	/**
	 * Overloaded constructor. Constructs a Rectangle at specified coordinates.
	 * @param p1 One corner of rectangle
	 * @param p2 Opposite corner of rectangle
	 */
	public Rectangle(Point p1, Point p2) {
		x = Math.min(p1.x, p2.x);
		y = Math.min(p1.y, p2.y);
		width = Math.abs(p2.x - p1.x);
		height = Math.abs(p2.y - p1.y);
	}

	/**
	 * Copy constructor.
	 * @param copy Rectangle to copy
	 */
	public Rectangle(Rectangle copy) {
		// Copy fields
		x = copy.x;
		y = copy.y;
		width = copy.width;
		height = copy.height;
	}

	/**
	 * Returns a moved Rectangle based on old Rectangle and velocity.
	 * @param velocity Velocity vector to move Rectangle
	 * @return Moved Rectangle
	 */
	public final Rectangle move(Point velocity) {
		return new Rectangle(x + velocity.x, y + velocity.y, width, height);
	}

	/*
	 * Returns a minimum column.
	 * Needs to be corrected if origin is changed!
	 */
	public final int getMinCol() {
		return (int)Math.floor(x / Cell.SIZE);
	}

	/*
	 * Returns a minimum row.
	 * Needs to be corrected if origin is changed!
	 */
	public final int getMinRow() {
		return (int)Math.floor(y / Cell.SIZE);
	}

	/*
	 * Returns a maximum column.
	 * Needs to be corrected if origin is changed!
	 */
	public final int getMaxCol() {
		return (int)Math.ceil((x + width) / Cell.SIZE);
	}

	/*
	 * Returns a maximum row.
	 * Needs to be corrected if origin is changed!
	 */
	public final int getMaxRow() {
		return (int)Math.ceil((y + height) / Cell.SIZE);
	}

	/**
	 * Converts rectangle to Polygon class.
	 * @return This rectangle as a polygon
	 */
	public Polygon toPolygon() {
		// Build array of corners of rectangle (clockwise)
		Point[] points = new Point[]{
				new Point(x + width, y + height),
				new Point(x + width, y),
				new Point(x, y),
				new Point(x, y + height)
		};

		// Return new polygon using points array
		return new Polygon(points);
	}

	/**
	 * Converts rectangle to Polygon class, indicating its swept position.
	 * @param v velocity used to generate polygon
	 * @return This rectangle as a polygon moved in velocity direction
	 */
	public Polygon toSweptPolygon(Point v) {
		// Boundaries of rectangle
		double x2 = x + width;
		double y2 = y + height;

		// Different cases for how to build the swept polygon -- moving along a diagonal
		if (v.x < 0) {
			if (v.y < 0) {
				Point[] points = new Point[]{
						new Point(x2, y2),
						new Point(x2, y),
						new Point(x2 + v.x, y + v.y),
						new Point(x + v.x, y + v.y),
						new Point(x + v.x, y2 + v.y),
						new Point(x, y2),
				};

				return new Polygon(points);
			} else if (v.y > 0) {
				Point[] points = new Point[]{
						new Point(x2, y2),
						new Point(x2, y),
						new Point(x, y),
						new Point(x + v.x, y + v.y),
						new Point(x + v.x, y2 + v.y),
						new Point(x2 + v.x, y2 + v.y)
				};

				return new Polygon(points);
			} else {
				Point[] points = new Point[]{
						new Point(x2, y2), new Point(x2, y),
						new Point(x + v.x, y), new Point(x + v.x, y2)
				};

				return new Polygon(points);
			}
		} else if (v.x > 0) {
			if (v.y < 0) {
				Point[] points = new Point[]{
						new Point(x2, y2),
						new Point(x2 + v.x, y2 + v.y),
						new Point(x2 + v.x, y + v.y),
						new Point(x + v.x, y + v.y),
						new Point(x, y),
						new Point(x, y2)
				};

				return new Polygon(points);
			} else if (v.y > 0) {
				Point[] points = new Point[]{
						new Point(x2 + v.x, y2 + v.y),
						new Point(x2 + v.x, y + v.y),
						new Point(x2, y),
						new Point(x, y),
						new Point(x, y2),
						new Point(x + v.x, y2 + v.y)
				};

				return new Polygon(points);
			} else {
				Point[] points = new Point[]{
						new Point(x2 + v.x, y2), new Point(x2 + v.x, y),
						new Point(x, y), new Point(x, y2)
				};

				return new Polygon(points);
			}
		} else {
			if (v.y < 0) {
				Point[] points = new Point[]{
						new Point(x2, y2), new Point(x2, y + v.y),
						new Point(x, y + v.y), new Point(x, y2)
				};

				return new Polygon(points);
			} else if (v.y > 0) {
				Point[] points = new Point[]{
						new Point(x2, y2 + v.y), new Point(x2, y),
						new Point(x, y), new Point(x, y2 + v.y)
				};

				return new Polygon(points);
			} else {
				Point[] points = new Point[]{
						new Point(x2, y2), new Point(x2, y), new Point(x, y), new Point(x, y2)
				};

				return new Polygon(points);
			}
		}
	}

	/**
	 * Test for intersection between this rectangle and another rectangle
	 * @param other Another rectangle
	 * @return True iff this rectangle and other rectangle overlap
	 */
	public final boolean intersects(Rectangle other) {
		// Check for overlap
		if (x < other.x + other.width && y < other.y + other.height && x + width > other.x && y + height > other.y) {
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * Test for intersection between this rectangle and a circle
	 * @param other Circle to test for intersection
	 * @return True iff this rectangle and circle overlap
	 */
	public final boolean intersects(Circle other) {
		
		// Center of circle is to the left of rectangle
		if (other.x < x) {
			// Top left corner
			if (other.y < y) {
				if ((other.x - x) * (other.x - x) + (other.y - y) * (other.y - y) < other.radius * other.radius) {
					return true;
				} else {
					return false;
				}
				// Bottom left corner
			} else if (y + height < other.y) {
				if ((other.x - x) * (other.x - x) + (other.y - (y + height)) * (other.y - (y + height)) < other.radius * other.radius) {
					return true;
				} else {
					return false;
				}
				// Vertically within rectangle
			} else {
				if (x < other.x + other.radius) {
					return true;
				} else {
					return false;
				}
			}
			// Center of circle is to the right of rectangle
		} else if (x + width < other.x) {
			// Top right corner
			if (other.y < y) {
				if ((other.x - (x + width)) * (other.x - (x + width)) + (other.y - y) * (other.y - y) < other.radius * other.radius) {
					return true;
				} else {
					return false;
				}
				// Bottom right corner
			} else if (y + height < other.y) {
				if ((other.x - (x + width)) * (other.x - (x + width)) + (other.y - (y + height)) * (other.y - (y + height)) < other.radius * other.radius) {
					return true;
				} else {
					return false;
				}
				// Vertically within rectangle
			} else {
				if (other.x - other.radius < x + width) {
					return true;
				} else {
					return false;
				}
			}
			// Within horizontal bounds
		} else {
			// Above rectangle
			if (other.y < y) {
				if (y < other.y + other.radius) {
					return true;
				} else {
					return false;
				}
				// Below rectangle
			} else if (y + height < other.y) {
				if (other.y - other.radius < y + height) {
					return true;
				} else {
					return false;
				}
				// Within both bounds
			} else {
				return true;
			}
		}
	}
	
	/**
	 * Returns the center point of the rectangle.
	 * @return center of rectangle
	 */
	public Point getCenter() {
		return new Point(x + (width / 2), y + (height / 2));
	}
	
	/**
	 * Returns the top-left corner point of the rectangle
	 * @return top-left corner of the rectangle
	 */
	public Point getTopLeft() {
		return new Point(x, y);
	}
}
