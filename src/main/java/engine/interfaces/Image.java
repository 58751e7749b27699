package engine.interfaces;

import engine.classes.Rectangle;

/**
 * Rectangular array of pixels, optionally split into frames.
 */
public interface Image {

    /**
     * Obtain a specific part of the image as another image.
     * @param part rectangle specifying part of this image to return
     * @return the specified part of the image
     */
    Image getPart(Rectangle part);

    /**
     * Return the specified frame.
     * @param index index of the frame in the image
     * @return image identified by the index
     */
    Image getFrame(int index);

    /**
     * Obtain all the frames in this image.
     * @return array of frames in this image
     */
    Image[] getFrames();

    /**
     * Get a part of a frame of this image.
     * @param index the index of the frame
     * @param part area of the frame
     * @return part of the frame
     */
    Image getFramePart(int index, Rectangle part);
    
    /**
     * Get a tile of this image.
     * @param x x index of tile
     * @param y y index of tile
     * @return specific tile
     */
    Image getTile(int x, int y);
    
    /**
     * Get a part of a tile in this image.
     * @param x x index of tile
     * @param y y index of tile
     * @param part area of the tile
     * @return part of the tile
     */
    Image getTilePart(int x, int y, Rectangle part);

    /**
     * Get a render target that draws onto this image.
     * @return render target of this image
     */
    RenderTarget getRenderTarget();

    /**
     * Get the width of the image.
     * @return image width
     */
    int getWidth();

    /**
     * Get the height of the image.
     * @return image height
     */
    int getHeight();

    /**
     * Get the number of frames for this image.
     * @return image frames
     */
    int getFrameCount();

}
