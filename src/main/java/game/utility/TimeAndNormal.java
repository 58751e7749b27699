package game.utility;

import engine.classes.Point;

/**
 * TimeAndNormal holds the time and normal of a collsion between
 * two bodies.  These values are needed to get the appropriate
 * velocities for each resolution step.
 *
 */
public class TimeAndNormal {
    
    /**
     * The time of collision for the body.
     */
    public double time;
    
    /**
     * The normal of collision.
     */
    public Point normal;
    
    /**
     * Construct an instance of TimeAndNormal.
     *
     * @param newTime The time that has been calculated.
     * @param newAxis The axis that the time has been calculated on.
     */
    public TimeAndNormal(final double newTime, final Point newAxis) {
        time = newTime;
        normal = newAxis;
    }
}
