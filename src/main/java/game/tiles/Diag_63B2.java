/*
 * A tile shaped as its full 32-by-32 square minus the triangle (x+16, y), (x+32, y), (x+32, y+32),
 * with the polygon built once at construction.
 */
package game.tiles;

import engine.classes.Point;
import engine.classes.Polygon;

public class Diag_63B2 extends Tile {

    private final Polygon polygon;

    public Diag_63B2(double newX, double newY) {
        super(newX, newY);
        Point[] points = new Point[] {
                new Point(this.x + 32, this.y + 32),
                new Point(this.x+16,this.y),
                new Point(this.x, this.y),
                new Point(this.x, this.y + 32)
        };
        this.polygon = new Polygon(points);
    }

    /**
     * Matches tile number 16 in Tile.newFromTileNumber.
     */
    public int getFrame() {
        return 16;
    }

    public Polygon toPolygon() {
        return this.polygon;
    }
}
