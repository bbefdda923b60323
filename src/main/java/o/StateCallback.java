/*
 * A callback that receives a StateValue each time onState is invoked.
 */
package o;

public interface StateCallback {
    void onState(StateValue state);
}
