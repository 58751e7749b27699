/*
 * Checks the geometry value types against hand-worked results: Point vector arithmetic, Rectangle
 * built from two corners with its cells, centre and moves, overlap of rectangles with rectangles
 * and circles, and Polygon overlap, swept shapes and first-contact time along a velocity. Every
 * test builds its shapes directly and shares no state, and assertPoint compares coordinates within
 * 1e-9 because the results come from division and square roots.
 */
package engine.classes;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import game.utility.TimeAndNormal;

import org.junit.jupiter.api.Test;

class GeometryTest {

	private static void assertPoint(double x, double y, Point p) {
		assertEquals(x, p.x, 1e-9);
		assertEquals(y, p.y, 1e-9);
	}

	@Test
	void pointVectorMaths() {
		Point p = new Point(3, 4);
		// For (3, 4) the length is 5 and its square 25, and the unit vector divides by 5 to give
		// (0.6, 0.8).
		assertEquals(5, p.magnitude(), 1e-9);
		assertEquals(25, p.magnitudeSquared(), 1e-9);
		assertPoint(0.6, 0.8, p.unit());
		// The normal is expected as (-y, x) = (-4, 3) and the anti-normal as (y, -x) = (4, -3).
		assertPoint(-4, 3, p.normal());
		assertPoint(4, -3, p.antiNormal());
		assertPoint(4, 6, p.add(new Point(1, 2)));
		assertPoint(2, 2, p.sub(new Point(1, 2)));
		assertPoint(6, 8, p.scale(2));
		assertPoint(1.5, 2, p.div(2));
		assertPoint(-3, -4, p.flip());
		// 3*1 + 4*2 = 11.
		assertEquals(11, p.dot(new Point(1, 2)), 1e-9);
		// Projecting onto (2, 0) gives (p·v / v·v)·v = (6 / 4)·(2, 0) = (3, 0).
		assertPoint(3, 0, p.project(new Point(2, 0)));
		// This matrix swaps the axes, so (3, 4) becomes (4, 3).
		assertPoint(4, 3, p.transformation(new double[][] { { 0, 1 }, { 1, 0 } }));
	}

	@Test
	void rectangleMovesAndFindsItsCellsCornersAndCentre() {
		// The corners come in unordered, so x is the smaller of 40 and -8 and the height is 70 - 6
		// = 64; the centre is (-8 + 48/2, 6 + 64/2) = (16, 38).
		Rectangle r = new Rectangle(new Point(40, 70), new Point(-8, 6));
		assertEquals(-8, r.x, 1e-9);
		assertEquals(64, r.height, 1e-9);
		assertEquals(-1, r.getMinCol());
		assertEquals(0, r.getMinRow());
		assertEquals(2, r.getMaxCol());
		assertEquals(3, r.getMaxRow());
		assertPoint(16, 38, r.getCenter());
		assertPoint(-8, 6, r.getTopLeft());
		assertPoint(-6, 9, r.move(new Point(2, 3)).getTopLeft());
	}

	@Test
	void rectanglesOverlapButDoNotTouch() {
		// Only a positive-area overlap counts: (9, 9, 5, 5) shares a 1 by 1 square, while the
		// rectangle at x 10 and the one ending at x 0 only touch an edge, and the one at y 11
		// leaves a gap.
		Rectangle r = new Rectangle(0, 0, 10, 10);
		assertTrue(r.intersects(new Rectangle(9, 9, 5, 5)));
		assertFalse(r.intersects(new Rectangle(10, 0, 5, 5)));
		assertFalse(r.intersects(new Rectangle(0, 11, 5, 5)));
		assertFalse(r.intersects(new Rectangle(-5, 2, 5, 5)));
	}

	@Test
	void rectangleMeetsCircleOnEdgesButNotPastCorners() {
		Rectangle r = new Rectangle(0, 0, 10, 10);
		assertTrue(r.intersects(new Circle(5, 5, 1)));
		assertTrue(r.intersects(new Circle(-2, 5, 3)));
		assertTrue(r.intersects(new Circle(5, 12, 3)));
		// The corner (10, 10) is √8 ≈ 2.83 from (12, 12), inside radius 3, but √18 ≈ 4.24 from
		// (13, 13).
		assertTrue(r.intersects(new Circle(12, 12, 3)));
		assertFalse(r.intersects(new Circle(13, 13, 3)));
		// Its bounding box covers the corner, yet (0, 0) is √32 ≈ 5.66 from (-4, -4), beyond
		// radius 5, so a box-only test would wrongly pass it.
		assertFalse(r.intersects(new Circle(-4, -4, 5)));
		assertFalse(r.intersects(new Circle(5, -4, 3)));
	}

