/*
 * Chooses which animation the player shows on each update, based on state read from a parent
 * object. Orientation picks the left or right set, and then the choice depends on ground contact.
 * On the ground, movement input and horizontal velocity choose walk, slide or idle. In the air,
 * vertical velocity chooses jump or fall. The chosen frame array is handed back through the
 * parent's setAnimation, and nothing else is stored between calls.
 */
package game.behaviours;

import engine.classes.Point;
import engine.interfaces.Image;

public class PlayerAnimationBehaviour {

    private Parent parent;

    private Image[] walkLeftAnimation;
    private Image[] slideLeftAnimation;
    private Image[] idleLeftAnimation;
    private Image[] jumpLeftAnimation;
    private Image[] fallLeftAnimation;
    private Image[] walkRightAnimation;
    private Image[] slideRightAnimation;
    private Image[] idleRightAnimation;
    private Image[] jumpRightAnimation;
    private Image[] fallRightAnimation;

    /**
     * Callbacks the behaviour reads player state from, plus the setter it writes the chosen frame
     * array into.
     */
    public interface Parent {
        public boolean onGround();
        public boolean tryingToMove();
        public Point getVelocity();
        public int getOrientation();
        public void setAnimation(Image[] animation);
    }

    /**
     * animations needs at least ten entries, left set at indices 0 to 4 and right set at 5 to 9,
     * each in the order walk, slide, idle, jump, fall; a shorter array throws
     * ArrayIndexOutOfBoundsException here.
     */
    public PlayerAnimationBehaviour(Parent parent, Image[][] animations) {
        this.parent = parent;
        this.walkLeftAnimation = animations[0];
        this.slideLeftAnimation = animations[1];
        this.idleLeftAnimation = animations[2];
        this.jumpLeftAnimation = animations[3];
        this.fallLeftAnimation = animations[4];
        this.walkRightAnimation = animations[5];
        this.slideRightAnimation = animations[6];
        this.idleRightAnimation = animations[7];
        this.jumpRightAnimation = animations[8];
        this.fallRightAnimation = animations[9];
    }

    /**
     * Only orientations -1 and 1 are handled; any other value makes no setAnimation call, so the
     * previous animation stays.
     */
    public void update() {
        switch (parent.getOrientation()) {
            case -1:
                if (parent.onGround()) {
                    if (parent.tryingToMove()) {
                        parent.setAnimation(walkLeftAnimation);
                    } else {
                        // With no movement input, any nonzero horizontal velocity means the player
                        // is still coasting, so slide is shown; only an exact 0 gives idle.
                        if (parent.getVelocity().x != 0) {
                            parent.setAnimation(slideLeftAnimation);
                        } else {
                            parent.setAnimation(idleLeftAnimation);
                        }
                    }
                } else {
                    // Negative y is the direction the jump force in PlayerInputBehaviour pushes,
                    // so rising shows jump and zero or positive y shows fall.
                    if (parent.getVelocity().y < 0) {
                        parent.setAnimation(jumpLeftAnimation);
                    } else {
                        parent.setAnimation(fallLeftAnimation);
                    }
                }
                break;
            case 1:
                if (parent.onGround()) {
                    if (parent.tryingToMove()) {
                        parent.setAnimation(walkRightAnimation);
                    } else {
                        if (parent.getVelocity().x != 0) {
                            parent.setAnimation(slideRightAnimation);
                        } else {
                            parent.setAnimation(idleRightAnimation);
                        }
                    }
                } else {
                    if (parent.getVelocity().y < 0) {
                        parent.setAnimation(jumpRightAnimation);
                    } else {
                        parent.setAnimation(fallRightAnimation);
                    }
                }
                break;
        }
    }
}
