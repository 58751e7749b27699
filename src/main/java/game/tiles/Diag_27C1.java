/*
 * A tile whose shape is the triangle (x, y), (x+32, y), (x+32, y+16), built once at construction
 * from the tile's position.
 */
package game.tiles;

import engine.classes.Point;
import engine.classes.Polygon;

public class Diag_27C1 extends Tile {

    private final Polygon polygon;

    public Diag_27C1(double newX, double newY) {
        super(newX, newY);
        Point[] points = new Point[] {
                new Point(this.x + 32, this.y + 16),
                new Point(this.x + 32,this.y),
                new Point(this.x,this.y)
        };
        this.polygon = new Polygon(points);
    }

    /**
     * Matches this tile's number 10 in Tile.newFromTileNumber.
     */
    public int getFrame() {
        return 10;
    }

    public Polygon toPolygon() {
        return this.polygon;
    }
}
