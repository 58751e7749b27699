package engine.interfaces;

import engine.enumerations.Key;

/**
 * Interfaces with a particular keyboard to return input data about keys.
 */
public interface Keyboard {

    /**
     * Determine whether a given key is pressed. This method returns true even
     * while the key is held down.
     *
     * @param key key to check the pressed state of
     * @return whether the key is pressed
     */
    boolean getKey(Key key);

    /**
     * Determine whether a given key was pressed in the frame where this method
     * is called.
     * @param key key to check the pressed state of
     * @return whether the key was pressed this frame
     */
    boolean getKeyPressed(Key key);

    /**
     * Determine whether a given key was released in the frame where this method
     * is called.
     * @param key key to check the released state of
     * @return whether the key was released this frame
     */
    boolean getKeyReleased(Key key);

    /**
     * Determine whether the given key is toggled.
     * @param key key to check the toggled state of
     * @return whether the key is toggled
     */
    boolean getKeyToggled(Key key);

    /**
     * Return the current keyboard string buffer.
     * @return the current keyboard string buffer
     */
    String getString();

    /**
     * Set the current keyboard string buffer.
     * @param buffer new buffer contents
     */
    void setString(String buffer);

    /**
     * Return the length, in characters, of the keyboard string buffer.
     * 
     * @return the current keyboard buffer string length
     */
    int getStringBufferLength();

    /**
     * Set the length, in characters, of the keyboard string buffer. 
     * @param length the new length of the keyboard string buffer
     * @see #getStringBufferLength()
     */
    void setStringBufferLength(int length);

    /**
     * Tell the keyboard to take an input reading at the time of this call.
     */
    void poll();

}
