/*
 * Drives the player body. Each input tick applies keyboard forces and gravity, clamps velocity and
 * updates the animation choice. Each move tick sweeps the box through the terrain and makes the
 * camera follow. Each draw tick draws the current animation frame. On creation it also spawns its
 * own MagRay and Camera and finds the Terrain. It implements both behaviour Parent interfaces, so
 * those behaviours read velocity, ground contact and orientation from it and set the animation and
 * orientation through it.
 */
package game.entity;

import engine.classes.Color;
import engine.classes.Point;
import engine.classes.Rectangle;
import engine.enumerations.Key;
import engine.interfaces.Game;
import engine.interfaces.Image;
import engine.interfaces.Keyboard;
import engine.interfaces.Mouse;
import engine.interfaces.RenderTarget;
import engine.interfaces.Sound;

import game.behaviours.PlayerAnimationBehaviour;
import game.behaviours.PlayerInputBehaviour;

public class Player extends Dynamic implements PlayerInputBehaviour.Parent, PlayerAnimationBehaviour.Parent {

    private Camera camera;
    private PlayerInputBehaviour input;
    private PlayerAnimationBehaviour animation;
    private MagRay magRay;
    private Terrain terrain;

    /**
     * Both fields are static and shared by every Player instance. The constructor reloads
     * jumpSound, and setAnimation overwrites currentAnimation for all players.
     */
    private static Sound jumpSound;
    private static Image[] currentAnimation;
    /**
     * A fractional frame position. It is floored when a frame is drawn.
     */
    private double frameIndex;
    private int orientation = 1;

    public Player(Game newGame, Point position) {
        super(newGame);
        jumpSound = getLibrary().getSound("character/land.wav");
        this.box = new Rectangle(position.x, position.y, 32, 64);
        this.mass = 1;
        this.color = new Color(96, 128, 64);
        this.frameIndex = 0;
    }

    @Override
    public String getName() {
        return "Player";
    }

    @Override
    public void onCreate() {
        getWorld().addInputEvent(this);
        getWorld().addMoveEvent(this);
        getWorld().addDrawEvent(this, 50);
        magRay = new MagRay(getGame());
        magRay.setOwner(this);
        getWorld().createEntity(magRay);
        camera = new Camera(getGame());
        getWorld().createEntity(camera);
        // Terrain must already exist in the world when the player is created, because onMove and
        // onGround use this reference.
        terrain = (Terrain) getWorld().findEntity(Terrain.class);
        input = new PlayerInputBehaviour(this, Key.VK_A, Key.VK_D, Key.VK_W, Key.VK_S);
        // Ten frame arrays: indices 0–4 use the left-facing images and 5–9 the matching
        // right-facing ones. Each side has three idle entries followed by jump and fall.
        Image[][] animations = {
                getLibrary().getImage("character/idle-left.png", 64).getFrames(),
                getLibrary().getImage("character/idle-left.png", 64).getFrames(),
                getLibrary().getImage("character/idle-left.png", 64).getFrames(),
                getLibrary().getImage("character/jump-left.png", 64).getFrames(),
                getLibrary().getImage("character/fall-left.png", 64).getFrames(),
                getLibrary().getImage("character/idle-right.png", 64).getFrames(),
                getLibrary().getImage("character/idle-right.png", 64).getFrames(),
                getLibrary().getImage("character/idle-right.png", 64).getFrames(),
                getLibrary().getImage("character/jump-right.png", 64).getFrames(),
                getLibrary().getImage("character/fall-right.png", 64).getFrames()
        };
        animation = new PlayerAnimationBehaviour(this, animations);
        // Called once here so that currentAnimation, which onDraw reads, can be set before the
        // first draw.
        animation.update();
    }

    @Override
    public void onInput(Keyboard keyboard, Mouse mouse) {
        input.handleInput(keyboard);
        input.applyForces();
        // Gravity adds 0.25 to vertical velocity each input tick, after the input forces.
        applyForce(new Point(0, 0.25));

        //cap velocity
        if (vel.x > 3) {
            vel.x = 3;
        } else if (vel.x < -3) {
            vel.x = -3;
        }
        if (vel.y > 8) {
            vel.y = 8;
        } else if (vel.y < -8) {
            vel.y = -8;
        }

        // Runs after clamping, so the animation choice sees the capped velocity.
        animation.update();

        System.out.println("onGround: " + onGround());
    }

    @Override
    public void onMove() {
        terrain.sweep(box, vel, 0, 0.95);
        // The camera follows after the sweep, so it tracks the box as this tick left it.
        camera.follow(box);
    }

    @Override
    public void onDraw(RenderTarget target) {
        // Wraps to frame 0 when the index passes the end. This also covers a switch to a shorter
        // animation while the index is high.
        if (frameIndex >= currentAnimation.length) frameIndex = 0;
        try {
            // The image is drawn 16 pixels left of the box's top-left corner. Exceptions from the
            // draw are caught and only the animation length is printed.
            target.drawImage(currentAnimation[(int) Math.floor(frameIndex)], box.getTopLeft().add(new Point(-16, 0)));
        } catch (Exception e) {
            System.out.println(currentAnimation.length);
        }
        // Adding 1/16 per draw holds each frame for 16 draws. A 4-frame animation therefore loops
        // every 64 draws.
        frameIndex += 0.0625;
    }

    @Override
    public boolean onGround() {
        return terrain.collision(new Rectangle(
                box.x,
                box.y + box.height,
                box.width,
                1
        ));
    }

    @Override
    public void playJumpSound() {
        getAudio().playSound(jumpSound);
    }

    @Override
    public Point getVelocity() {
        return vel;
    }

    @Override
    public boolean tryingToMove() {
        // Always reports false to the behaviours.
        return false;
    }

    @Override
    public int getOrientation() {
        return orientation;
    }

    @Override
    public void setAnimation(Image[] animation) {
        currentAnimation = animation;
    }

    @Override
    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }
}
