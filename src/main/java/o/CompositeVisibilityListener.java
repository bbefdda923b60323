package o;

import android.view.View;

import com.pspdfkit.internal.ve;

import java.util.Iterator;

public final class CompositeVisibilityListener implements VisibilityListener {
    public final ve<VisibilityListener> listeners = new ve<>();

    @Override
    public final void onShow(View view) {
        Iterator it = this.listeners.iterator();
        while (it.hasNext()) {
            ((VisibilityListener) it.next()).onShow(view);
        }
    }

    @Override
    public final void onHide(View view) {
        Iterator it = this.listeners.iterator();
        while (it.hasNext()) {
            ((VisibilityListener) it.next()).onHide(view);
        }
    }
}
