package engine.classes;

import game.utility.TimeAndNormal;

import java.util.HashSet;
import java.util.Set;

/**
 * Container class for polygons. Supports collision detection with other polygons using SAT.
 * Defines commonly used methods and operations.
 */
public class Polygon {
	/** Array of points that make up polygon */
	private final Point[] points;

	/** Set of edge normals */
	private final Set<Point> normals;

	/** Debug variable */
	static final boolean debug = false;
	
	/**
	 * Default constructor.
	 */
	public Polygon() {
		// Set points and normals to null
		points = null;
		normals = null;
	}
	
    /**
     * Class constructor.
     * @param newPoints    Array of points that describe polygon
     */
	public Polygon(Point[] newPoints) {
		// Assign points
		points = newPoints;

		// Initialize normals set
		normals = new HashSet<>();

		// Calculate and add the normals of each edge
		for (int i = 0, iEnd = points.length; i < iEnd; i++) {
			// Get corners of this edge
			Point start = points[i];
			Point end = points[(i + 1) % iEnd];

			// Add edge normal
			normals.add(new Point(start.y - end.y, end.x - start.x));
		}
	}

    /**
     * Copy constructor.
     * @param copy    Polygon to copy
     */
	public Polygon(Polygon copy) {
		// Copy points
		points = copy.points.clone();

		// Copy normals
		normals = new HashSet<>(copy.normals);
	}

	/**
	 * Returns the points that make up this polygon.
	 * @return Array of points of this polygon
	 */
	public final Point[] getPoints() {
		return points;
	}

	/**
	 * Finds the maximum dot product of the this polygon as projected onto an axis.
	 * @param axis Axis vector
	 * @return Maximum dot product of the projection of the polygon
	 */
	private double maxDot(Point axis) {
		// Initialize max as this polygon's first vertex
		double max = points[0].dot(axis);

		// Calculate the dot product of each vertex from origin
		for (int i = 1, iEnd = points.length; i < iEnd; i++) {
			// Get the projection of the vector to the origin onto the axis
			double projection = points[i].dot(axis);

			// Try to update max value
			max = Math.max(max, projection);
		}

		// Return the maximum dot product of this polygon as projected onto the given axis;
		return max;
	}

	/**
	 * Finds the minimum dot product of the this polygon as projected onto an axis.
	 * @param axis Axis vector
	 * @return Minimum dot product of the projection of the polygon
	 */
	private double minDot(Point axis) {
		// Initialize min as this polygon's first vertex
		double min = points[0].dot(axis);

		// Calculate the dot product of each vertex from origin
		for (int i = 1, iEnd = points.length; i < iEnd; i++) {
			// Get the projection of the vector to the origin onto the axis
			double projection = points[i].dot(axis);

			// Try to update min value
			min = Math.min(min, projection);
		}

		// Return the minimum dot product of this polygon as projected onto the given axis;
		return min;
	}

	/**
	 * Test if two polygons overlap (SAT).
	 * @param other    Other polygon to check for intersection
	 * @return true if other polygon intersects this one, false otherwise
	 */
	public boolean intersects(Polygon other) {
		// Invalid case: other is null
		if (other == null) {
			return false;
		}

		// Loop through the normals of the other polygon
		for (Point n : other.normals) {
			// Get the minimum dot product of this polygon's vertices along the axis, and
			// of the other polygon's vertices along the axis
			double thisMin = minDot(n);
			double otherMax = other.maxDot(n);

			// Check if there is separation along this axis (ignoring vertex/edge collisions)
			if (thisMin >= otherMax - 0.001) {
				return false;
			}
		}

		// Loop through the normals of this polygon
		for (Point n : normals) {
			// Get the minimum dot product of the other polygon's vertices along the axis, and
			// of this polygon's vertices along the axis
			double otherMin = other.minDot(n);
			double thisMax = maxDot(n);

			// Check if there is separation along this axis (ignoring vertex/edge collisions)
			if (otherMin >= thisMax - 0.001) {
				return false;
			}
		}

		// If no separating axis exists (within given tolerance), return true
		return true;
	}

