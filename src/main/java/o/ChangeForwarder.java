/*
 * Observer that ignores the changed value and only forwards a change notification to its
 * ChangeReceiver target.
 */
package o;

public final class ChangeForwarder implements androidx.lifecycle.Observer {
    private ChangeReceiver target;

    public ChangeForwarder(ChangeReceiver target) {
        this.target = target;
    }

    @Override
    public final void onChanged(Object obj) {
        ChangeReceiver.notifyChanged(this.target);
    }
}
