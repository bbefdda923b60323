/*
 * Forwards each onShow and onHide call to every listener that the iterator of its public listeners
 * field returns, in that order. Callers register listeners through that field.
 */
package o;

import android.view.View;

import com.pspdfkit.internal.ve;
import com.pspdfkit.listeners.OnVisibilityChangedListener;

import java.util.Iterator;

public final class CompositeVisibilityListener implements OnVisibilityChangedListener {
    public final ve<OnVisibilityChangedListener> listeners = new ve<>();

    @Override
    public final void onShow(View view) {
        // There is no exception handling, so an exception thrown by one listener stops the call
        // from reaching the listeners after it.
        Iterator it = this.listeners.iterator();
        while (it.hasNext()) {
            ((OnVisibilityChangedListener) it.next()).onShow(view);
        }
    }

    @Override
    public final void onHide(View view) {
        Iterator it = this.listeners.iterator();
        while (it.hasNext()) {
            ((OnVisibilityChangedListener) it.next()).onHide(view);
        }
    }
}
