package engine.interfaces;

import engine.classes.Circle;
import engine.classes.Color;
import engine.classes.Line;
import engine.classes.Point;
import engine.classes.Polygon;
import engine.classes.Rectangle;

/**
 * Drawing target for 2D graphics.
 */
public interface RenderTarget {

    /**
     * Set the current color that will be used by all future drawing calls
     * using this target.
     *
     * @param color the new color to use
     */
    void setColor(Color color);

    /**
     * Return the current color of this object.
     *
     * @return the current color
     */
    Color getColor();

    /**
     * Set the font to use for all text printed to this object from now on.
     * @param fontName the name of the font
     * @param size the size of the font
     */
    void setFont(String fontName, int size);

    /**
     * Reset the transform applied to this target.
     */
    void transformReset();

    /**
     * Remember the current transform. A later call to {@link #transformPop()}
     * will reset the current transform to this one.
     *
     * @see #transformPop()
     */
    void transformPush();

    /**
     * Reset the current transformation to the one remembered by the last
     * {@link #transformPush()}.
     *
     * @see #transformPush()
     */
    void transformPop();

    /**
     * Add a new translation to the current transformation.
     *
     * @param x value added to every x coordinate
     * @param y value added to every y coordinate
     */
    void transformAddTranslation(double x, double y);

    /**
     * Add a scaling to the current transformation.
     *
     * @param x value to scale the x location of each pixel by
     * @param y value to scale the y location of each pixel by
     */
    void transformAddScale(double x, double y);

    /**
     * Add a rotation to the current transformation.
     *
     * @param angle radian measurement to rotate by
     * @param x rotation origin x coordinate
     * @param y rotation origin y coordinate
     */
    void transformAddRotation(double angle, double x, double y);

    /**
     * Add a shear to the current transformation.
     *
     * @param x amount to shear along the x axis
     * @param y amount to shear along the y axis
     */
    void transformAddShear(double x, double y);

    /**
     * Draw an image on this render target.
     * @param image Image object to draw
     * @param topLeftPixel top left corner of the image
     */
    void drawImage(Image image, Point topLeftPixel);

    /**
     * Draw a string on this target at the given point.
     * @param s string to draw
     * @param topLeftPixel position of the text
     */
    void drawString(String s, Point topLeftPixel);

    /**
     * Draw a single pixel to this render target.
     *
     * @param pixel the pixel to draw
     */
    void drawPoint(Point pixel);

    /**
     * Draw a line using the current color.
     *
     * @param line the line to draw from its starting point to its
     * ending point
     */
    void drawLine(Line line);

    /**
     * Draw a rectangle outline using the current color.
     *
     * @param rect rectangle to draw outlined
     */
    void drawRectangle(Rectangle rect);

    /**
     * Draw a circle outline using the current color.
     *
     * @param circle circle to draw outlined
     */
    void drawCircle(Circle circle);

    /**
     * Draw a polygon outline using the current color.
     * @param polygon polygon to draw outlined
     */
    void drawPolygon(Polygon polygon);

    /**
     * Fill a polygon in this render target using the current color.
     * @param polygon polygon to fill
     */
    void fillPolygon(Polygon polygon);

    /**
     * Fill a rectangle in this render target using the current color.
     * @param rectangle rectangle to fill
     */
    void fillRectangle(Rectangle rectangle);

    /**
     * Fill a circle in this render target using the current color.
     * @param circle circle to fill
     */
    void fillCircle(Circle circle);

}