	/**
	 * Calculate the first time of intersection between this polygon and
	 * the other polygon, projecting in direction velocity.
	 * @param	other	a polygon to intersect this with
	 * @param	velocity	a vector pointing in the direction of the projection of this polygon
	 * @return	A TimeAndNormal object, with time 0 and a null normal if no collision occurs,
	 * 			or null if other is null.
	 */
	public TimeAndNormal intersectionTimeAndNormal(Polygon other, Point velocity) {
		// Invalid case: other is null
		if (other == null) {
			return null;
		}

		// Initialize variables for keeping track of the entering and exiting
		// intersection times and the corresponding normal for collision
		double enterTime = Double.NEGATIVE_INFINITY;
		double exitTime = Double.POSITIVE_INFINITY;
		Point collisionNormal = null;
		double bestVn = Double.NEGATIVE_INFINITY;

		// Then loop through the other polygon's normals (everything else constant)...
		for (Point n : other.normals) {
			// Get this polygon's projected dot product in the direction of velocity
			double vn = velocity.dot(n);

			// Get the minimum and maximum dot product of this polygon's vertices along
			// the axis, and of the other polygon's vertices along the axis
			double thisMin = minDot(n);
			double otherMax = other.maxDot(n);

			// Find the time that it takes this polygon's projection to just reach the
			// other polygon's projection in both the positive and negative directions
			// of velocity
			double toReach = (otherMax - thisMin) / vn;

			// Adjusting vn to the new normal frame of reference, so the old collision
			// normal can be used
			vn /= n.magnitude();

			// And see if this polygon is moving towards the other one (vn < -v)...
			if (vn < -0.001) {
				// moving towards, see if it just barely begins to intersect along this axis...
				if (toReach > enterTime) {  
					enterTime = toReach;
					collisionNormal = n;
					bestVn = vn;
				} else if (toReach == enterTime && vn > bestVn) {
					enterTime = toReach; // NOTE: not necessary
					collisionNormal = n;
					bestVn = vn;
				}
			// Or moving away (vn > v)...
			} else if (vn > 0.001) {
				// moving away, see if it just barely stops intersecting along this axis...
				if (toReach < exitTime) {
					exitTime = toReach;
				}
			// Or moving parallel (vn ~ 0 (between -v and v))...
			} else {
				// if parallel and doesn't intersect
				if (thisMin >= otherMax) return new TimeAndNormal(0,null);
				// if parallel and intersects, ignore this axis
			}
			// NOTE: This last else exists to account for numerical errors when vectors
			// are almost parallel or at the coincide. This does cause some objects to
			// seemingly pass through each other if moving too slow at the right angle,
			// but it will not cause any unrealistic behavior except when objects are
			// essentially stopped.
		}

		// if needed, repeat with this polygon's normals (like before)
		for (Point n : normals) {
			double vn = velocity.dot(n);
			double otherMin = other.minDot(n);
			double thisMax = maxDot(n);
			double toReach = (otherMin - thisMax) / vn;

			vn /= n.magnitude();

			if (vn > 0.001) {
				if (toReach > enterTime) {
					enterTime = toReach;
					collisionNormal = n;
					bestVn = -vn;
				} else if (toReach == enterTime && -vn > bestVn) {
					enterTime = toReach; // NOTE: not necessary
					collisionNormal = n;
					bestVn = -vn;
				}
			} else if (vn < -0.001) {
				if (toReach < exitTime) {
					exitTime = toReach;
				}
			} else { // parallel
				if (otherMin >= thisMax) return new TimeAndNormal(0,null); // parallel and doesn't intersect
			}
		}

		// If this polygon begins to intersect before it stops intersecting
		if (-0.001 <= enterTime && enterTime <= exitTime + 0.001) {
			// Then return the entrance time and corresponding collision normal
			return new TimeAndNormal(enterTime,collisionNormal);
		} else {
			// Otherwise, there is no collision
			return new TimeAndNormal(0,null);
		}
	}
	
	/*
	 * Returns a minimum column.
	 * Needs to be corrected if origin is changed!
	 */
	public final int getMinCol() {
		double minX = points[0].x;

		for (int i = 1, iEnd = points.length; i < iEnd; i++) {
			minX = Math.min(minX, points[i].x);
		}

		return (int)Math.floor(minX / Cell.SIZE);
	}

	/*
	 * Returns a minimum row.
	 * Needs to be corrected if origin is changed!
	 */
	public final int getMinRow() {
		double minY = points[0].y;

		for (int i = 1, iEnd = points.length; i < iEnd; i++) {
			minY = Math.min(minY, points[i].y);
		}

		return (int)Math.floor(minY / Cell.SIZE);
	}

	/*
	 * Returns a maximum column.
	 * Needs to be corrected if origin is changed!
	 */
	public final int getMaxCol() {
		double maxX = points[0].x;

		for (int i = 1, iEnd = points.length; i < iEnd; i++) {
			maxX = Math.max(maxX, points[i].x);
		}

		return (int)Math.ceil(maxX / Cell.SIZE);
	}

	/*
	 * Returns a maximum row.
	 * Needs to be corrected if origin is changed!
	 */
	public final int getMaxRow() {
		double maxY = points[0].y;

		for (int i = 1, iEnd = points.length; i < iEnd; i++) {
			maxY = Math.max(maxY, points[i].y);
		}

		return (int)Math.ceil(maxY / Cell.SIZE);
	}
}
