/*
 * Declares an empty class with no fields or methods, so it adds no state or behaviour of its own.
 */
package game.entity;

public class StaticMetal {
}
