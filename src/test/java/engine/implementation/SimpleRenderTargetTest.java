/*
 * Draws through the render target of a 100 by 100 transparent ARGB image and reads pixels back to
 * check fills against outlines, transform push, translate, pop and reset, drawing part of an image
 * and drawing text. Untouched pixels stay 0, so 0 means nothing was drawn there.
 */
package engine.implementation;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import engine.classes.Circle;
import engine.classes.Color;
import engine.classes.Line;
import engine.classes.Point;
import engine.classes.Polygon;
import engine.classes.Rectangle;
import engine.interfaces.RenderTarget;

import java.awt.image.BufferedImage;

import org.junit.jupiter.api.Test;

class SimpleRenderTargetTest {

	private static final int RED = 0xFFFF0000;

	private final SimpleImage image = new SimpleImage(new BufferedImage(100, 100, BufferedImage.TYPE_INT_ARGB));
	private final RenderTarget target = image.getRenderTarget();

	private int at(int x, int y) {
		return image.getImage().getRGB(x, y);
	}

	@Test
	void drawsShapesImagesAndTextThroughTheTransform() {
		target.setColor(new Color(255, 0, 0));
		// The three-argument Color is opaque, with alpha 255.
		assertEquals(255, target.getColor().alpha);
		// The translation by 50 holds only between push and pop, so the square lands at 50 to 60
		// and the origin stays empty.
		target.transformPush();
		target.transformAddTranslation(50, 0);
		target.fillRectangle(new Rectangle(0, 0, 10, 10));
		target.transformPop();
		assertEquals(RED, at(55, 5));
		assertEquals(0, at(5, 5));

		target.fillCircle(new Circle(20, 80, 5));
		target.drawLine(new Line(0, 40, 99, 40));
		target.drawRectangle(new Rectangle(70, 70, 20, 20));
		assertEquals(RED, at(20, 80));
		assertEquals(RED, at(30, 40));
		// drawRectangle only outlines, so the left edge at (70, 80) is red while the middle at
		// (80, 80) stays empty.
		assertEquals(RED, at(70, 80));
		assertEquals(0, at(80, 80));

		target.transformReset();
		// This copies the red square drawn earlier at (50, 0) to (0, 90), so it depends on the
		// first fill.
		target.drawImage(image.getFramePart(0, new Rectangle(50, 0, 10, 10)), new Point(0, 90));
		assertEquals(RED, at(5, 95));
		SimpleImage text = new SimpleImage(new BufferedImage(20, 10, BufferedImage.TYPE_INT_ARGB));
		text.getRenderTarget().drawString("Hi", new Point(0, 10));
		assertNotEquals(0, countOpaque(text.getImage()));
	}

	@Test
	void polygonsAreFilledInsideAndOutlinedOnTheirEdges() {
		Polygon triangle = new Polygon(new Point[] { new Point(10, 10), new Point(60, 10), new Point(10, 60) });
		target.setColor(new Color(255, 0, 0));
		target.drawPolygon(triangle);
		assertEquals(RED, at(30, 10));
		// (30, 10) lies on the top edge and (35, 35) on the hypotenuse x + y = 70, while (20, 20)
		// is inside and not outlined.
		assertEquals(RED, at(35, 35));
		assertEquals(0, at(20, 20));

		target.fillPolygon(triangle);
		assertEquals(RED, at(20, 20));
		// (50, 50) has x + y = 100, beyond the hypotenuse, so the fill leaves it empty.
		assertEquals(0, at(50, 50));
	}

	private static int countOpaque(BufferedImage image) {
		int count = 0;
		for (int x = 0; x < image.getWidth(); x++)
			for (int y = 0; y < image.getHeight(); y++)
				if (image.getRGB(x, y) != 0) count++;
		return count;
	}
}
