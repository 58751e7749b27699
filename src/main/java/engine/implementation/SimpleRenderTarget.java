package engine.implementation;

import engine.classes.Circle;
import engine.classes.Color;
import engine.classes.Line;
import engine.classes.Point;
import engine.classes.Polygon;
import engine.classes.Rectangle;
import engine.interfaces.Image;
import engine.interfaces.RenderTarget;

import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.util.Stack;

/**
 * A rendering area implemented by a single on-screen rendering context.
 */
public class SimpleRenderTarget implements RenderTarget
{
	/**
	 * The rendering context for this target.
	 */
	private Graphics2D graphics;

	/**
	 * A stack of transformations for this render target.
	 */
	private Stack<AffineTransform> transformStack;

	/**
	 * Constructs a simple rendering area with a single rendering context.
	 * 
	 * @param newGraphics
	 *            The graphics object used to render objects onto this surface.
	 */
	public SimpleRenderTarget(Graphics2D newGraphics)
	{
		transformStack = new Stack<AffineTransform>();
		graphics = newGraphics;
	}
	
	/**
	 * Disposes this target prior to garbage collection.
	 */
	protected void finalize() throws Throwable
	{
		graphics.dispose();
	}
	

	/**
	 * Sets drawing color.
	 * 
	 * @param color
	 *            The color used for drawing.
	 */
	public final void setColor(Color color)
	{
		graphics.setColor(new java.awt.Color( color.red, color.green, color.blue, color.alpha ));
	}

	/**
	 * Get the color used for drawing.
	 * 
	 * @return The drawing color.
	 */
	public final Color getColor()
	{
		java.awt.Color currentColor = graphics.getColor();
		return new Color( currentColor.getRed(), currentColor.getGreen(), currentColor.getBlue(), currentColor.getAlpha() );
	}

	/**
	 * Reset the screen view transformation matrix.
	 */
	public final void transformReset()
	{
		graphics.setTransform(new AffineTransform());
	}

	/**
	 * Store the current transformation matrix.
	 */
	public final void transformPush()
	{
		transformStack.push(graphics.getTransform());
	}

	/**
	 * Restore the most recently saved screen view transformation matrix.
	 */
	public final void transformPop()
	{
		graphics.setTransform(transformStack.pop());
	}

	/**
	 * Translates the screen view transformation matrix.
	 * 
	 * @param offsetX
	 *            Horizontal translation amount.
	 * @param offsetY
	 *            Vertical translation amount.
	 */
	public final void transformAddTranslation(double offsetX, double offsetY)
	{
		graphics.translate(offsetX, offsetY);
	}

	/**
	 * Scales the screen view transformation matrix.
	 * 
	 * @param factorX
	 *            Horizontal scale amount.
	 * @param factorY
	 *            Vertical scale amount.
	 */
	public final void transformAddScale(double factorX, double factorY)
	{
		graphics.scale(factorX, factorY);
	}

	/**
	 * Rotates the screen view transformation matrix.
	 * 
	 * @param angle
	 *            Angle in radians to rotate about some point.
	 * @param centerX
	 *            X coordinate of rotation point.
	 * @param centerY
	 *            Y coordinate of rotation point.
	 */
	public final void transformAddRotation(double angle, double centerX, double centerY)
	{
		graphics.rotate(angle, centerX, centerY);
	}
	
	/**
	 * Shears the screen view transformation matrix.
	 * 
	 * @param shearX
	 *            Horizontal shear amount.
	 * @param shearY
	 *            Vertical shear amount.
	 */
	public final void transformAddShear(double shearX, double shearY)
	{
		graphics.shear(shearX, shearY);
	}

	/**
	 * Draws an image using the top left corner as a position reference.
	 * 
	 * @param image
	 *            The image that will be drawn.
	 * @param position
	 *            The position where the image should be drawn.
	 */
	public final void drawImage(Image image, Point position)
	{
		graphics.drawImage( ((SimpleImage)image).getImage(), (int)position.x, (int)position.y, null );
	}

	/**
	 * Draws a string using the bottom left corner as a position reference.
	 * 
	 * @param string
	 *            The string to be drawn.
	 * @param position
	 *            The position where the bottom-left corner of the string will
	 *            be drawn.
	 */
	public final void drawString(String string, Point position)
	{
		graphics.drawString( string, (int)position.x, (int)position.y );
	}
	
	/**
	 * Draws a point.
	 * 
	 * @param point
	 *            The point to be drawn.
	 */
	public final void drawPoint(Point point)
	{
		graphics.drawRect((int) point.x, (int) point.y, 0,0);
	}

	/**
	 * Draws a line.
	 * 
	 * @param line
	 *            The line to be drawn.
	 */
	public final void drawLine(Line line)
	{
		graphics.drawLine((int) line.x1, (int) line.y1, (int) line.x2, (int) line.y2);
	}

	/**
	 * Draws a rectangle shape.
	 * 
	 * @param rectangle
	 *            The rectangle to be drawn.
	 */
	public final void drawRectangle(Rectangle rectangle)
	{
		graphics.drawRect( (int)rectangle.x, (int)rectangle.y, (int)rectangle.width, (int)rectangle.height );
	}

	/**
	 * Draws a circle shape.
	 * 
	 * @param circle
	 *            The circle to be drawn.
	 */
	public final void drawCircle(Circle circle)
	{
		graphics.drawOval((int)(circle.x-circle.radius), (int)(circle.y-circle.radius), (int)(circle.radius*2), (int)(circle.radius*2));
	}

	/**
	 * Draws a polygon shape.
	 * 
	 * @param polygon
	 *            The polygon to be drawn.
	 */
	public final void drawPolygon(Polygon polygon)
	{
		graphics.drawPolygon(toAwtPolygon(polygon));
	}

	/**
	 * Draws a filled rectangle shape.
	 * 
	 * @param rectangle
	 *            The rectangle to be drawn.
	 */
	public final void fillRectangle(Rectangle rectangle)
	{
		graphics.fillRect( (int)rectangle.x, (int)rectangle.y, (int)rectangle.width, (int)rectangle.height );
	}

	/**
	 * Draws a filled circle shape.
	 * 
	 * @param circle
	 *            The circle to be drawn.
	 */
	public final void fillCircle(Circle circle)
	{
		graphics.fillOval((int)(circle.x-circle.radius), (int)(circle.y-circle.radius), (int)(circle.radius*2), (int)(circle.radius*2));
	}

	/**
	 * Draws a filled polygon shape.
	 * 
	 * @param polygon
	 *            The polygon to be drawn.
	 */
	public final void fillPolygon(Polygon polygon)
	{
		graphics.fillPolygon(toAwtPolygon(polygon));
	}

	/**
	 * Converts a polygon to an AWT polygon with integer vertices.
	 * 
	 * @param polygon
	 *            The polygon to convert.
	 * @return The AWT polygon with the same vertices.
	 */
	private static java.awt.Polygon toAwtPolygon(Polygon polygon)
	{
		java.awt.Polygon awtPolygon = new java.awt.Polygon();
		for (Point point : polygon.getPoints())
		{
			awtPolygon.addPoint((int) point.x, (int) point.y);
		}
		return awtPolygon;
	}
	
	/**
	 * Returns underlying graphics object that this class uses to render.
	 * @return The graphics object for this rendering environment.
	 */
	public final Graphics2D getGraphics()
	{
		return graphics;
	}

	@Override
	public void setFont(String fontname,int size)
	{
		graphics.setFont( new Font(fontname,Font.PLAIN,size) );
	}
}
