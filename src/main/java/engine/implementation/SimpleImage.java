package engine.implementation;

import engine.classes.Rectangle;
import engine.interfaces.Image;
import engine.interfaces.RenderTarget;

import java.awt.GraphicsConfiguration;
import java.awt.Transparency;
import java.awt.image.BufferedImage;
import java.net.URL;

import javax.imageio.ImageIO;

/**
 * Implementation of Image. Wraps BufferedImage.
 *
 */
public final class SimpleImage implements Image {
	
	/**
	 * Shared by every image and set from SimpleGame.begin. The size-based constructors need it to
	 * be set first.
	 */
	private static GraphicsConfiguration graphicsConfiguration;
	
	private BufferedImage image;
	private int imageWidth;
	private int imageHeight;
	private int tileWidth;
	private int tileHeight;
	
	/**
	 * Creates an image from a filename. Reads a file from the resource path "/image/". 
	 * This image is read as a single-frame image.
	 * 
	 * @param filename name of the file to open
	 */
	public SimpleImage(String filename) {
		// If loading fails, image stays null and the width and height stay 0, so the tile size
		// becomes 0 as well.
		load(filename);
		
		this.tileWidth = imageWidth;
		this.tileHeight = imageHeight;
	}
	
	/**
	 * Creates an image from a filename. Reads a file from the resource path "/image/".
	 * This image is read as a multi-frame image with the specified frame width.
	 * 
	 * @param filename name of the file to open
	 * @param frameW the width of a single frame
	 */
	public SimpleImage(String filename, int frameW) {
		load(filename);
		
		this.tileWidth = frameW;
		this.tileHeight = imageHeight;
	}
	
	/**
	 * Creates an image for a filename. Reads a file from the resource path "/image/".
	 * This image is read as a two-dimensional images with specified tile size.
	 * 
	 * @param filename name of the file to open
	 * @param tileW the width of a tile
	 * @param tileH the height of a tile
	 */
	public SimpleImage(String filename, int tileW, int tileH) {
		load(filename);
		
		this.tileWidth = tileW;
		this.tileHeight = tileH;
	}
	
	/**
	 * Creates an image of specified size. Compatible with display hardware graphics configuration.
	 * 
	 * @param width width of image
	 * @param height height of image
	 */
	public SimpleImage(int width, int height) {
		image = graphicsConfiguration.createCompatibleImage(width, height, Transparency.TRANSLUCENT);
		imageWidth = width;
		imageHeight = height;
		tileWidth = width;
		tileHeight = height;
	}
	
	/**
	 * Creates an image of specified size. Compatible with display hardware graphics configuration.
	 * The resulting image is a multi-frame image of specified width. 
	 * 
	 * @param width width of image
	 * @param height height of image
	 * @param frameW width of a single frame
	 */
	public SimpleImage(int width, int height, int frameW) {
		image = graphicsConfiguration.createCompatibleImage(width, height, Transparency.TRANSLUCENT);
		imageWidth = width;
		imageHeight = height;
		tileWidth = frameW;
		tileHeight = height;
	}
	
	/**
	 * Creates an image of specified size. Compatible with display hardware graphics configuration.
	 * The resulting image is a two-dimensional image. 
	 * 
	 * @param width width of image
	 * @param height height of image
	 * @param tileW width of a tile
	 * @param tileH height of a tile
	 */
	public SimpleImage(int width, int height, int tileW, int tileH) {
		image = graphicsConfiguration.createCompatibleImage(width, height, Transparency.TRANSLUCENT);
		imageWidth = width;
		imageHeight = height;
		tileWidth = tileW;
		tileHeight = tileH;
	}
	
	/**
	 * Wraps an existing BufferedImage as a single-frame image.
	 * 
	 * @param newImage the image to wrap
	 */
	public SimpleImage(BufferedImage newImage) {
		image = newImage;
		imageWidth = image.getWidth();
		imageHeight = image.getHeight();
		tileWidth = imageWidth;
		tileHeight = imageHeight;
	}
	
