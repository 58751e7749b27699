/*
 * Lets the player drag a rectangle with the left mouse button and shows it filled translucent red
 * where the terrain reports a collision, green otherwise.
 */
package game.entity;

import engine.classes.Color;
import engine.classes.DefaultEntity;
import engine.classes.Point;
import engine.classes.Rectangle;
import engine.enumerations.Button;
import engine.interfaces.Game;
import engine.interfaces.Keyboard;
import engine.interfaces.Mouse;
import engine.interfaces.RenderTarget;

public final class CollisionTest extends DefaultEntity {

    private boolean active;
    private Point mouseClickedPosition;
    private Rectangle testArea;

    // constructors

    public CollisionTest(Game newGame) {
        super(newGame);
    }

    public String getName() {
        return "Collision Test";
    }

    public void onCreate() {
        getWorld().addInputEvent(this);
        getWorld().addDrawEvent(this, 0);
    }

    public void onInput(Keyboard keyboard, Mouse mouse) {
        // Input off the screen is ignored, so a release outside the screen leaves the drag active
        // until a release is seen on screen.
        if (mouse.isOnScreen()) {
            // The !active test keeps a second press from moving the anchor corner mid-drag.
            if (mouse.getButtonPressed(Button.MB_LEFT) && !active) {
                active = true;
                mouseClickedPosition = mouse.getPosition();
            }
            if (mouse.getButtonReleased(Button.MB_LEFT)) {
                active = false;
            }
            if (active) {
                // Rebuilt every input frame from the fixed anchor and the current cursor.
                testArea = new Rectangle(mouseClickedPosition, mouse.getPosition());
            }
        }
    }

    public void onDraw(RenderTarget g) {
        if (active) {
            Terrain terrain = (Terrain) getWorld().findEntity(Terrain.class);
            if (terrain.collision(testArea)) {
                // Alpha 128 makes the fill about half transparent so the terrain stays visible
                // beneath it.
                g.setColor(new Color(255, 0, 0, 128));
            } else {
                g.setColor(new Color(0, 255, 0, 128));
            }
            g.fillRectangle(testArea);
        }
    }

}
