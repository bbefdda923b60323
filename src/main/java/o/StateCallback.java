package o;

public interface StateCallback {
    /**
     * Called with each new state value.
     */
    void onState(hasFlexibleChildInBothOrientations state);
}
