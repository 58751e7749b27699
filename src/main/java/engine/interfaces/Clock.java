package engine.interfaces;

/**
 * Measurement of time in frames.
 */
public interface Clock {

    /**
     * Obtain the number of frames that have passed.
     *
     * @return the frame number
     */
    long getFrame();

    /**
     * Obtain the target FPS.
     *
     * @return the target FPS
     */
    int getTargetFps();

    /**
     * Obtain the approximate FPS achieved.
     *
     * @return the FPS achieved
     */
    int getCurrentFps();

    /**
     * Restart the clock.
     *
     * @see #getFrame()
     */
    void restart();

    /**
     * Tell the clock that the next frame should be entered.
     */
    void nextFrame();

}
