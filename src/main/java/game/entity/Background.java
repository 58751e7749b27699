package game.entity;

import engine.classes.Color;
import engine.classes.DefaultEntity;
import engine.classes.Point;
import engine.interfaces.Game;
import engine.interfaces.Image;
import engine.interfaces.RenderTarget;

import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;

/**
 * Parallax scrolling background
 */
public class Background extends DefaultEntity {

    private static class Layer {
        Image image;
        double parallaxFactor;
        double scrollSpeed;
        double scrollPosition;
        Layer(Image newImage, double newParallaxFactor, double newScrollSpeed) {
            image = newImage;
            parallaxFactor = newParallaxFactor;
            scrollSpeed = newScrollSpeed;
            scrollPosition = 0;
        }
    }

    private List<Layer> layers = new LinkedList<Layer>();

    // constructors

    /**
     * Construct a background for the given {@link Game}.
     * 
     * @param newGame the game that started this entity
     */
    public Background(Game newGame) {
        super(newGame);
    }

    /**
     * Return the name of this entity.
     * @return the name of this entity
     */
    public String getName() {
        return "Background";
    }

    /**
     * Register for drawing and add the background layers.
     */
    public void onCreate() {
        this.getWorld().addDrawEvent(this, 1000.0);
        addLayer(getLibrary().getImage("clouds.png"),   .51, .2);
        addLayer(getLibrary().getImage("mountains3.png"), .5, 0);
        addLayer(getLibrary().getImage("water2.png"),   0,    .3);
        addLayer(getLibrary().getImage("yatl-back.png"),0,    0);
    }

    /**
     * Draw all layers tiled across the view, and advance their scrolling.
     * @param g render target to draw on
     */
    public void onDraw(RenderTarget g) {
        g.setColor(Color.BLACK);
        g.fillRectangle(getView());

        double vx = getView().x;
        for (Layer l : layers) {
            double offset = vx * l.parallaxFactor + l.scrollPosition;
            double x = offset + Math.floor((vx - offset) / l.image.getWidth()) * l.image.getWidth();
            for (double i = x; i < vx + getView().width; i += l.image.getWidth()) {
                g.drawImage(l.image, new Point(i,0));
            }
            l.scrollPosition += l.scrollSpeed;
            while (l.scrollPosition >= l.image.getWidth()) l.scrollPosition -= l.image.getWidth();
            while (l.scrollPosition < 0)                   l.scrollPosition += l.image.getWidth();
        }
    }

    /**
     * Adds a layer to this Background.
     * @param image the image of the layer
     * @param parallaxFactor how fast the layer moves relative to the view
     * @param scrollSpeed how fast the image scrolls
     */
    public void addLayer(Image image, double parallaxFactor, double scrollSpeed) {
        layers.add(new Layer(image, parallaxFactor, scrollSpeed));
        Collections.sort(layers, new Comparator<Layer>(){
            public int compare(Layer l1, Layer l2){
                return Double.compare(l2.parallaxFactor, l1.parallaxFactor);
            }
        });
    }
}
