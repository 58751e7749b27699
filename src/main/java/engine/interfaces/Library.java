package engine.interfaces;

/**
 * Loads assets and stores them into memory.
 */
public interface Library {

    /**
     * Load an image.
     * @param resolved the resolved name of the image
     * @return the image
     */
    Image getImage(String resolved);

    /**
     * Load an image split into the given number of frames.
     * @param resolved the resolved name of the image
     * @param frameCount frame count of the image
     * @return the image split into the given number of frames
     */
    Image getImage(String resolved, int frameCount);

    /**
     * Load an image and split it into sprite frames of the given size.
     * @param resolved the resolved name of the image
     * @param spriteWidth width in pixels of each sprite
     * @param spriteHeight height in pixels of each sprite
     * @return the image split into sprite frames
     */
    Image getImage(String resolved, int spriteWidth, int spriteHeight);

    /**
     * Load a sound.
     * @param resolved the resolved name of the sound
     * @return the sound
     */
    Sound getSound(String resolved);

    /**
     * Load a song.
     * @param resolved the resolved name of the song
     * @return the song
     */
    Music getMusic(String resolved);

    /**
     * Reload an image and replace it in the cache.
     * @param resolved the resolved name of the image
     */
    void reloadImage(String resolved);

    /**
     * Reload a sound and replace it in the cache.
     * @param resolved the resolved name of the sound
     */
    void reloadSound(String resolved);

    /**
     * Reload a song and replace it in the cache.
     * @param resolved the resolved name of the song
     */
    void reloadMusic(String resolved);

    /**
     * Reload all images, sounds and songs, replacing the cached objects
     * with new ones.
     */
    void reloadAll();

    /**
     * Remove an image from the cache.
     * @param resolved the resolved name of the image
     */
    void unloadImage(String resolved);

    /**
     * Remove a sound from the cache.
     * @param resolved the resolved name of the sound
     */
    void unloadSound(String resolved);

    /**
     * Remove a song from the cache.
     * @param resolved the resolved name of the song
     */
    void unloadMusic(String resolved);

    /**
     * Remove all images, sounds and songs from the cache.
     */
    void unloadAll();
}
