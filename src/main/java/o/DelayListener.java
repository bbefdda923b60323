package o;

/**
 * Told by {@link DelayHandler} once its delay has run out.
 */
public interface DelayListener {
    void onDelayFinished();
}