	@Test
	void sweptRectangleCoversThePathBetween() {
		Polygon obstacle = new Rectangle(20, 20, 5, 5).toPolygon();
		Rectangle r = new Rectangle(0, 0, 10, 10);
		Point[] velocities = { new Point(40, 40), new Point(-40, -40), new Point(40, 0), new Point(0, 40) };
		Rectangle[] starts = { r, new Rectangle(35, 35, 10, 10), new Rectangle(0, 18, 10, 10), new Rectangle(18, 0, 10, 10) };
		// In each case both the start and the end rectangle miss the 5 by 5 obstacle, so only the
		// swept shape covering the path between them can hit it.
		for (int i = 0; i < velocities.length; i++) {
			assertFalse(starts[i].toPolygon().intersects(obstacle));
			assertFalse(starts[i].move(velocities[i]).toPolygon().intersects(obstacle));
			assertTrue(starts[i].toSweptPolygon(velocities[i]).intersects(obstacle), "case " + i);
		}
		// The sweep from (0, 30) to (40, -10) is a diagonal band whose lower-right edge runs from
		// (10, 40) to (50, 0), that is x + y = 50; the obstacle's nearest corner has x + y = 70,
		// so it is outside even though the sweep's bounding box holds it.
		assertFalse(new Rectangle(0, 30, 10, 10).toSweptPolygon(new Point(40, -40)).intersects(new Rectangle(40, 30, 5, 5).toPolygon()));
	}

	@Test
	void polygonsIntersectOnlyWhenTheyOverlap() {
		Polygon square = new Rectangle(0, 0, 10, 10).toPolygon();
		Polygon triangle = new Polygon(new Point[] { new Point(10, 10), new Point(20, 10), new Point(10, 20) });
		// The triangle meets the square only at the point (10, 10), which does not count.
		assertFalse(square.intersects(triangle));
		assertTrue(square.intersects(new Polygon(new Point[] { new Point(8, 8), new Point(20, 8), new Point(8, 20) })));
		// This triangle lies at x of 12 or more, clear of the square, although its y range
		// overlaps the square's.
		assertFalse(square.intersects(new Polygon(new Point[] { new Point(12, 9), new Point(20, 1), new Point(20, 9) })));
		assertFalse(square.intersects((Polygon) null));
	}

	@Test
	void firstContactTimeAndNormalAlongTheVelocity() {
		Polygon box = new Rectangle(0, 0, 10, 10).toPolygon();
		Polygon wall = new Rectangle(20, -50, 10, 100).toPolygon();

		// The gap to the wall is 20 - 10 = 10, so at speed 20 contact comes at time 10 / 20 = 0.5,
		// with the normal pointing back along -x.
		TimeAndNormal hit = box.intersectionTimeAndNormal(wall, new Point(20, 0));
		assertEquals(0.5, hit.time, 1e-9);
		assertTrue(hit.normal.x < 0 && hit.normal.y == 0);

		Polygon floor = new Polygon(new Point[] { new Point(50, 40), new Point(50, 20), new Point(-50, 40) });
		TimeAndNormal slope = new Rectangle(0, 0, 10, 10).toPolygon().intersectionTimeAndNormal(floor, new Point(0, 40));
		assertTrue(slope.time > 0 && slope.time < 1);
		// Landing on the slope, the normal points up and back, against both axes.
		assertTrue(slope.normal.x < 0 && slope.normal.y < 0);

		// Moving away from the wall yields no normal.
		assertNull(box.intersectionTimeAndNormal(wall, new Point(-20, 0)).normal);
		// At speed 5 the 10-unit gap closes at time 2, past the end of the step.
		assertEquals(2, box.intersectionTimeAndNormal(wall, new Point(5, 0)).time, 1e-9);
		// A box off the path gives no normal, and a null polygon gives a null result.
		assertNull(box.intersectionTimeAndNormal(new Rectangle(0, 20, 10, 10).toPolygon(), new Point(20, 0)).normal);
		assertNull(box.intersectionTimeAndNormal(null, new Point(20, 0)));
	}
}
