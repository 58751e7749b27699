/*
 * Checks the level rules against a TestGame: loading a level image into entities, matching each
 * tile's polygon to its frame in the terrain mask, sweeping boxes through terrain, the metal field
 * reaction, the collision grid and camera clamping. Tests that need a level call load first and
 * then query game.world. The other tests build their Terrain, Metal or Collision objects by hand.
 */
package game.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import engine.classes.Color;
import engine.classes.Point;
import engine.classes.Rectangle;
import engine.implementation.SimpleImage;
import engine.implementation.SimpleLevel;
import engine.implementation.TestGame;
import engine.interfaces.Entity;

import game.tiles.Full;
import game.tiles.Tile;
import game.utility.LevelLoader;

import java.awt.geom.Path2D;
import java.awt.image.BufferedImage;

import org.junit.jupiter.api.Test;

class LevelRulesTest {

    /**
     * JUnit 5 makes a new instance for each test by default, so each test starts from its own
     * TestGame and world.
     */
    private final TestGame game = new TestGame();

    /**
     * LevelLoader fills the level from the image and createAllEntities then adds its entities to
     * game.world; tests query the world only after both steps.
     */
    private void load(String filename) {
        SimpleLevel level = new SimpleLevel();
        LevelLoader.load(filename, game, level);
        level.createAllEntities(game.world);
    }

    @Test
    void cellsBecomeTilesGoalsTrapsAndMetalAndUnknownCellsDarkGreyMetal() {
        load("cells.png");
        Terrain terrain = (Terrain) game.world.findEntity(Terrain.class);
        // Each probe is a 16x16 box inside one 32-pixel cell: x 8..24 is column 0, 40..56 column
        // 1, 72..88 column 2, and y 40..56 is row 1.
        assertTrue(terrain.collision(new Rectangle(8, 8, 16, 16)));
        assertFalse(terrain.collision(new Rectangle(40, 8, 16, 16)));
        assertTrue(terrain.collision(new Rectangle(72, 8, 16, 16)), "goal cell is solid");
        assertTrue(terrain.collision(new Rectangle(8, 40, 16, 16)), "trap cell is solid");
        assertFalse(terrain.collision(new Rectangle(40, 40, 16, 16)), "metal cell is not terrain");
        assertEquals(1, game.world.findEntities(Goal.class).size());
        assertEquals(1, game.world.findEntities(Trap.class).size());
        int greyMetal = 0;
        for (Entity e : game.world.findEntities(Metal.class)) {
            Metal metal = (Metal) e;
            // The metal at x 64 must hold the shared DARK_GREY instance; the one at x 32 must have
            // a blue component of 255.
            if (metal.box.x == 64) {
                assertSame(Color.DARK_GREY, metal.color);
                greyMetal++;
            } else {
                assertEquals(32, metal.box.x);
                assertEquals(255, metal.color.blue);
            }
        }
        assertEquals(1, greyMetal);
        assertEquals(2, game.world.findEntities(Metal.class).size());
        assertEquals(96, LevelLoader.getWidth());
        // Loading a level also adds a Player and a CollisionTest entity to the world.
        assertTrue(game.world.findEntity(Player.class) != null && game.world.findEntity(CollisionTest.class) != null);
    }

    @Test
    void everyTileFrameOfTheMaskIsItsTilesPolygon() {
        // The mask is a strip of 32x32 frames, with frame n starting at x = n * 32.
        BufferedImage mask = ((SimpleImage) game.library.getImage("terrain_mask_4.png", 32, 32)).getImage();
        // Tile number 0 yields no tile, so the loop starts at 1.
        assertNull(Tile.newFromTileNumber(0, 0, 0));
        for (int n = 1; n < 22; n++) {
            Tile tile = Tile.newFromTileNumber(n, 0, 0);
            assertEquals(n, tile.getFrame());
            Path2D shape = new Path2D.Double();
            Point[] points = tile.toPolygon().getPoints();
            // Path2D treats the path as closed for contains and intersects, so the outline needs
            // no closing segment.
            shape.moveTo(points[0].x, points[0].y);
            for (Point p : points) shape.lineTo(p.x, p.y);
            for (int y = 0; y < 32; y++) {
                for (int x = 0; x < 32; x++) {
                    // The unsigned shift leaves only the alpha byte, so any non-zero alpha counts
                    // as opaque.
                    boolean opaque = (mask.getRGB(n * 32 + x, y) >>> 24) != 0;
                    // Each pixel is tested by its inner half-pixel square, so pixel (5,7) uses
                    // 5.25..5.75 by 7.25..7.75. An opaque pixel must touch the shape, and a clear
                    // pixel must not lie wholly inside it. Edge pixels that the outline cuts pass
                    // either way.
                    if (opaque ? !shape.intersects(x + 0.25, y + 0.25, 0.5, 0.5) : shape.contains(x + 0.25, y + 0.25, 0.5, 0.5)) {
                        throw new AssertionError("tile " + n + " pixel " + x + "," + y);
                    }
                }
            }
        }
    }

    /**
     * A 4x4 grid with a full floor in row 3 at y 96, a wall in column 3 at x 96 for rows 0 and 1,
     * and tile number 2 in row 2, column 1, covering x 32..64 and y 64..96.
     */
    private Terrain terrain() {
        Terrain terrain = new Terrain(game, 4, 4);
        for (int c = 0; c < 4; c++) terrain.set(3, c, new Full(c * 32, 96));
        terrain.set(0, 3, new Full(96, 0));
        terrain.set(1, 3, new Full(96, 32));
        terrain.set(2, 1, Tile.newFromTileNumber(2, 32, 64));
        return terrain;
    }

