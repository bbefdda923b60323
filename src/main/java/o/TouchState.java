package o;

/**
 * The touch state passed to MotionHandler.handleMotionEvent.
 */
public interface TouchState {
}
