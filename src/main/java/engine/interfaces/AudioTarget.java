package engine.interfaces;

/**
 * Audio component in engine model.
 */
public interface AudioTarget {

    /**
     * Play a sound once.
     * @param sound the sound to play
     */
    void playSound(Sound sound);

    /**
     * Play a sound repeatedly. To stop the sound, call {@link #stopSound(Sound)}.
     * @param sound the sound to play
     */
    void loopSound(Sound sound);

    /**
     * Stop a sound that is playing.
     * @param sound the sound to stop
     */
    void stopSound(Sound sound);

    /**
     * Determine whether a given sound is currently playing.
     * @param sound the sound to determine whether it is playing
     * @return whether this sound is playing
     */
    boolean isPlaying(Sound sound);

    /**
     * Set the music to play.
     * @param music the music to play
     */
    void setMusic(Music music);

    /**
     * Get the current music.
     * @return the current music
     */
    Music getMusic();

}