	/**
	 * Sets the SimpleImage graphics configuration.
	 * 
	 * @param graphicsConfiguration the configuration used to create compatible images
	 */
	public static void setGraphicsConfiguration(GraphicsConfiguration graphicsConfiguration) {
		SimpleImage.graphicsConfiguration = graphicsConfiguration;
	}
	
	/**
	 * Loads a specified file. 
	 * Reads a file into a BufferedImage.
	 * 
	 * @param filename name of the file to load
	 */
	public void load(String filename) {
		try {
			System.out.println("Loading image: " + filename);
			// Resolved from the classpath under /image/. A missing file makes ImageIO.read throw,
			// and the catch below only logs it.
			URL url = getClass().getResource("/image/" + filename);
			image = ImageIO.read(url);
			imageWidth = image.getWidth();
			imageHeight = image.getHeight();
		} catch (Exception ex) {
			System.err.println("Could not load image: " + filename);
		}
	}

	@Override
	public final Image getPart(Rectangle source) {
		// Coordinates are floored, so x = 3.9 becomes 3. The subimage shares pixels with this
		// image, and a rectangle outside the image throws.
		return new SimpleImage(image.getSubimage(
				(int) Math.floor(source.x), 
				(int) Math.floor(source.y), 
				(int) Math.floor(source.width), 
				(int) Math.floor(source.height)
				));
	}

	@Override
	public final Image getFrame(int frame) {
		// Frames sit side by side along x. With tileWidth 32, frame 2 starts at x = 64 and spans
		// the full image height, not tileHeight.
		return new SimpleImage(image.getSubimage(
				tileWidth * frame, 
				0, 
				tileWidth, 
				imageHeight
				));
	}
	
	@Override
	public final Image getFramePart(int frame, Rectangle source) {
		// source is relative to the frame's left edge. With tileWidth 32, frame 1 with source.x 4
		// starts at x = 36.
		return new SimpleImage(image.getSubimage(
				tileWidth * frame + (int) Math.floor(source.x), 
				(int) Math.floor(source.y), 
				(int) Math.floor(source.width), 
				(int) Math.floor(source.height)
				));
	}

	@Override
	public final Image getTile(int tileX, int tileY) {
		// Tiles form a grid. With 16x16 tiles, tile (2, 1) starts at x = 32, y = 16.
		return new SimpleImage(image.getSubimage(
				tileWidth * tileX, 
				tileHeight * tileY, 
				tileWidth, 
				tileHeight
				));
	}

	@Override
	public final Image getTilePart(int tileX, int tileY, Rectangle source) {
		return new SimpleImage(image.getSubimage(
				tileWidth * tileX + (int) Math.floor(source.x), 
				tileHeight * tileY + (int) Math.floor(source.y), 
				(int) Math.floor(source.width), 
				(int) Math.floor(source.height)
				));
	}
	
	@Override
	public RenderTarget getRenderTarget() {
		// Drawing on the returned target changes this image's pixels directly.
		return new SimpleRenderTarget(image.createGraphics());
	}
	
	/**
	 * Gets this SimpleImage's BufferedImage.
	 * 
	 * @return BufferedImage of this SimpleImage
	 */
	public BufferedImage getImage() {
		return image;
	}

	@Override
	public int getWidth() {
		return imageWidth;
	}

	@Override
	public int getHeight() {
		return imageHeight;
	}

	@Override
	public int getFrameCount() {
		// Integer division drops any leftover columns. An image 100 wide with frames 32 wide has 3
		// frames.
		return imageWidth / tileWidth;
	}

	@Override
	public Image[] getFrames() {
		Image[] frames = new Image[getFrameCount()];
		
		for(int i = 0; i < frames.length; ++i) {
			frames[i] = getFrame(i);
		}
		
		return frames;
	}

}
