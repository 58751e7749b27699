/*
 * Holds a rows-by-cols grid of Tile objects, where a null cell is empty space, and uses it both to
 * draw the level and to stop moving shapes. The grid is filled by createRandom, createFromImage,
 * createBorder or set. render then paints every non-null tile into an off-screen cache, and onDraw
 * copies that cache to the target each frame, so render must run again after the grid changes.
 * collision tests a shape against the tiles in the cells it covers. sweep builds on it to move a
 * rectangle along a velocity, bouncing or sliding at tile edges and writing the result back into
 * the caller's objects.
 */
package game.entity;

import engine.classes.Cell;
import engine.classes.DefaultEntity;
import engine.classes.Point;
import engine.classes.Polygon;
import engine.classes.Rectangle;
import engine.implementation.SimpleImage;
import engine.interfaces.Game;
import engine.interfaces.Image;
import engine.interfaces.RenderTarget;

import game.tiles.Full;
import game.tiles.Tile;
import game.utility.TimeAndNormal;

import java.awt.image.BufferedImage;
import java.util.Arrays;

public class Terrain extends DefaultEntity {

    /**
     * Field initializers run after the super(newGame) call, so getGame already works here. The
     * sheet is cut into Cell.SIZE square frames, and each tile's getFrame result indexes into it.
     */
    public final Image TILES = this.getGame().getLibrary().getImage("terrain_mask_4.png", Cell.SIZE, Cell.SIZE);

    private int rows;
    private int cols;
    /**
     * Indexed [row][col], and both render and collision treat a null cell as empty. The creation
     * methods place each tile at col * Cell.SIZE, row * Cell.SIZE in pixels.
     */
    private Tile[][] grid;
    /**
     * Sized to the whole grid, cols * Cell.SIZE wide by rows * Cell.SIZE high; only render draws
     * into it.
     */
    private Image cache;

    static final boolean debug = false;

    public Terrain(Game newGame, int newRows, int newCols) {
        super(newGame);
        this.rows = newRows;
        this.cols = newCols;

        this.grid = new Tile[this.rows][this.cols];
        this.cache = new SimpleImage(this.cols * Cell.SIZE, this.rows * Cell.SIZE);
    }

    /**
     * Registers the full grid area, from the origin to cols by rows cells in pixels, with the
     * world's Collision entity. This assumes that entity already exists when the terrain is
     * created.
     */
    public void onCreate() {
        ((Collision)this.getWorld().findEntity(Collision.class)).add(this, new Rectangle(0,0,this.cols * Cell.SIZE, this.rows * Cell.SIZE));
    }

    /**
     * There is no bounds check, so row and col must lie inside the grid or the array access
     * throws. The tile's own position is not checked against the cell.
     */
    public void set(int row, int col, Tile tile) {
        this.grid[row][col] = tile;
    }

    /**
     * Uses its own rows and cols arguments rather than the grid size, so they must not exceed the
     * grid dimensions. The outer ring of that area becomes Full, and cell (1,1) is always nulled
     * last, even when it lies on the ring.
     */
    public void createRandom(int rows, int cols) {
        for(int j = 0; j < rows; j++) {
            for(int i = 0; i < cols; i++) {
                // Math.random() * 48, floored, gives a tile number from 0 to 47, placed at the
                // cell's pixel origin.
                this.grid[j][i] = Tile.newFromTileNumber((int)Math.floor(Math.random() * 48), i * Cell.SIZE, j * Cell.SIZE);

                if(j == 0 || i == 0 || j == rows - 1 || i == cols - 1) {
                    this.grid[j][i] = new Full(i * Cell.SIZE, j * Cell.SIZE);
                }
                if(j == 1 && i == 1) {
                    this.grid[j][i] = null;
                }
            }
        }
    }

