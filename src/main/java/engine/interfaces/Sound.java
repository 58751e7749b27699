package engine.interfaces;

/**
 * Base interface for sound objects.
 * @see Music
 */
public interface Sound {
        
}
