package engine.interfaces;

/**
 * Base interface for music objects.
 * @see Sound
 */
public interface Music {
}
