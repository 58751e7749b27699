package engine.interfaces;

import engine.classes.Point;
import engine.enumerations.Button;

/**
 * Interfaces with a particular mouse cursor and buttons to return input data about buttons.
 */
public interface Mouse {

    /**
     * Determine whether a given button is pressed. This method returns true even
     * while the button is held down.
     * @param button mouse button to check the pressed state of
     * @return whether the button is pressed
     */
    boolean getButton(Button button);

    /**
     * Determine whether a given button was pressed in the frame where this method
     * is called.
     * @param button mouse button to check the pressed state of
     * @return whether the button was pressed this frame
     */
    boolean getButtonPressed(Button button);

    /**
     * Determine whether a given button was released in the frame where this method
     * is called.
     * @param button mouse button to check the released state of
     * @return whether the button was released this frame
     */
    boolean getButtonReleased(Button button);

    /**
     * Determine whether the given button is toggled.
     * @param button mouse button to check the toggled state of
     * @return whether the button is toggled
     */
    boolean getButtonToggled(Button button);
    
    /**
     * Return the X coordinate of the mouse cursor on the last call to {@link #poll()}.
     * @return the current X value
     */
    int getX();

    /**
     * Return the Y coordinate of the mouse cursor on the last call to {@link #poll()}.
     * @return the current Y value
     */
    int getY();

    /**
     * Return the position of the mouse cursor on the last call to {@link #poll()}.
     * @return the current mouse position
     * @see #getX()
     * @see #getY()
     */
    Point getPosition();

    /**
     * Determine whether the point {@link #getPosition()} is on the render target.
     * @return whether the point that would be returned is on the screen
     */
    boolean isOnScreen();

    /**
     * Tell the mouse to take an input reading at the time of this call.
     */
    void poll();

}
