/*
 * Places a fixed 32x32 square at the given position, registers that square with the world's
 * Collision entity when created, and draws it as a light green filled box.
 */
package game.entity;

import engine.classes.Color;
import engine.classes.DefaultEntity;
import engine.classes.Point;
import engine.classes.Rectangle;
import engine.interfaces.Game;
import engine.interfaces.RenderTarget;

public class Goal extends DefaultEntity {
    private Point pos;

    public Goal(Game newGame, Point position) {
        super(newGame);
        this.pos = new Point(position);
    }

    @Override
    public String getName() {
        return "Goal";
    }

    /**
     * Looks up the Collision entity at creation time, so one must already exist in the world when
     * the goal is created.
     */
    @Override
    public void onCreate() {
        ((Collision) getWorld().findEntity(Collision.class)).add(this, new Rectangle(pos.x, pos.y, 32, 32));
    }

    @Override
    public void onDraw(RenderTarget target) {
        //draw trigger box
        target.setColor(new Color(128, 255, 128));
        // The drawn box uses the same 32x32 size as the collision rectangle, so the visible square
        // matches the trigger area.
        target.fillRectangle(new Rectangle(pos.x, pos.y, 32, 32));
    }
}
