package game.entity;

import engine.classes.DefaultEntity;
import engine.classes.Rectangle;
import engine.implementation.SimpleRenderTarget;
import engine.interfaces.Game;
import engine.interfaces.RenderTarget;

import game.utility.LevelLoader;

/**
 * The Camera
 */
public class Camera extends DefaultEntity {

    // constructors

    /**
     * Construct a camera for the given {@link Game}.
     * 
     * @param newGame the game that started this entity
     */
    public Camera(Game newGame) {
        super(newGame);
    }

    /**
     * Register for drawing.
     */
    public void onCreate() {
        getWorld().addDrawEvent(this, Double.POSITIVE_INFINITY);
    }

    public void follow(Rectangle box) {
        Rectangle view = this.getView();
        double xBorder = view.width / 8.0 * 3;
        double yBorder = view.height / 8.0 * 3;
        if (box.x < (view.x + xBorder)) view.x = box.x - xBorder;
        if (box.x + box.width > (view.x + view.width - xBorder)) view.x = box.x + box.width + xBorder - view.width;
        if (box.y < (view.y + yBorder)) view.y = box.y - yBorder;
        if (box.y + box.height > (view.y + view.height - yBorder)) view.y = box.y + box.height + yBorder - view.height;

        if (view.x < 0) view.x = 0;
        if (view.y < 0) view.y = 0;
        if (view.x > LevelLoader.getWidth() - view.width)   view.x = LevelLoader.getWidth() - view.width;
        if (view.y > LevelLoader.getHeight() - view.height) view.y = LevelLoader.getHeight() - view.height;
    }

    /**
     * Translate the render target to the view and clip drawing to it.
     * @param g a {@link SimpleRenderTarget}
     */
    public void onDraw(RenderTarget g) {
        Rectangle view = this.getView();
        g.transformAddTranslation(-view.x, -view.y);
        ((SimpleRenderTarget)g).getGraphics().setClip((int)view.x, (int)view.y, (int)view.width, (int)view.height);
    }

}
