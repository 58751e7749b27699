/*
 * A fixed 32-by-32 square that, on creation, registers its area with the world's Collision entity
 * and draws itself as a light red square over that same area.
 */
package game.entity;

import engine.classes.Color;
import engine.classes.DefaultEntity;
import engine.classes.Point;
import engine.classes.Rectangle;
import engine.interfaces.Game;
import engine.interfaces.RenderTarget;

public class Trap extends DefaultEntity {

    private Point pos;

    public Trap(Game newGame, Point position) {
        super(newGame);
        this.pos = new Point(position);
    }

    public String getName() {
        return "Trap";
    }

    /**
     * Keep this rectangle equal to the one in onDraw, so the hit area matches what is drawn.
     */
    public void onCreate() {
        ((Collision)this.getWorld().findEntity(Collision.class)).add(this, new Rectangle(this.pos.x, this.pos.y, 32, 32));
    }

    public void onDraw(RenderTarget target) {
        target.setColor(new Color(255, 128, 128));
        target.fillRectangle(new Rectangle(this.pos.x, this.pos.y, 32, 32));
    }
}
