/*
 * Defines a movable box with velocity, mass, area and colour. applyField and applyForce change the
 * velocity directly and return the reaction force, and onDraw fills the box with the current
 * colour.
 */
package game.entity;

import engine.classes.Color;
import engine.classes.DefaultEntity;
import engine.classes.Point;
import engine.classes.Rectangle;
import engine.interfaces.Game;
import engine.interfaces.RenderTarget;

public class Dynamic extends DefaultEntity {
    protected Rectangle box;
    protected Point vel;
    protected double mass;
    protected double area;
    protected Color color;

    public Dynamic(Game newGame) {
        super(newGame);

        this.box = new Rectangle();
        this.vel = new Point(0, 0);
        this.mass = 1;
        this.area = 1;
        this.color = new Color(128, 128, 128);
    }

    public Point getCenterOfMass() {
        return box.getCenter();
    }

    /**
     * The force is the field scaled by area, so a field (2,0) on area 1 gives force (2,0).
     */
    public Point applyField(Point field) {
        Point force = field.scale(area);
        return applyForce(force);
    }

    //returns the reaction force
    public Point applyForce(Point force) {
        // Dividing by mass and adding straight to vel gives a velocity change per call, with no
        // time step; force (2,0) with mass 2 adds (1,0) and returns (-2,0).
        Point accel = force.div(mass);
        vel = vel.add(accel);
        return force.flip();
    }

    public void glow(Color color) {
        this.color = color;
    }

    @Override
    public void onDraw(RenderTarget target) {
        target.setColor(color);
        target.fillRectangle(box);
    }
}
