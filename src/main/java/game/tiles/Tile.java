/*
 * Maps a numeric tile code and a position to a concrete tile, and each tile reports a polygon for
 * its shape and a frame number.
 */
package game.tiles;

import engine.classes.Polygon;

public abstract class Tile {

    /**
     * The subclasses shown build their polygon from these in the constructor, so changing x or y
     * afterwards leaves the polygon where it was.
     */
    public double x;
    public double y;

    /**
     * Package-private, so only classes in game.tiles can subclass Tile.
     */
    Tile(double newX, double newY) {
        this.x = newX;
        this.y = newY;
    }

    public static Tile newFromTileNumber(int tileNumber, double x, double y) {
        // Code 0 and any code outside 1 to 21 return null, so callers must handle null as no tile.
        switch(tileNumber) {
            case 0: return null;
            case 1: return new Full(x, y);
            case 2: return new Diag_45A(x, y);
            case 3: return new Diag_45B(x, y);
            case 4: return new Diag_45C(x, y);
            case 5: return new Diag_45D(x, y);
            case 6: return new Diag_27A1(x, y);
            case 7: return new Diag_27A2(x, y);
            case 8: return new Diag_27B2(x, y);
            case 9: return new Diag_27B1(x, y);
            case 10: return new Diag_27C1(x, y);
            case 11: return new Diag_27C2(x, y);
            case 12: return new Diag_27D2(x, y);
            case 13: return new Diag_27D1(x, y);
            case 14: return new Diag_63A1(x, y);
            case 15: return new Diag_63A2(x, y);
            case 16: return new Diag_63B2(x, y);
            case 17: return new Diag_63B1(x, y);
            case 18: return new Diag_63C1(x, y);
            case 19: return new Diag_63C2(x, y);
            case 20: return new Diag_63D2(x, y);
            case 21: return new Diag_63D1(x, y);
        }
        return null;
    }

    public abstract Polygon toPolygon();

    public abstract int getFrame();
}
