package engine.interfaces;

/**
 * Loads assets and stores them into memory.
 */
public interface Library {

    /**
     * Load an image.
     * @param filename the file name of the image
     * @return the image
     */
    Image getImage(String filename);

    /**
     * Load an image split into frames of the given width.
     * @param filename the file name of the image
     * @param frameWidth width in pixels of each frame
     * @return the image split into frames of the given width
     */
    Image getImage(String filename, int frameWidth);

    /**
     * Load an image and split it into sprite frames of the given size.
     * @param filename the file name of the image
     * @param spriteWidth width in pixels of each sprite
     * @param spriteHeight height in pixels of each sprite
     * @return the image split into sprite frames
     */
    Image getImage(String filename, int spriteWidth, int spriteHeight);

    /**
     * Load a sound.
     * @param filename the file name of the sound
     * @return the sound
     */
    Sound getSound(String filename);

    /**
     * Load a song.
     * @param filename the file name of the song
     * @return the song
     */
    Music getMusic(String filename);

    /**
     * Reload an image and replace it in the cache.
     * @param filename the file name of the image
     */
    void reloadImage(String filename);

    /**
     * Reload a sound and replace it in the cache.
     * @param filename the file name of the sound
     */
    void reloadSound(String filename);

    /**
     * Reload a song and replace it in the cache.
     * @param filename the file name of the song
     */
    void reloadMusic(String filename);

    /**
     * Reload all images, sounds and songs, replacing the cached objects
     * with new ones.
     */
    void reloadAll();

    /**
     * Remove an image from the cache.
     * @param filename the file name of the image
     */
    void unloadImage(String filename);

    /**
     * Remove a sound from the cache.
     * @param filename the file name of the sound
     */
    void unloadSound(String filename);

    /**
     * Remove a song from the cache.
     * @param filename the file name of the song
     */
    void unloadMusic(String filename);

    /**
     * Remove all images, sounds and songs from the cache.
     */
    void unloadAll();
}