    /**
     * Compares each Cell.SIZE square block of the image with the first 22 frames of the tile
     * sheet. On a match it creates the tile for that frame number. Integer division drops any
     * partial row or column at the image edge, and the image must not cover more cells than the
     * grid holds.
     */
    public void createFromImage(SimpleImage image) {
        BufferedImage i = image.getImage();
        int cols = i.getWidth() / Cell.SIZE;
        int rows = i.getHeight() / Cell.SIZE;

        for(int r = 0; r < rows; r++) {
            for(int c = 0; c < cols; c++) {
                // Reads the block as Cell.SIZE * Cell.SIZE packed ARGB ints, row by row, so
                // Arrays.equals can compare it element by element with a frame read the same way.
                int[] pixels = i.getRGB(c * Cell.SIZE, r * Cell.SIZE, Cell.SIZE, Cell.SIZE, null, 0, Cell.SIZE);
                // The loop never breaks early, so if several frames match, the last one wins. A
                // block that matches none leaves that grid cell as it was.
                for(int f = 0; f < 22; f++) {
                    // Requires the library to return a SimpleImage for TILES. Frames are read from
                    // the sheet's first row at x = f * Cell.SIZE.
                    int[] frame = ((SimpleImage)this.TILES).getImage().getRGB(f * Cell.SIZE, 0, Cell.SIZE, Cell.SIZE, null, 0, Cell.SIZE);
                    if(Arrays.equals(pixels, frame)) {
                        this.grid[r][c] = Tile.newFromTileNumber(f, c * Cell.SIZE, r * Cell.SIZE);
                    }
                }
            }
        }
    }

    /**
     * Clears every cell of the full grid, then fills only the outer ring with Full tiles. The
     * result is an empty area walled on all four sides.
     */
    public void createBorder() {
        for(int j = 0; j < this.rows; j++) {
            for(int i = 0; i < this.cols; i++) {
                this.grid[j][i] = null;
                if(j == 0 || i == 0 || j == this.rows -1 || i == this.cols - 1) {
                    this.grid[j][i] = new Full(i * Cell.SIZE, j * Cell.SIZE);
                }
            }
        }
    }

    /**
     * Paints each non-null tile's frame at its cell's pixel position in the cache.
     */
    public void render() {
        RenderTarget target = this.cache.getRenderTarget();
        for(int j = 0; j < this.rows; j++) {
            for(int i = 0; i < this.cols; i++) {
                if (this.grid[j][i] != null) {
                    target.drawImage(this.TILES.getFrame(this.grid[j][i].getFrame()), new Point(i * Cell.SIZE, j * Cell.SIZE));
                }
            }
        }
    }

    /**
     * Converts the rectangle to a polygon so both overloads share the same cell scan.
     */
    public boolean collision(Rectangle rectangle) {
        return this.collision(rectangle.toPolygon());
    }

    /**
     * Scans rows and columns from the polygon's min values up to, but not including, its max
     * values, and tests each non-null tile's polygon for overlap. An index below zero or past the
     * grid throws, and the catch reports that as a hit, so leaving the grid counts as colliding.
     * An empty range returns false.
     */
    public boolean collision(Polygon polygon) {
        try {
            int startCol = polygon.getMinCol();
            int endCol = polygon.getMaxCol();
            int endRow = polygon.getMaxRow();
            for (int row = polygon.getMinRow(); row < endRow; row++) {
                for (int col = startCol; col < endCol; col++) {
                    if (this.grid[row][col] != null && polygon.intersects(this.grid[row][col].toPolygon())) {
                        return true;
                    }
                }
            }
        }
        catch(ArrayIndexOutOfBoundsException e) {
            // Anything outside the grid counts as solid
            return true;
        }
        return false;
    }

