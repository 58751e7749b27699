/*
 * Turns key presses and releases into movement intent, then into forces on the parent body.
 * handleInput must run first to update the intent flags and directions. applyForces then reads
 * them and applies walk, jump, air-control or damping forces, with different strengths on the
 * ground and in the air. It finally reports the horizontal direction as the orientation.
 */
package game.behaviours;

import engine.classes.Point;
import engine.enumerations.Key;
import engine.interfaces.Keyboard;

public class PlayerInputBehaviour {

    private Parent parent;

    private Key leftKey;
    private Key rightKey;
    private Key jumpKey;
    private Key fallKey;

    /**
     * hGo and vGo record whether a horizontal or vertical key is in effect; hDir and vDir hold -1
     * for left or jump and 1 for right or fall.
     */
    private boolean hGo;
    private boolean vGo;
    private int hDir = 1;
    private int vDir = 1;

    public interface Parent {
        public Point applyForce(Point force);
        public boolean onGround();
        public void playJumpSound();
        public Point getVelocity();
        public void setOrientation(int orientation);
    }

    public PlayerInputBehaviour(Parent parent, Key left, Key right, Key jump, Key fall) {
        this.parent = parent;
        this.leftKey = left;
        this.rightKey = right;
        this.jumpKey = jump;
        this.fallKey = fall;
    }

    public void handleInput(Keyboard keyboard) {
        if (keyboard.getKeyPressed(leftKey))  { hGo = true; hDir = -1; }
        if (keyboard.getKeyPressed(rightKey)) { hGo = true; hDir = 1;  }
        // Releasing one key while the opposite key is still held switches direction instead of
        // stopping, e.g. release left with right down gives hGo true and hDir 1.
        if (keyboard.getKeyReleased(leftKey)) { if (keyboard.getKey(rightKey)) { hGo = true; hDir = 1;  } else hGo = false; }
        if (keyboard.getKeyReleased(rightKey)){ if (keyboard.getKey(leftKey))  { hGo = true; hDir = -1; } else hGo =false; }
        if (keyboard.getKeyPressed(jumpKey))  { vGo = true; vDir = -1; }
        if (keyboard.getKeyPressed(fallKey))  { vGo = true; vDir = 1;  }
        if (keyboard.getKeyReleased(jumpKey)) { if (keyboard.getKey(fallKey)) { vGo = true; vDir = 1;  } else vGo = false; }
        if (keyboard.getKeyReleased(fallKey)) { if (keyboard.getKey(jumpKey)) { vGo = true; vDir = -1; } else vGo = false; }
    }

    public void applyForces() {
        if (parent.onGround()) {
            if (hGo) {
                parent.applyForce(new Point(hDir, 0));
            } else {
                // With no horizontal input on the ground, 0.2 of the flipped velocity is applied,
                // ten times the 0.02 used in the air.
                parent.applyForce(parent.getVelocity().flip().scale(.2));
            }
            // The jump force of -6 and its sound repeat on every call while jump is held and the
            // body stays grounded.
            if (vGo && vDir == -1) {
                parent.applyForce(new Point(0, vDir * 6));
                parent.playJumpSound();
            }
        } else {
            if (hGo) {
                parent.applyForce(new Point(hDir * .3, 0));
            } else {
                parent.applyForce(parent.getVelocity().flip().scale(.02));
            }
            if (vGo) {
                // In the air, holding jump adds a small upward push of -0.1 and holding fall adds
                // 0.2.
                if (vDir == -1) {
                    parent.applyForce(new Point(0, vDir * .1));
                } else {
                    parent.applyForce(new Point(0, vDir * .2));
                }
            }
        }
        // hDir keeps its last value after keys are released, so the orientation passed on is
        // always -1 or 1, never 0.
        parent.setOrientation(hDir);
    }
}
