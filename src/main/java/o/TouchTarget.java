package o;

/**
 * The target a MotionHandler handles a motion event for.
 */
public interface TouchTarget {
}
