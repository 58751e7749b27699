/*
 * Builds a 32x32 blue-tinted Dynamic body at the given position and, on creation, registers its
 * box with the Collision entity. The same rectangle object is passed, so collision works on the
 * body's own box.
 */
package game.entity;

import engine.classes.Color;
import engine.classes.Point;
import engine.classes.Rectangle;
import engine.interfaces.Game;

public class Metal extends Dynamic {
    public Metal(Game newGame, Point position) {
        super(newGame);

        this.box = new Rectangle(position.x, position.y, 32, 32);
        this.area = 1.5;
        this.color = new Color(128, 128, 255);
    }

    @Override
    public String getName() {
        return "Metal";
    }

    @Override
    public void onCreate() {
        ((Collision) getWorld().findEntity(Collision.class)).add(this, box);
    }
}
