/*
 * Draws an overlay bar across the top of the view showing the current and target frame rate on the
 * left and the world's entity count from the middle. It draws in screen space by clearing the
 * transform and restoring it afterwards.
 */
package game.entity;

import engine.classes.Color;
import engine.classes.DefaultEntity;
import engine.classes.Point;
import engine.classes.Rectangle;
import engine.interfaces.Game;
import engine.interfaces.RenderTarget;

public class HeadsUpDisplay extends DefaultEntity {
    public HeadsUpDisplay(Game newGame) {
        super(newGame);
    }

    @Override
    public String getName() {
        return "Heads Up Display";
    }

    @Override
    public void onCreate() {
        // Registers for drawing at depth 0.
        getWorld().addDrawEvent(this, 0);
    }

    @Override
    public void onDraw(RenderTarget target) {
        // Saves the current transform and then clears it, so the bar stays fixed to the screen
        // instead of moving with world coordinates.
        target.transformPush();
        target.transformReset();

        // Alpha 128 makes the 16-pixel strip half transparent, so the scene stays visible
        // underneath the text.
        target.setColor(new Color(0, 0, 0, 128));
        target.fillRectangle(new Rectangle(
                0,
                0,
                getView().width,
                16
        ));

        target.setColor(Color.WHITE);
        target.setFont("Courier New", 12);

        // The y of 12 is the text baseline, which keeps 12-point text inside the 16-pixel strip.
        target.drawString(
                "FPS: " +
                        getClock().getCurrentFps() +
                        "/" +
                        getClock().getTargetFps(),
                new Point(
                        0,
                        12
                )
        );

        target.drawString("Entities: " + getWorld().getEntityCount(),
                new Point(
                        getView().width / 2.0,
                        12
                )
        );

        // Restores the transform saved above so that later draws get their usual transform back.
        target.transformPop();
    }
}