    /**
     * Moves rectangle by velocity over one unit of time and resolves at most two contacts. It
     * updates rectangle and velocity in place, and these are its only output. At each contact, the
     * velocity part along the normal is reversed and scaled by bounce, and the part along the
     * normal's antiNormal is scaled by slide.
     */
    public void sweep(Rectangle rectangle, Point velocity, double bounce, double slide) {
        Point v = velocity;
        Rectangle r = rectangle;
        // The fraction of the move still left. Contact times below are measured in units of v, so
        // they can be compared with and subtracted from this value directly.
        double timeToGo = 1;

        for(int i = 0; i < 2; i++) {
            // The area covered over the remaining move. If nothing solid touches it, the whole
            // move is taken and the current velocity is kept.
            Polygon swept = r.toSweptPolygon(v.scale(timeToGo));
            if(!collision(swept)) {
                rectangle.x = r.move(v.scale(timeToGo)).x;
                rectangle.y = r.move(v.scale(timeToGo)).y;
                velocity.x = v.x;
                velocity.y = v.y;

                return;
            }

            Polygon start = r.toPolygon();

            Point collisionNormal = null;
            double minTime = Double.POSITIVE_INFINITY;
            // Holds v's component along the chosen normal, used to break ties between tiles hit at
            // the same time.
            double minVelocity = Double.POSITIVE_INFINITY;

            int startCol = swept.getMinCol();
            int endCol = swept.getMaxCol();
            int endRow = swept.getMaxRow();
            // Cells outside the grid become a Full tile at that cell's position, which matches
            // collision's rule that leaving the grid is solid.
            for (int row = swept.getMinRow(); row < endRow; row++) {
                for (int col = startCol; col < endCol; col++) {
                    Tile t;
                    try {
                        t = this.grid[row][col];
                    }
                    catch(ArrayIndexOutOfBoundsException e) {
                        t = new Full(col * Cell.SIZE, row * Cell.SIZE);
                    }
                    if (t != null) {
                        // The time is measured from the rectangle's current position moving by v,
                        // so 0.5 means half of v. A null result or a null normal means this tile
                        // is skipped.
                        TimeAndNormal tan = start.intersectionTimeAndNormal(t.toPolygon(), v);
                        if(tan != null && tan.normal != null) {
                            // Divides by the normal's length so normals of different lengths
                            // compare fairly. For example, v (3, 4) with normal (0, 2) gives va =
                            // 8 / 2 = 4.
                            double va = v.dot(tan.normal) / tan.normal.magnitude();
                            if(tan.time < minTime) {
                                minTime = tan.time;
                                collisionNormal = tan.normal;
                                minVelocity = va;
                            }
                            else if(tan.time == minTime && va > minVelocity) {
                                minTime = tan.time;
                                collisionNormal = tan.normal;
                                minVelocity = va;
                            }
                        }
                    }
                }
            }

            // Reached when the swept area overlapped something but no contact was found before the
            // remaining move ends. The rectangle stays where this pass started, and the method
            // returns after logging.
            if(collisionNormal == null || minTime >= timeToGo) {
                System.err.println("Intersection with swept area but no normal of collision???");
                if(collisionNormal != null) {
                    System.out.println("Normal" + collisionNormal.x + ", " + collisionNormal.y);
                }
                else {
                    System.out.println("Normal: null");
                }
                System.out.println("Position: " + r.x + ", " + r.y);
                System.out.println("Velocity: " + v.x + ", " + v.y);
                rectangle.x = r.x;
                rectangle.y = r.y;
                velocity.x = v.x;
                velocity.y = v.y;
                return;
            }

            // Re-checks the contact position itself, because the swept test and the time-of-impact
            // test are separate. The rectangle advances only if it is free there.
            if(!collision(r.move(v.scale(minTime)))) {
                r = r.move(v.scale(minTime));

                timeToGo -= minTime;

                v = v.project(collisionNormal).scale(-bounce).add(v.project(collisionNormal.antiNormal()).scale(slide));
            }
            else {
                System.err.println("Collision at point of first collision???");
                System.out.println("Normal: " + collisionNormal.x + ", " + collisionNormal.y);
                System.out.println("Time: " + minTime);
                System.out.println("Position: " + r.x + ", " + r.y);
                System.out.println("Target Position: " + (r.x + v.x * minTime) + ", " + (r.y + v.y * minTime));
                System.out.println("Velocity: " + v.x + ", " + v.y);
                rectangle.x = r.x;
                rectangle.y = r.y;
                velocity.x = v.x;
                velocity.y = v.y;
                return;
            }
        }

        // Reached only after two resolved contacts. The rectangle keeps the second contact
        // position and the twice-reflected velocity, and any time still left is dropped.
        rectangle.x = r.x;
        rectangle.y = r.y;
        velocity.x = v.x;
        velocity.y = v.y;
        return;
    }

    /**
     * Copies the cached grid image to (0, 0) of the target, so the terrain always draws from that
     * origin.
     */
    public void onDraw(RenderTarget target) {
        target.drawImage(this.cache, new Point(0,0));
    }
}