    @Test
    void sweepStopsOnFloorsAndWallsAndSlidesDownSlopes() {
        Terrain terrain = terrain();
        Rectangle box = new Rectangle(4, 20, 16, 16);
        Point velocity = new Point(0, 100);
        // The box falls 100 from y 20 and stops with its bottom on the floor at 96, so y = 96 - 16
        // = 80; the falling speed is cleared.
        terrain.sweep(box, velocity, 0, 0.95);
        assertEquals(80, box.y, 0.01);
        assertEquals(0, velocity.y, 0.01);

        // The box moves 30 right from x 70; its right edge stops at the wall at 96, giving x 80.
        // Only the x speed is cleared, and the 5 downward keeps moving it.
        box = new Rectangle(70, 10, 16, 16);
        velocity = new Point(30, 5);
        terrain.sweep(box, velocity, 0, 1);
        assertEquals(80, box.x, 0.01);
        assertTrue(box.y > 10);
        assertEquals(0, velocity.x, 0.01);
        assertEquals(5, velocity.y, 0.01);

        // The box spans x 48..56 above the tile at 32..64. After landing on it, the box must move
        // left and down, keep a left and downward velocity and end up clear of the terrain.
        box = new Rectangle(48, 40, 8, 8);
        velocity = new Point(0, 30);
        terrain.sweep(box, velocity, 0, 0.95);
        assertTrue(box.x < 48 && box.y > 40, "slides down the slope");
        assertTrue(velocity.x < 0 && velocity.y > 0);
        assertFalse(terrain.collision(box));

        assertTrue(terrain.collision(new Rectangle(-10, 40, 8, 8)), "outside the grid is solid");

        // The floor and the wall meet at the corner: moving (40, 30) from (60, 60), the box ends
        // at (80, 80) with its edges on both. Both velocity components end at zero.
        Terrain corner = new Terrain(game, 4, 4);
        for (int i = 0; i < 4; i++) {
            corner.set(3, i, new Full(i * 32, 96));
            corner.set(i, 3, new Full(96, i * 32));
        }
        box = new Rectangle(60, 60, 16, 16);
        velocity = new Point(40, 30);
        corner.sweep(box, velocity, 0, 1);
        assertEquals(80, box.x, 0.01);
        assertEquals(80, box.y, 0.01);
        assertEquals(0, velocity.x, 0.01, "second hit deflects the already deflected velocity");
        assertEquals(0, velocity.y, 0.01);
    }

    @Test
    void metalTakesAFieldOnceAndGivesBackItsReaction() {
        Metal metal = new Metal(game, new Point(0, 0));
        // From rest, a field of x 2 must leave vel.x at 3 and return an equal and opposite
        // reaction of -3.
        Point reaction = metal.applyField(new Point(2, 0));
        assertEquals(3, metal.vel.x, 0.001);
        assertEquals(-3, reaction.x, 0.001);
    }

    @Test
    void collisionGridFindsEntitiesInsideAndOutsideIt() {
        Collision collision = new Collision(game, 2, 2);
        Metal inside = new Metal(game, new Point(10, 10));
        Goal outside = new Goal(game, new Point(-40, -40));
        // The box x 10..50 reaches x 40..60 but not y 40..60. The entity at -40 lies wholly
        // outside the 2x2 grid and must still be found.
        collision.add(inside, new Rectangle(10, 10, 40, 10));
        collision.add(outside, new Rectangle(-40, -40, 32, 32));

        assertTrue(collision.getSet(new Rectangle(40, 0, 20, 20)).contains(inside));
        assertFalse(collision.getSet(new Rectangle(0, 40, 20, 20)).contains(inside));
        assertTrue(collision.getSet(new Rectangle(-20, -20, 5, 5)).contains(outside));
        assertSame(outside, collision.getEntity(new Rectangle(-20, -20, 40, 40), Goal.class));
        assertSame(inside, collision.getEntity(new Rectangle(-20, -20, 40, 40), Metal.class));

        // After update, a query over the old area no longer returns the entity, and one over the
        // new area does.
        collision.update(inside, new Rectangle(40, 40, 10, 10));
        assertFalse(collision.getSet(new Rectangle(0, 0, 20, 20)).contains(inside));
        assertTrue(collision.getSet(new Rectangle(35, 35, 10, 10)).contains(inside));
        collision.remove(outside);
        assertNull(collision.getEntity(new Rectangle(-30, -30, 10, 10), Goal.class));
    }

    @Test
    void cameraFollowsThePlayerInsideTheLevel() {
        // The asserts assume a 1600x640 level seen through a 640x480 view. Near the origin the
        // view clamps at 0 and at the far corner it clamps at level size minus view size. In
        // between, view x = 800 - 240 and view y = 300 - 180.
        load("test-level-scroll.png");
        Camera camera = new Camera(game);
        camera.follow(new Rectangle(10, 10, 32, 64));
        assertEquals(0, game.view.x);
        assertEquals(0, game.view.y);
        camera.follow(new Rectangle(1550, 560, 32, 64));
        assertEquals(1600 - 640, game.view.x);
        assertEquals(640 - 480, game.view.y);
        camera.follow(new Rectangle(800, 300, 32, 64));
        assertEquals(800 - 240, game.view.x);
        assertEquals(300 - 180, game.view.y);
    }
}
