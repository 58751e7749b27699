/*
 * Provides a toggleable developer console that reads typed text and runs fixed commands on the
 * world. Releasing the back-quote key opens it, clearing the keyboard string and capping its
 * length at 64. While it is open, onInput copies the keyboard string each call and onDraw shows it
 * in a strip at the bottom of the view. Escape closes the console, and Enter closes it and passes
 * the captured text to handleCommand, which reloads levels, toggles terrain drawing or starts and
 * stops music.
 */
package game.entity;

import engine.classes.Color;
import engine.classes.DefaultEntity;
import engine.classes.Point;
import engine.classes.Rectangle;
import engine.enumerations.Key;
import engine.interfaces.Entity;
import engine.interfaces.Game;
import engine.interfaces.Keyboard;
import engine.interfaces.Mouse;
import engine.interfaces.RenderTarget;

public class Console extends DefaultEntity {
    /**
     * Holds the text copied from the keyboard buffer while the console is open; it is both what is
     * drawn and what Enter executes.
     */
    private String string = "";
    private boolean focus = false;

    public Console(Game newGame) {
        super(newGame);
    }

    @Override
    public void onCreate() {
        getWorld().addInputEvent(this);
    }

    @Override
    public void onInput(Keyboard keyboard, Mouse mouse) {
        // Opening needs a key release, and closing needs a key press, so one stroke of back-quote
        // cannot both open and close in the same call.
        if (!focus && keyboard.getKeyReleased(Key.VK_BACK_QUOTE)) {
            keyboard.setStringBufferLength(64);
            keyboard.setString("");
            focus = true;
            // The draw event exists only while the console is open, so nothing is drawn when it is
            // closed.
            getWorld().addDrawEvent(this, 0);
        }
        // Escape discards the typed text without running it.
        if (focus && keyboard.getKeyPressed(Key.VK_ESCAPE)) {
            focus = false;
            getWorld().removeDrawEvent(this);
        }
        if (focus && keyboard.getKeyPressed(Key.VK_ENTER)) {
            focus = false;
            getWorld().removeDrawEvent(this);
            // The command is the text copied on an earlier call, because the refresh at the end of
            // this method runs after this check and only while focus is still true.
            handleCommand(string);
        }
        if (focus) {
            string = keyboard.getString();
        }
    }

    /**
     * Matches are exact and case-sensitive, so "Restart" or a trailing space falls through to the
     * unknown-command message.
     */
    private void handleCommand(String command) {
        if (command.equals("restart")) {
            System.out.println("Restarting game");
            getWorld().loadEntities("yatl-mask.png");
        } else if (command.equals("next")) {
            System.out.println("Going to next level");
            getWorld().loadEntities("test-level-scroll.png");
        } else if (command.equals("show terrain")) {
            System.out.println("Showing terrain");
            // Terrain is registered at depth 999 and metal, goal and trap entities at 998, so each
            // group shares one draw layer.
            getWorld().addDrawEvent(getWorld().findEntity(Terrain.class), 999);
            for (Entity e : getWorld().findEntities(Metal.class)) {
                getWorld().addDrawEvent(e, 998);
            }
            for (Entity e : getWorld().findEntities(Goal.class)) {
                getWorld().addDrawEvent(e, 998);
            }
            for (Entity e : getWorld().findEntities(Trap.class)) {
                getWorld().addDrawEvent(e, 998);
            }
        } else if (command.equals("hide terrain")) {
            System.out.println("Hiding terrain");
            // Removes the same four groups of draw events that "show terrain" adds.
            getWorld().removeDrawEvent(getWorld().findEntity(Terrain.class));
            for (Entity e : getWorld().findEntities(Metal.class)) {
                getWorld().removeDrawEvent(e);
            }
            for (Entity e : getWorld().findEntities(Goal.class)) {
                getWorld().removeDrawEvent(e);
            }
            for (Entity e : getWorld().findEntities(Trap.class)) {
                getWorld().removeDrawEvent(e);
            }
        } else if (command.equals("start music")) {
            System.out.println("Starting music");
            getAudio().setMusic(getLibrary().getMusic("background.mid"));
        } else if (command.equals("stop music")) {
            System.out.println("Stopping music");
            // Passing null to setMusic is how music is stopped.
            getAudio().setMusic(null);
        } else {
            System.out.println("Unknown command: " + command);
        }
    }

    @Override
    public void onDraw(RenderTarget target) {
        // Saving and then resetting the transform draws the overlay in view coordinates, whatever
        // camera transform is active; transformPop restores it at the end.
        target.transformPush();
        target.transformReset();

        target.setColor(new Color(0, 0, 0, 128));
        // A 16-pixel strip across the bottom of the view, drawn black with alpha 128 so the level
        // shows through.
        target.fillRectangle(new Rectangle(
                0,
                getView().height - 16,
                getView().width,
                16
        ));

        target.setColor(Color.WHITE);
        target.setFont("Courier New", 12);

        // The text baseline sits 4 pixels above the bottom edge, inside the 16-pixel strip.
        target.drawString(">>> " + string, new Point(
                0,
                getView().height - 4
        ));

        target.transformPop();
    }
}
