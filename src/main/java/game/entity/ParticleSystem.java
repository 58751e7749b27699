/*
 * Spawns bursts of randomly coloured particles at the mouse while the left button is held, moves
 * each one with its own random constant acceleration, and removes it after a fixed number of move
 * ticks. Input, movement and drawing are three registered callbacks that all work on the shared
 * particles list.
 */
package game.entity;

import engine.classes.Color;
import engine.classes.DefaultEntity;
import engine.classes.Point;
import engine.enumerations.Button;
import engine.interfaces.Game;
import engine.interfaces.Keyboard;
import engine.interfaces.Mouse;
import engine.interfaces.RenderTarget;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class ParticleSystem extends DefaultEntity {
    /**
     * Holds position, velocity and acceleration. Velocity starts at zero, and the acceleration
     * stays fixed for the particle's whole life.
     */
    private class Particle {
        private double x;
        private double y;
        private double dx;
        private double dy;
        private double ddx;
        private double ddy;
        private int life;
        private Color color;

        private Particle(double nx, double ny, Color nc) {
            x = nx;
            y = ny;
            dx = 0;
            dy = 0;
            // Each acceleration component falls in [-0.125, 0.125), because (random - 0.5) spans
            // [-0.5, 0.5) and is then divided by 4.
            ddx = (Math.random() - 0.5) / 4;
            ddy = (Math.random() - 0.5) / 4;
            // Counted down once per move; see onMove for the exact number of ticks a particle
            // lasts.
            life = 15;
            color = nc;
        }
    }

    private List<Particle> particles;

    public ParticleSystem(Game newGame) {
        super(newGame);
        particles = new LinkedList<>();
    }

    @Override
    public void onCreate() {
        getWorld().addInputEvent(this);
        getWorld().addMoveEvent(this);
        // Draw depth 10.
        getWorld().addDrawEvent(this, 10);
    }

    @Override
    public void onInput(Keyboard keyboard, Mouse mouse) {
        if (!mouse.isOnScreen()) {
            return;
        }

        if (!mouse.getButton(Button.MB_LEFT)) {
            return;
        }

        // Adds 20 particles on every input tick while the button stays down, so holding it adds 20
        // more each tick.
        for (int i = 0; i < 20; i++) {
            particles.add(new Particle(
                    mouse.getX(),
                    mouse.getY(),
                    new Color((int) (Math.random() * 255), (int) (Math.random() * 255), (int) (Math.random() * 255))
            ));
        }
    }

    @Override
    public void onMove() {
        // An explicit iterator is used so that expired particles can be removed during traversal
        // without a ConcurrentModificationException.
        Iterator<Particle> it = particles.iterator();
        while (it.hasNext()) {
            Particle p = it.next();
            // Position is advanced with the old velocity before velocity is updated, so on the
            // first move a new particle does not move at all, since dx and dy start at 0.
            p.x = p.x + p.dx;
            p.y = p.y + p.dy;
            p.dx = p.dx + p.ddx;
            p.dy = p.dy + p.ddy;
            // Post-decrement tests the value before it drops. Life 15 passes the check at 15, 14,
            // …, 1 and is removed on the 16th move, when the check sees 0.
            if (p.life-- == 0) {
                it.remove();
            }
        }
    }

    @Override
    public void onDraw(RenderTarget target) {
        for (Particle p : particles) {
            target.setColor(p.color);
            target.drawPoint(new Point(p.x, p.y));
        }
    }
}
