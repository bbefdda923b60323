/*
 * Receives updates of type S; onFinished does nothing unless a subclass overrides it.
 */
package o;

public abstract class PendingUpdateCallback<S> {
    public void onFinished() {
    }

    public abstract void onUpdate(S s);
}
