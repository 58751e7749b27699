package game.utility;

import engine.classes.Cell;
import engine.classes.Color;
import engine.classes.Point;
import engine.implementation.SimpleImage;
import engine.interfaces.Game;
import engine.interfaces.Level;

import game.entity.Background;
import game.entity.Collision;
import game.entity.CollisionTest;
import game.entity.Console;
import game.entity.Goal;
import game.entity.HeadsUpDisplay;
import game.entity.Metal;
import game.entity.ParticleSystem;
import game.entity.Player;
import game.entity.Terrain;
import game.entity.Trap;
import game.tiles.Full;
import game.tiles.Tile;

import java.awt.image.BufferedImage;
import java.util.Arrays;

/**
 * Loads .png that returns a level which is
 * built by putting all the tiles in the bitmap
 * into the game.
 *
 */
public class LevelLoader {
    
    /**
     * Debug flag
     */
    private static final boolean debug = true;
    
    /**
     * Holds the width of the current tilemap.
     */
    private static int width;
    
    /**
     * Holds the height of the current tilemap.
     */
    private static int height;
    
    /**
     * Loads a tilemap, a tilemap is a bitmap, each tile is
     * made up of pixel colors.  We loop through the image and
     * compare each tile to a known definition of a tile.  If
     * they match, we load the tile that it should be in
     * the tilemap.
     * 
     * @param filename The filename of the tilemap.
     * @param game A reference to the game.
     * @param level A reference to the level.
     */
    public static void load(String filename, final Game game, final Level level) {
        
        BufferedImage levelImage = ((SimpleImage)game.getLibrary()
                .getImage(filename)).getImage();
        // Overwritten on every load, so getWidth and getHeight report the last image loaded, in
        // pixels, and 0 before any load.
        width = levelImage.getWidth();
        height = levelImage.getHeight();
        
        // Only warns; loading still goes on with the truncated grid.
        if (debug && (width % Cell.SIZE != 0)) {
            System.err.println("Width (" + width + ") of level (" + filename
                    + ") is not divisible by cell size (" + Cell.SIZE + ")");
        }
        
        if (debug && (height % Cell.SIZE != 0)) {
            System.err.println("Height (" + height + ") of level (" + filename
                    + ") is not divisible by cell size (" + Cell.SIZE + ")");
        }
        
        // Integer division drops partial cells: if Cell.SIZE were 16, a 100-pixel width would give
        // 6 columns and ignore 4 pixels.
        final int cols = width / Cell.SIZE;
        final int rows = height / Cell.SIZE;
        
        level.addEntity(new Collision(game, rows, cols));
        
        Terrain terrain = new Terrain(game, rows, cols);
        level.addEntity(terrain);
        
        for (int row = 0; row < rows; row++) {
            for (int column = 0; column < cols; column++) {
                
                // Reads one cell as Cell.SIZE * Cell.SIZE ARGB ints in row-major order, so index 0
                // is the cell's top-left pixel.
                int[] cell = levelImage.getRGB(column * Cell.SIZE, row
                        * Cell.SIZE, Cell.SIZE, Cell.SIZE, null, 0,
                        Cell.SIZE);
                
                boolean matched = false;
                
                // Tile n is read from x = n * Cell.SIZE in the top row of the tile sheet, so the
                // sheet must hold 22 tiles side by side. The first match wins, so identical tiles
                // resolve to the lowest number.
                for (int tilenumber = 0; tilenumber < 22; tilenumber++) {
                    
                    int[] tile = ((SimpleImage)terrain.TILES).getImage().getRGB(
                            tilenumber * Cell.SIZE, 0, Cell.SIZE, Cell.SIZE,
                            null, 0, Cell.SIZE);
                    
                    // Every pixel must match exactly, alpha included; any difference falls through
                    // to the marker colors.
                    if (Arrays.equals(cell, tile)) {
                        terrain.set(row, column, Tile.newFromTileNumber(
                                                                        tilenumber,
                                column * Cell.SIZE, row * Cell.SIZE));
                        matched = true;
                        break;
                    }
                }
                
                if (matched) {
                    continue;
                }
                
                // Cells that match no tile are identified by their first pixel color.
                if (cell[0] == 0xFF80FF80) {
                    // Goal and trap cells also get a Full tile in the terrain, while Metal cells
                    // leave the terrain cell unset.
                    terrain.set(row, column, new Full(column * Cell.SIZE,
                            row * Cell.SIZE));
                    level.addEntity(new Goal(game, new Point(column
                            * Cell.SIZE, row * Cell.SIZE)));
                } else if (cell[0] == 0xFFFF8080) {
                    terrain.set(row, column, new Full(column * Cell.SIZE,
                            row * Cell.SIZE));
                    level.addEntity(new Trap(game, new Point(column
                            * Cell.SIZE, row * Cell.SIZE)));
                } else if (cell[0] == 0xFF8080FF) {
                    level.addEntity(new Metal(
                            game, 
                            new Point(column * Cell.SIZE, row * Cell.SIZE)));
                } else {
                    if (debug) {
                        System.out.println();
                        System.err.println("Unknown cell (" + cell[0]
                                + ") in level (" + filename + ") in column ("
                                + column + ") of row (" + row + ")");
                    }
                    
                    // Unknown cells still become a dark grey Metal so they show in game; they are
                    // logged only when debug is on.
                    Metal glitch = new Metal(game, new Point(column
                                    * Cell.SIZE, row * Cell.SIZE));
                    glitch.glow(Color.DARK_GREY);
                    level.addEntity(glitch);
                }
            }
        }
        
        // Runs after the loop so every tile is set before the terrain is drawn.
        terrain.render();
        
        level.addEntity(new Background(game));
        // The player always starts at this fixed point, whatever the map.
        level.addEntity(new Player(game, new Point(40.0,
                72.0)));
        level.addEntity(new HeadsUpDisplay(game));
        level.addEntity(new ParticleSystem(game));
        level.addEntity(new Console(game));
        level.addEntity(new CollisionTest(game));
        
        game.getAudio().setMusic(
                game.getLibrary().getMusic(
                        "background.mid"));
    }
    
    /**
     * Returns the width of the current tilemap.
     * @return the width of the current tilemap.
     */
    public static int getWidth() {
        return width;
    }
    
    /**
     * Returns the height of the current tilemap.
     * @return the height of the current tilemap.
     */
    public static int getHeight() {
        return height;
    }
    
    /**
     * Prevent construction.
     */
    private LevelLoader() {
    }
}
