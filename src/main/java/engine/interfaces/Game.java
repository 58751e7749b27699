package engine.interfaces;

import engine.classes.Rectangle;

/**
 * Top-level game object giving access to its components.
 */
public interface Game {

    /**
     * Get the game clock.
     *
     * @return the game clock
     */
    Clock getClock();

    /**
     * Obtain the keyboard that is used as input.
     *
     * @return the keyboard
     */
    Keyboard getKeyboard();

    /**
     * Obtain the mouse that is used as input.
     *
     * @return the mouse
     */
    Mouse getMouse();

    /**
     * Obtain the asset library for this game.
     *
     * @return the library for loading assets
     */
    Library getLibrary();

    /**
     * Obtain the render target of the screen.
     *
     * @return the render target for the screen
     */
    RenderTarget getScreen();

    /**
     * Obtain the audio target of the game.
     * @return the current audio target
     */
    AudioTarget getAudio();

    /**
     * Obtain the game world.
     * @return the world of the game
     */
    World getWorld();

    /**
     * Obtain the view location of this game.
     * @return the current view of the game
     */
    Rectangle getView();

}
