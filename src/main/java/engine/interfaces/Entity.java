package engine.interfaces;

import engine.classes.Rectangle;

/**
 * Game entity described using callback methods; the entity responds to
 * events in the world by updating its state.
 */
public interface Entity extends Comparable<Entity> {

    /**
     * Return the game to which this entity is connected.
     * @return the game to which this entity is connected
     */
    Game getGame();

    /**
     * Return the clock from the connected game.
     * @return the clock from the game
     */
    Clock getClock();

    /**
     * Return the library from the connected game.
     * @return the library from the game
     */
    Library getLibrary();

    /**
     * Return the audio from the connected game.
     * @return the audio from the game
     */
    AudioTarget getAudio();

    /**
     * Return the world from the connected game.
     * @return the world from the game
     */
    World getWorld();

    /**
     * Return the view rectangle from the connected game.
     * @return the view from the game
     */
    Rectangle getView();

    /**
     * Return the name of this entity.
     * @return the name of this entity
     */
    String getName();

    /**
     * Initialize the entity, such as creating alarms, or adding the entity
     * to sets for methods such as drawing and input.
     */
    void onCreate();

    /**
     * Take appropriate actions before an entity is removed from the world.
     */
    void onDestroy();

    /**
     * Handle an alarm related to this entity.
     * @param name the name of the alarm event being passed to the entity
     */
    void onAlarm(String name);

    /**
     * Handle keyboard and mouse input.
     * @param keyboard the input for keyboard events
     * @param mouse the input for mouse events
     */
    void onInput(Keyboard keyboard, Mouse mouse);

    /**
     * Update the entity's movement.
     */
    void onMove();

    /**
     * Handle collisions.
     */
    void onCollision();

    /**
     * Draw any necessary images and/or text.
     * @param target render target to draw on
     */
    void onDraw(RenderTarget target);
}
