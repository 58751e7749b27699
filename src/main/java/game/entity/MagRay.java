/*
 * Projects a cone-shaped magnetic beam from an owner toward the mouse and pushes or pulls Metal
 * entities inside it. Each input call reads the owner's centre, the unit direction to the mouse,
 * and whether space is held, which selects the repelling mode. While the left button is down, it
 * collects entities from the Collision entity inside a square of side twice the radius and calls
 * interact on each Metal that is also a Dynamic. interact applies a force to the target and passes
 * the reaction force to the owner. onDraw draws the beam as arcs, using the centre and direction
 * saved by the last input call.
 */
package game.entity;

import engine.classes.DefaultEntity;
import engine.classes.Point;
import engine.classes.Rectangle;
import engine.enumerations.Button;
import engine.enumerations.Key;
import engine.implementation.SimpleRenderTarget;
import engine.interfaces.Entity;
import engine.interfaces.Game;
import engine.interfaces.Keyboard;
import engine.interfaces.Mouse;
import engine.interfaces.RenderTarget;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.Arc2D;
import java.awt.geom.Point2D;
import java.util.Set;

public class MagRay extends DefaultEntity {
    /**
     * Until setOwner is called, the beam is anchored to a fresh Dynamic created in the
     * constructor.
     */
    private Dynamic owner;
    private boolean isAttractor;
    private double radius;

    private Point center;
    private Point beamDir;

    private double spread = 0.5;
    /**
     * Computed once from the initial spread, so changing spread alone leaves the cone test
     * unchanged.
     */
    private double spreadSqr = spread * spread;
    static final boolean debug = false;

    public MagRay(Game newGame) {
        super(newGame);
        owner = new Dynamic(getGame());
        isAttractor = true;
        radius = 125;
    }

    @Override
    public String getName() {
        return "MagRay";
    }

    @Override
    public void onCreate() {
        getWorld().addInputEvent(this);
        getWorld().addDrawEvent(this, 10);
    }

    private void interact(Dynamic other) {
        // Pointing from the beam centre to the target, dir gives both the distance and the line
        // along which the force acts.
        Point dir = other.getCenterOfMass().sub(center);
        double dist = dir.magnitude();

        if (!(dist < radius)) {
            return;
        }

        //calculate magnetic property density distribution on beam
        double density;
        if (isAttractor) {
            // The attracting density grows with distance, up to 0.3 at the radius, while the
            // repelling density falls from 1 at the centre to 0 at the radius; for dist 50 and
            // radius 125, attracting gives 0.12.
            density = dist / radius * 0.3;
        } else {
            density = (radius - dist) / radius;
        }

        //construct rotation matrix to rotate relDir target's x-dir as center's beamDir
        double[][] rotMatrix = {
                {beamDir.x, beamDir.y},
                {-beamDir.y, beamDir.x}
        };
        //transform relative dir
        Point relDir = dir.transformation(rotMatrix);

        //check whether the target point is in front of the beam
        if (!(relDir.x > 0)) {
            return;
        }

        //check whether the target point is in the beam
        double gradSqr = relDir.y * relDir.y / (relDir.x * relDir.x);
        if (!(gradSqr < spreadSqr))
            return;

        //lower the density with how close the target is to the ends
        density *= (spreadSqr - gradSqr) / spreadSqr;

        //calculate the attracting/repelling force
        Point field = dir.scale(density/dist);
        //flip the field direction for attracting
        if (isAttractor) {
            field = field.flip();
        }
        //apply force to other and dump reaction force to owner
        Point reactionForce = other.applyField(field);
        owner.applyForce(reactionForce);
    }

    @Override
    public void onInput(Keyboard keyboard, Mouse mouse) {
        center = owner.getCenterOfMass();
        Point mousePos = mouse.getPosition();
        beamDir = mousePos.sub(center).unit();
        // Holding space switches to repelling; otherwise the beam attracts.
        isAttractor = !keyboard.getKey(Key.VK_SPACE);

        double diameter = 2 * radius;
        Rectangle bounds = new Rectangle(
                center.x - radius,
                center.y - radius,
                diameter,
                diameter
        );

        //Mouse Click Interaction
        if (mouse.getButton(Button.MB_LEFT)) {
            // Only entities in the square around the centre are tested; interact then applies the
            // exact circle and cone checks.
            Set<Entity> set = ((Collision) getWorld().findEntity(Collision.class)).getSet(bounds);
            for (Entity e : set) {
                if (e instanceof Dynamic && e instanceof Metal) {
                    interact((Metal)e);
                }
            }
        }
    }

    @Override
    public void onDraw(RenderTarget target) {
        //draws directly on the underlying Graphics2D
        Graphics2D g = ((SimpleRenderTarget) target).getGraphics();

        //mag beam
        for (int r = 50; r <= radius; r = (int)(r * 1.5)) {
            Arc2D arc = new Arc2D.Double();
            arc.setArcByCenter(
                    center.x,
                    center.y,
                    r,
                    0,
                    0,
                    Arc2D.OPEN
            );

            Point dir = beamDir.scale(r);
            // The flange is perpendicular to the beam at the tip and scaled by spread, so the two
            // flange points mark the cone's edges at radius r.
            Point flange = dir.normal().scale(spread);
            Point2D.Double beamTip = new Point2D.Double(dir.add(center).x, dir.add(center).y);
            Point2D.Double beamTipR = new Point2D.Double(beamTip.x + flange.x, beamTip.y + flange.y);
            Point2D.Double beamTipL = new Point2D.Double(beamTip.x - flange.x, beamTip.y - flange.y);
            // The arc's start and end angles are taken from the two edge points relative to its
            // centre, so it spans the cone width.
            arc.setAngles(beamTipR.x, beamTipR.y, beamTipL.x, beamTipL.y);

            BasicStroke stroke = new BasicStroke(1);
            g.setStroke(stroke);
            GradientPaint paint;
            if (isAttractor) {
                // The cyclic gradient runs from transparent at the left edge to full colour at the
                // beam tip and repeats mirrored beyond it, so both edges fade; green means
                // attracting and red repelling.
                paint = new GradientPaint(
                        beamTipL, new Color(0, 0, 0, 0),
                        beamTip, new Color(0, 255, 0, 255),
                        true
                );
            } else {
                paint = new GradientPaint(
                        beamTipL, new Color(0, 0, 0, 0),
                        beamTip, new Color(255, 0, 0, 255),
                        true
                );
            }
            g.setPaint(paint);

            // The antialiasing hint is saved and restored around the draw so other drawing on the
            // shared Graphics2D is unaffected.
            Object antialiasing = g.getRenderingHint(RenderingHints.KEY_ANTIALIASING);
            g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            g.draw(arc);
            g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, antialiasing);
        }
    }

    public void setOwner(Dynamic owner) {
        this.owner = owner;
    }
}
