/*
 * Keeps a uniform grid of cells so collision queries only look at entities near a given rectangle.
 * add records each entity's rectangle in a master map, in every grid cell the rectangle covers,
 * and in a separate outside map if it covers any cell past the array's bounds. remove reads the
 * recorded rectangle back to clear the same cells, and update chains the two. getSet and getEntity
 * walk the cells covered by a query rectangle and keep only entries whose recorded rectangle
 * really intersects it. All maps are ConcurrentHashMaps, so iterating them while they change does
 * not throw ConcurrentModificationException.
 */
package game.entity;

import engine.classes.DefaultEntity;
import engine.classes.Rectangle;
import engine.interfaces.Entity;
import engine.interfaces.Game;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class Collision extends DefaultEntity {

    /**
     * A non-generic subtype lets the grid be a plain array of maps, since Java cannot directly
     * create an array of a parameterized type.
     */
    private interface ERMap extends Map<Entity, Rectangle> {}
    private class ERCHMap extends ConcurrentHashMap<Entity, Rectangle> implements ERMap {
        /**
         * Declared because ConcurrentHashMap is Serializable.
         */
        private static final long serialVersionUID = -1600226519646106485L;
    }

    /**
     * Holds the rectangle each entity was added with; remove depends on it to find which cells to
     * clear.
     */
    private ERMap all = new ERCHMap();
    // entities whose rectangles reach beyond the grid
    private ERMap outside = new ERCHMap();
    /**
     * Indexed as grid[row][col].
     */
    private ERMap[][] grid;

    // constructors

    public Collision(Game newGame, int rows, int cols) {
        super(newGame);
        // With zero rows or columns every cell index is out of range, so every added rectangle
        // lands only in the outside map.
        grid = new ERMap[rows][cols];
        for (int r = 0; r < rows; ++r)
            for (int c = 0; c < cols; ++c)
                grid[r][c] = new ERCHMap();
    }

    public void add(Entity entity, Rectangle rectangle) {
        all.put(entity, rectangle);
        int maxR = rectangle.getMaxRow();
        int maxC = rectangle.getMaxCol();
        boolean outsideHandled = false;
        // Upper bounds are exclusive: a min row of 2 and a max row of 4 fills rows 2 and 3 only.
        // Any index past the array, negative included, throws and records the entity in outside
        // once.
        for (int r = rectangle.getMinRow(); r < maxR; r++) {
            for (int c = rectangle.getMinCol(); c < maxC; c++) {
                try {
                    grid[r][c].put(entity, rectangle);
                } catch (ArrayIndexOutOfBoundsException ex) {
                    if (!outsideHandled) {
                        outside.put(entity, rectangle);
                        outsideHandled = true;
                    }
                }
            }
        }
    }

    public void remove(Entity entity) {
        // An entity that was never added gives null here and nothing changes.
        Rectangle rectangle = all.remove(entity);
        if (rectangle != null) {
            int maxR = rectangle.getMaxRow();
            int maxC = rectangle.getMaxCol();
            boolean outsideHandled = false;
            for (int r = rectangle.getMinRow(); r < maxR; r++) {
                for (int c = rectangle.getMinCol(); c < maxC; c++) {
                    try {
                        grid[r][c].remove(entity);
                    } catch (ArrayIndexOutOfBoundsException ex) {
                        if (!outsideHandled) {
                            outside.remove(entity);
                            outsideHandled = true;
                        }
                    }
                }
            }
        }
    }

    public void update(Entity entity, Rectangle rectangle) {
        // Removing first clears the cells of the old rectangle; adding alone would leave the
        // entity in cells it no longer covers.
        remove(entity);
        add(entity, rectangle);
    }

    public Set<Entity> getSet(Rectangle rectangle) {
        // A Set keeps an entity that spans several cells from appearing more than once.
        Set<Entity> entities = DefaultEntity.newSet();
        int maxR = rectangle.getMaxRow();
        int maxC = rectangle.getMaxCol();
        boolean outsideHandled = false;
        for (int r = rectangle.getMinRow(); r < maxR; r++) {
            for (int c = rectangle.getMinCol(); c < maxC; c++) {
                try {
                    for (Map.Entry<Entity, Rectangle> e : grid[r][c].entrySet())
                        if (rectangle.intersects(e.getValue()))
                            entities.add(e.getKey());
                } catch (ArrayIndexOutOfBoundsException ex) {
                    // Outside entries are scanned only when the query itself reaches past the
                    // grid, and at most once per query.
                    if (!outsideHandled) {
                        for (Map.Entry<Entity, Rectangle> e : outside.entrySet())
                            if (rectangle.intersects(e.getValue()))
                                entities.add(e.getKey());
                        outsideHandled = true;
                    }
                }
            }
        }
        return entities;
    }

    /**
     * Same walk as getSet, but returns the first intersecting entity of type cls, or null.
     * Iteration order inside a concurrent map is unspecified, so which of several matches comes
     * back is not fixed.
     */
    public Entity getEntity(Rectangle rectangle, Class<? extends Entity> cls) {
        int maxR = rectangle.getMaxRow();
        int maxC = rectangle.getMaxCol();
        boolean outsideHandled = false;
        for (int r = rectangle.getMinRow(); r < maxR; r++) {
            for (int c = rectangle.getMinCol(); c < maxC; c++) {
                try {
                    for (Map.Entry<Entity, Rectangle> e : grid[r][c].entrySet())
                        if (rectangle.intersects(e.getValue()))
                            if (cls.isInstance(e.getKey())) {
                                return e.getKey();
                            }
                } catch (ArrayIndexOutOfBoundsException ex) {
                    if (!outsideHandled) {
                        for (Map.Entry<Entity, Rectangle> e : outside.entrySet())
                            if (rectangle.intersects(e.getValue()))
                                if (cls.isInstance(e.getKey())) {
                                    return e.getKey();
                                }
                        outsideHandled = true;
                    }
                }
            }
        }
        return null;
    }

}
