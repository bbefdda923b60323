/*
 * Wraps an IBinder as a key whose equality and hash come from the binder, so keys for the same
 * binder match in hash maps.
 */
package o;

import android.os.IBinder;

class BinderKey implements TokenKeys.Key {
    private final IBinder binder;

    BinderKey(IBinder iBinder) {
        this.binder = iBinder;
    }

    @Override
    public boolean equals(Object obj) {
        return (obj instanceof BinderKey) && ((BinderKey) obj).binder.equals(this.binder);
    }

    @Override
    public int hashCode() {
        return this.binder.hashCode();
    }
}
